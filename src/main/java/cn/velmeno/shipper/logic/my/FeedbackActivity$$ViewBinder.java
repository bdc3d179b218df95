/*
 * Binds FeedbackActivity's own views after those of the base activity and wires up the submit
 * button. bind calls super first so the inherited views are filled, then sets edtFeedback and
 * tvInputCount and attaches a DebouncingOnClickListener that calls target.submit(). unbind clears
 * the same two fields after calling super.unbind.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder<T> {
 
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.edt_feedback, "field 'edtFeedback'");
    target.edtFeedback = finder.castView(view, cn.velmeno.shipper.R.id.edt_feedback, "field 'edtFeedback'");
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.tv_inputCount, "field 'tvInputCount'");
    target.tvInputCount = finder.castView(view, cn.velmeno.shipper.R.id.tv_inputCount, "field 'tvInputCount'");
    // This view is used only to attach the click listener, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.fbtn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.edtFeedback = null;
    target.tvInputCount = null;
  }
}
