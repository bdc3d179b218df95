/*
 * Connects each row of the address picker list to MyAdrPicListAdapter.ViewHolder: text views for
 * contact name, phone and address, and the row's selection checkbox. No click listener is attached
 * here; the adapter sets one on the whole row in setData. unbind nulls all four fields so the
 * holder drops its row views.
 */
package cn.velmeno.shipper.logic.address.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class MyAdrPicListAdapter$ViewHolder$$ViewBinder<T extends MyAdrPicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_adrLinkName, "field 'tvAdrLinkName'");
    target.tvAdrLinkName = finder.castView(view, R.id.tv_adrLinkName, "field 'tvAdrLinkName'");
    view = finder.findRequiredView(source, R.id.tv_adrLinkMobile, "field 'tvAdrLinkMobile'");
    target.tvAdrLinkMobile = finder.castView(view, R.id.tv_adrLinkMobile, "field 'tvAdrLinkMobile'");
    view = finder.findRequiredView(source, R.id.tv_adrDetails, "field 'tvAdrDetails'");
    target.tvAdrDetails = finder.castView(view, R.id.tv_adrDetails, "field 'tvAdrDetails'");
    // The checkbox is required like the text views, so a row layout without cbox_myAdr fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.cbox_myAdr, "field 'cboxMyAdr'");
    target.cboxMyAdr = finder.castView(view, R.id.cbox_myAdr, "field 'cboxMyAdr'");
  }

  @Override public void unbind(T target) {
    target.tvAdrLinkName = null;
    target.tvAdrLinkMobile = null;
    target.tvAdrDetails = null;
    target.cboxMyAdr = null;
  }
}
