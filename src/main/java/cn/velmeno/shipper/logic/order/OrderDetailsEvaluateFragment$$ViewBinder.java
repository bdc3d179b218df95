/*
 * Connects the order-evaluation fragment's fields and click handlers to the views of its inflated
 * layout. bind looks up each view ID in the source through the ButterKnife Finder, casts the view
 * to the target field's declared type and assigns it. For the clickable views it then attaches a
 * debouncing listener that forwards to one of three target methods: onClickBillImg for the receipt
 * thumbnails, goEvaluate for the evaluate button, and onClickView for the portraits and the call
 * and monitor buttons. unbind clears every field that bind assigned, in the same order.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

/**
 * The generic bound T lets this binder serve the fragment or any subclass of it. It writes the
 * target's fields directly, which only works because those fields are package-private and this
 * class sits in the same package.
 */
public class OrderDetailsEvaluateFragment$$ViewBinder<T extends cn.velmeno.shipper.logic.order
        .OrderDetailsEvaluateFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The steps run in a fixed pattern: look the view up in source, cast and store it, and for
     * clickable IDs register a listener. The single local view is reused for each ID, so each
     * listener must be attached before the next lookup overwrites it. A missing required ID or a
     * wrong view type stops binding with an exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is absent from the source hierarchy. The quoted text
        // names the field it was meant for, so that the error points at the right declaration.
        view = finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tvArriveTime'");
        // castView converts the found View to the declared field type, here a TextView. A layout
        // element of an incompatible type fails at this step, not later when the fragment uses the
        // field.
        target.tvArriveTime = finder.castView(view, R.id.tv_arriveTime, "field 'tvArriveTime'");
        view = finder.findRequiredView(source, R.id.tv_operatorName, "field 'tvOperatorName'");
        target.tvOperatorName = finder.castView(view, R.id.tv_operatorName, "field 'tvOperatorName'");
        // The description names both the field and the handler because this view feeds the
        // imgBillPic01 field and also triggers onClickBillImg.
        view = finder.findRequiredView(source, R.id.img_billPic01, "field 'imgBillPic01' and method 'onClickBillImg'");
        target.imgBillPic01 = finder.castView(view, R.id.img_billPic01, "field 'imgBillPic01'");
        // DebouncingOnClickListener drops a second click that arrives before it has re-enabled
        // itself, so a quick double tap reaches the handler once. The clicked view is passed
        // through, which lets onClickBillImg tell the five thumbnails apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillImg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_billPic02, "field 'imgBillPic02' and method 'onClickBillImg'");
        target.imgBillPic02 = finder.castView(view, R.id.img_billPic02, "field 'imgBillPic02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillImg(p0);
            }
        });
        // The evaluate button's handler takes no argument, so the listener discards the clicked
        // view and calls goEvaluate directly.
        view = finder.findRequiredView(source, R.id.btn_goEvaluate, "field 'btnGoEvaluate' and method 'goEvaluate'");
        target.btnGoEvaluate = finder.castView(view, R.id.btn_goEvaluate, "field 'btnGoEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goEvaluate();
            }
        });
        view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
        target.imgDriverHead = finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
        // The driver portrait shares onClickView with the call, broker and monitor buttons. That
        // handler switches on the view's ID, so each of these views must keep a distinct ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
        target.tvDriverName = finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
        view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
        target.ratBarDriverLevel = finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
        view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
        target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
        // The call-driver button is both stored as a field and wired to onClickView, which picks
        // the driver's number from the parsed order details.
        view = finder.findRequiredView(source, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
        target.fbtnCallDriver = finder.castView(view, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_broker_head, "field 'imgBrokerHead'");
        target.imgBrokerHead = finder.castView(view, R.id.img_broker_head, "field 'imgBrokerHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
        target.tvBrokerName = finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
        view = finder.findRequiredView(source, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
        target.ratBarBrokerLevel = finder.castView(view, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
        view = finder.findRequiredView(source, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
        target.tvBrokerMobile = finder.castView(view, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
        view = finder.findRequiredView(source, R.id.tv_priceHint, "field 'tvPriceHint'");
        target.tvPriceHint = finder.castView(view, R.id.tv_priceHint, "field 'tvPriceHint'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
        target.fbtnCallBroker = finder.castView(view, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // This layout and the fields after it have no listener. They are still required, so
        // removing any of these IDs from the layout breaks bind.
        view = finder.findRequiredView(source, R.id.rLayout_r, "field 'rLayoutR'");
        target.rLayoutR = finder.castView(view, R.id.rLayout_r, "field 'rLayoutR'");
        view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_orderTime, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        target.tvGoodsStart = finder.castView(view, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        view = finder.findRequiredView(source, R.id.tv_startLinkName, "field 'tvStartLinkName'");
        target.tvStartLinkName = finder.castView(view, R.id.tv_startLinkName, "field 'tvStartLinkName'");
        view = finder.findRequiredView(source, R.id.tv_startLinkMobile, "field 'tvStartLinkMobile'");
        target.tvStartLinkMobile = finder.castView(view, R.id.tv_startLinkMobile, "field 'tvStartLinkMobile'");
        view = finder.findRequiredView(source, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        target.tvGoodsEnd = finder.castView(view, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        view = finder.findRequiredView(source, R.id.tv_endLinkName, "field 'tvEndLinkName'");
        target.tvEndLinkName = finder.castView(view, R.id.tv_endLinkName, "field 'tvEndLinkName'");
        view = finder.findRequiredView(source, R.id.tv_endLinkMobile, "field 'tvEndLinkMobile'");
        target.tvEndLinkMobile = finder.castView(view, R.id.tv_endLinkMobile, "field 'tvEndLinkMobile'");
        view = finder.findRequiredView(source, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
        target.tvLoadUpTime = finder.castView(view, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
        view = finder.findRequiredView(source, R.id.tv_loadDownTime, "field 'tvLoadDownTime'");
        target.tvLoadDownTime = finder.castView(view, R.id.tv_loadDownTime, "field 'tvLoadDownTime'");
        view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goodsName, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goodsType, "field 'tvGoodsType'");
        target.tvGoodsType = finder.castView(view, R.id.tv_goodsType, "field 'tvGoodsType'");
        view = finder.findRequiredView(source, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        target.tvGoodsWeight = finder.castView(view, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        view = finder.findRequiredView(source, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        target.tvGoodsVolume = finder.castView(view, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        view = finder.findRequiredView(source, R.id.tv_orderPrice, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_orderPrice, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.img_insure, "field 'imgInsure'");
        target.imgInsure = finder.castView(view, R.id.img_insure, "field 'imgInsure'");
        view = finder.findRequiredView(source, R.id.img_bill, "field 'imgBill'");
        target.imgBill = finder.castView(view, R.id.img_bill, "field 'imgBill'");
        view = finder.findRequiredView(source, R.id.img_carry, "field 'imgCarry'");
        target.imgCarry = finder.castView(view, R.id.img_carry, "field 'imgCarry'");
        view = finder.findRequiredView(source, R.id.img_goodsPic01, "field 'imgGoodsPic01'");
        target.imgGoodsPic01 = finder.castView(view, R.id.img_goodsPic01, "field 'imgGoodsPic01'");
        view = finder.findRequiredView(source, R.id.img_goodsPic02, "field 'imgGoodsPic02'");
        target.imgGoodsPic02 = finder.castView(view, R.id.img_goodsPic02, "field 'imgGoodsPic02'");
        view = finder.findRequiredView(source, R.id.img_goodsPic03, "field 'imgGoodsPic03'");
        target.imgGoodsPic03 = finder.castView(view, R.id.img_goodsPic03, "field 'imgGoodsPic03'");
        view = finder.findRequiredView(source, R.id.img_goodsPic04, "field 'imgGoodsPic04'");
        target.imgGoodsPic04 = finder.castView(view, R.id.img_goodsPic04, "field 'imgGoodsPic04'");
        view = finder.findRequiredView(source, R.id.img_goodsPic05, "field 'imgGoodsPic05'");
        target.imgGoodsPic05 = finder.castView(view, R.id.img_goodsPic05, "field 'imgGoodsPic05'");
        // The last three receipt thumbnails are bound after the goods pictures but use the same
        // handler as the first two. The handler's index mapping, not the order here, decides which
        // image opens.
        view = finder.findRequiredView(source, R.id.img_billPic03, "field 'imgBillPic03' and method 'onClickBillImg'");
        target.imgBillPic03 = finder.castView(view, R.id.img_billPic03, "field 'imgBillPic03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillImg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_billPic04, "field 'imgBillPic04' and method 'onClickBillImg'");
        target.imgBillPic04 = finder.castView(view, R.id.img_billPic04, "field 'imgBillPic04'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillImg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_billPic05, "field 'imgBillPic05' and method 'onClickBillImg'");
        target.imgBillPic05 = finder.castView(view, R.id.img_billPic05, "field 'imgBillPic05'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillImg(p0);
            }
        });
        // This container is the last required view. The fragment shows or hides it depending on
        // whether the order has receipt images.
        view = finder.findRequiredView(source, R.id.lLayout_repBill, "field 'lLayoutRepBill'");
        target.lLayoutRepBill = finder.castView(view, R.id.lLayout_repBill, "field 'lLayoutRepBill'");
        // Unlike every other ID, the monitor button is looked up as optional and has no field. If
        // the layout omits it, no listener is attached and nothing fails.
        view = finder.findOptionalView(source, R.id.fbtn_go_monitor, null);
        // When the view exists it gets the same onClickView forwarding as the other contact views.
        // Its ID has its own case in that handler.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickView(p0);
                }
            });
        }
    }

    /**
     * Setting the fields to null releases the fragment's references to views that may outlive
     * their hierarchy. Listeners registered in bind stay on the views, and the optional monitor
     * button has no field to clear.
     */
    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, in the same order. A field added to bind
        // needs a matching line here.
        target.tvArriveTime = null;
        target.tvOperatorName = null;
        target.imgBillPic01 = null;
        target.imgBillPic02 = null;
        target.btnGoEvaluate = null;
        target.imgDriverHead = null;
        target.tvDriverName = null;
        target.ratBarDriverLevel = null;
        target.tvCarNum = null;
        target.fbtnCallDriver = null;
        target.imgBrokerHead = null;
        target.tvBrokerName = null;
        target.ratBarBrokerLevel = null;
        target.tvBrokerMobile = null;
        target.tvPriceHint = null;
        target.tvPrice = null;
        target.fbtnCallBroker = null;
        target.rLayoutR = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvGoodsStart = null;
        target.tvStartLinkName = null;
        target.tvStartLinkMobile = null;
        target.tvGoodsEnd = null;
        target.tvEndLinkName = null;
        target.tvEndLinkMobile = null;
        target.tvLoadUpTime = null;
        target.tvLoadDownTime = null;
        target.tvGoodsName = null;
        target.tvGoodsType = null;
        target.tvGoodsWeight = null;
        target.tvGoodsVolume = null;
        target.tvOrderPrice = null;
        target.imgInsure = null;
        target.imgBill = null;
        target.imgCarry = null;
        target.imgGoodsPic01 = null;
        target.imgGoodsPic02 = null;
        target.imgGoodsPic03 = null;
        target.imgGoodsPic04 = null;
        target.imgGoodsPic05 = null;
        target.imgBillPic03 = null;
        target.imgBillPic04 = null;
        target.imgBillPic05 = null;
        target.lLayoutRepBill = null;
    }
}
