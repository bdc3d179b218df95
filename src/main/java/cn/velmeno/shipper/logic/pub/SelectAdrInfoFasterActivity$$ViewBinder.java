/*
 * Binds each of the activity's views from the layout source into its matching field, after the
 * base binder has bound its own fields, and makes the region row call onClickView when clicked.
 * Unbind clears the same seven fields. Each description string names the field, and for the region
 * row also the method, that a lookup or cast error refers to.
 */
package cn.velmeno.shipper.logic.pub;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;
import cn.velmeno.shipper.common.widget.AddMoreListView;

public class SelectAdrInfoFasterActivity$$ViewBinder<T extends SelectAdrInfoFasterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before these and are cleared
    // after these in unbind.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
    target.tvAdrToCounty = (TextView) finder.castView(view, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
    view = (View) finder.findRequiredView(source, R.id.rLayout_addAdr_select, "field 'rLayoutAddAdrSelect' and method 'onClickView'");
    target.rLayoutAddAdrSelect = (RelativeLayout) finder.castView(view, R.id.rLayout_addAdr_select, "field 'rLayoutAddAdrSelect'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so one double tap opens the region picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edt_addAdr_adr, "field 'edtAddAdrAdr'");
    target.edtAddAdrAdr = (EditText) finder.castView(view, R.id.edt_addAdr_adr, "field 'edtAddAdrAdr'");
    view = (View) finder.findRequiredView(source, R.id.edt_addAdr_linkName, "field 'edtAddAdrLinkName'");
    target.edtAddAdrLinkName = (EditText) finder.castView(view, R.id.edt_addAdr_linkName, "field 'edtAddAdrLinkName'");
    view = (View) finder.findRequiredView(source, R.id.edt_addAdr_linkMobile, "field 'edtAddAdrLinkMobile'");
    target.edtAddAdrLinkMobile = (EditText) finder.castView(view, R.id.edt_addAdr_linkMobile, "field 'edtAddAdrLinkMobile'");
    view = (View) finder.findRequiredView(source, R.id.lv_addmore, "field 'lvAddmore'");
    target.lvAddmore = (AddMoreListView) finder.castView(view, R.id.lv_addmore, "field 'lvAddmore'");
    view = (View) finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops this activity's references to the view tree once it is unbound. The
    // click listener stays on the region row's view.
    super.unbind(target);

    target.tvAdrToCounty = null;
    target.rLayoutAddAdrSelect = null;
    target.edtAddAdrAdr = null;
    target.edtAddAdrLinkName = null;
    target.edtAddAdrLinkMobile = null;
    target.lvAddmore = null;
    target.swiperefresh = null;
  }
}
