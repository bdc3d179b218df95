/*
 * Binds the MapView with id R.id.map into BaseMapActivity.mapView after the parent binder's
 * fields, and clears it again after the parent unbinds.
 */
package cn.velmeno.shipper.common.lbs;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;

public class BaseMapActivity$$ViewBinder<T extends BaseMapActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks R.id.map, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mapView = null;
  }
}
