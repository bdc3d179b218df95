/*
 * Binds the pick dialog's item holder for ButterKnife: bind finds the required view with id text
 * and casts it into the holder's CheckBox field, and unbind sets that field back to null.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class MultiplePickDialog$MultiplePickDialogAdapter$ViewHolder$$ViewBinder<T extends MultiplePickDialog.MultiplePickDialogAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;

  }
}
