/*
 * Connects the search screen's layout views to the activity's fields and routes their events into
 * the activity's methods. bind first lets the base binder attach its own views, then looks up each
 * id with findRequiredView, casts it, stores it on the target and adds the listeners. unbind
 * clears the same six fields after the base unbind, so nothing may touch them between unbind and
 * the next bind.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;
import cn.velmeno.shipper.lib.widget.MuInputEditText;

public class SearchOrderByNumberActivity$$ViewBinder<T extends cn.velmeno.shipper.logic.order.SearchOrderByNumberActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The search button is found once and used twice: it is cast into the field, and it gets a
    // debouncing click listener that forwards the clicked view to customABarOnclick, so the
    // handler can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'customABarOnclick'");
    target.btnSearch = finder.<Button>castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.customABarOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mEdt_orderSearchNumber, "field 'mEdtOrderSearchNumber'");
    target.mEdtOrderSearchNumber = finder.<MuInputEditText>castView(view, R.id.mEdt_orderSearchNumber, "field 'mEdtOrderSearchNumber'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tvNoData'");
    target.tvNoData = finder.<TextView>castView(view, R.id.tv_noData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.btn_noData, "field 'btnNoData'");
    target.btnNoData = finder.<Button>castView(view, R.id.btn_noData, "field 'btnNoData'");
    view = finder.findRequiredView(source, R.id.lLayout_noData, "field 'lLayoutNoData'");
    target.lLayoutNoData = finder.<LinearLayout>castView(view, R.id.lLayout_noData, "field 'lLayoutNoData'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.btnSearch = null;
    target.mEdtOrderSearchNumber = null;
    target.listView = null;
    target.tvNoData = null;
    target.btnNoData = null;
    target.lLayoutNoData = null;
  }
}
