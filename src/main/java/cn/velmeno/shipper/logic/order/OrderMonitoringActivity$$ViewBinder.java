/*
 * Binds the views of the order-monitoring screen to the activity's fields and clears them again.
 * bind first lets the parent binder handle its own views, then looks up each id in the source and
 * assigns the result to the matching field on the target. unbind follows the same order: the
 * parent first, then each field set to null. Every field set in bind is cleared in unbind, so the
 * two lists must be changed together when a view is added or removed.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.lbs.BaseMapActivity$$ViewBinder;

import external.slidinguppanel.SlidingUpPanelLayout;

/**
 * The type parameter lets the binder fill in any OrderMonitoringActivity or subclass, and
 * extending the map activity's binder keeps the views declared there bound through super.
 */
public class OrderMonitoringActivity$$ViewBinder<T extends OrderMonitoringActivity> extends BaseMapActivity$$ViewBinder<T> {
    /**
     * Each field takes two steps, a required lookup and then a cast. The quoted "field '...'" text
     * names the field and is used only to describe a failure.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This runs first so the views declared by the parent class are in place before this
        // class's fields are filled.
        super.bind(finder, target, source);

        View view;
        // A required lookup fails at once when the id is absent from the layout rather than
        // leaving the field null, so a layout missing any of these ids breaks when the screen is
        // bound, not when the view is first used.
        view = finder.findRequiredView(source, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
        // castView converts the found View to the field's declared type, here TextView. A layout
        // element of a different type fails here.
        target.tvCurrentLocation = finder.castView(view, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
        view = finder.findRequiredView(source, R.id.img_sliding_indicator, "field 'imgSlidingIndicator'");
        target.imgSlidingIndicator = finder.castView(view, R.id.img_sliding_indicator, "field 'imgSlidingIndicator'");
        view = finder.findRequiredView(source, R.id.img_position01, "field 'imgPosition01'");
        target.imgPosition01 = finder.castView(view, R.id.img_position01, "field 'imgPosition01'");
        view = finder.findRequiredView(source, R.id.tv_arriveSendAdr, "field 'tvArriveSendAdr'");
        target.tvArriveSendAdr = finder.castView(view, R.id.tv_arriveSendAdr, "field 'tvArriveSendAdr'");
        view = finder.findRequiredView(source, R.id.tv_arriveSendAdrTime, "field 'tvArriveSendAdrTime'");
        target.tvArriveSendAdrTime = finder.castView(view, R.id.tv_arriveSendAdrTime, "field 'tvArriveSendAdrTime'");
        view = finder.findRequiredView(source, R.id.img_vLineDashed01, "field 'imgVLineDashed01'");
        target.imgVLineDashed01 = finder.castView(view, R.id.img_vLineDashed01, "field 'imgVLineDashed01'");
        view = finder.findRequiredView(source, R.id.img_position02, "field 'imgPosition02'");
        target.imgPosition02 = finder.castView(view, R.id.img_position02, "field 'imgPosition02'");
        view = finder.findRequiredView(source, R.id.tv_goTheWay, "field 'tvGoTheWay'");
        target.tvGoTheWay = finder.castView(view, R.id.tv_goTheWay, "field 'tvGoTheWay'");
        view = finder.findRequiredView(source, R.id.tv_goTheWayTime, "field 'tvGoTheWayTime'");
        target.tvGoTheWayTime = finder.castView(view, R.id.tv_goTheWayTime, "field 'tvGoTheWayTime'");
        view = finder.findRequiredView(source, R.id.img_vLineDashed02, "field 'imgVLineDashed02'");
        target.imgVLineDashed02 = finder.castView(view, R.id.img_vLineDashed02, "field 'imgVLineDashed02'");
        view = finder.findRequiredView(source, R.id.img_position03, "field 'imgPosition03'");
        target.imgPosition03 = finder.castView(view, R.id.img_position03, "field 'imgPosition03'");
        view = finder.findRequiredView(source, R.id.tv_arriveRecAdr, "field 'tvArriveRecAdr'");
        target.tvArriveRecAdr = finder.castView(view, R.id.tv_arriveRecAdr, "field 'tvArriveRecAdr'");
        view = finder.findRequiredView(source, R.id.tv_arriveRecAdrTime, "field 'tvArriveRecAdrTime'");
        target.tvArriveRecAdrTime = finder.castView(view, R.id.tv_arriveRecAdrTime, "field 'tvArriveRecAdrTime'");
        view = finder.findRequiredView(source, R.id.img_vLineDashed03, "field 'imgVLineDashed03'");
        target.imgVLineDashed03 = finder.castView(view, R.id.img_vLineDashed03, "field 'imgVLineDashed03'");
        view = finder.findRequiredView(source, R.id.img_position04, "field 'imgPosition04'");
        target.imgPosition04 = finder.castView(view, R.id.img_position04, "field 'imgPosition04'");
        view = finder.findRequiredView(source, R.id.tv_arriveComplete, "field 'tvArriveComplete'");
        target.tvArriveComplete = finder.castView(view, R.id.tv_arriveComplete, "field 'tvArriveComplete'");
        view = finder.findRequiredView(source, R.id.tv_arriveCompleteTime, "field 'tvArriveCompleteTime'");
        target.tvArriveCompleteTime = finder.castView(view, R.id.tv_arriveCompleteTime, "field 'tvArriveCompleteTime'");
        // The panel's content and drag handle are bound as RelativeLayout, so their layout
        // elements must be of that type for the cast to succeed.
        view = finder.findRequiredView(source, R.id.sliding_content, "field 'slidingContent'");
        target.slidingContent = finder.castView(view, R.id.sliding_content, "field 'slidingContent'");
        view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
        target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
        // This is cast to the external SlidingUpPanelLayout, and the activity sets the panel's
        // state and listener on it.
        view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingLayout'");
        target.slidingLayout = finder.castView(view, R.id.sliding_layout, "field 'slidingLayout'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
        target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    }

    /**
     * unbind mirrors bind in the same order, the parent first and then this class's fields.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Setting each field to null drops the activity's references to the views once unbinding
        // is done.
        target.tvCurrentLocation = null;
        target.imgSlidingIndicator = null;
        target.imgPosition01 = null;
        target.tvArriveSendAdr = null;
        target.tvArriveSendAdrTime = null;
        target.imgVLineDashed01 = null;
        target.imgPosition02 = null;
        target.tvGoTheWay = null;
        target.tvGoTheWayTime = null;
        target.imgVLineDashed02 = null;
        target.imgPosition03 = null;
        target.tvArriveRecAdr = null;
        target.tvArriveRecAdrTime = null;
        target.imgVLineDashed03 = null;
        target.imgPosition04 = null;
        target.tvArriveComplete = null;
        target.tvArriveCompleteTime = null;
        target.slidingContent = null;
        target.dragView = null;
        target.slidingLayout = null;
        target.tvError = null;
    }
}
