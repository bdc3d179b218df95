package cn.velmeno.shipper.common.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

/**
 * Binds the CheckBox with id text from a grid item view into ViewHolder.text, and clears that
 * reference on unbind.
 */
public class MyOrderSearchPopWin$TextAdapter$ViewHolder$$ViewBinder<T extends MyOrderSearchPopWin.TextAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with an error naming field 'text' if the item
        // layout has no view with this id.
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void unbind(T target) {
        // Releases the view reference so the holder does not keep the item view alive.
        target.text = null;
    }
}
