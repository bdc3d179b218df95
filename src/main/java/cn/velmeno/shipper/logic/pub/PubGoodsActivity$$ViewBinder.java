/*
 * Attaches PubGoodsActivity's views to its fields and click handlers for a given source, and later
 * clears those fields. bind runs the parent binder first. It then looks up each view by id and
 * casts it to its field's type. Seven rows, the five photo buttons and the submit button also get
 * listeners that forward to onClickView, onClickImgPic or submitGoodsInfo. unbind runs the parent
 * unbind and then nulls each field that bind set, so the two methods must list the same fields.
 */
package cn.velmeno.shipper.logic.pub;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;
import cn.velmeno.shipper.lib.widget.FButton;

/**
 * Extends the base activity binder so the fields declared on BaseActivity are bound along with
 * this class's own. T can be PubGoodsActivity or a subclass of it.
 */
public class PubGoodsActivity$$ViewBinder <T extends cn.velmeno.shipper.logic.pub.PubGoodsActivity> extends BaseActivity$$ViewBinder<T>{

    /**
     * Binds 34 views. A missing id or a wrong widget type stops the bind with an exception whose
     * message names the field, so a layout change must keep every id listed here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {

        // Parent fields are bound first, using the same finder and source as the calls below.
        super.bind(finder, target, source);

        View view140;
        // The quoted description is used only for the error text when the id is not found under
        // source. It has no effect on the lookup.
        view140 = finder.findRequiredView(source, R.id.tv_startHint, "field 'tvStartHint'");
        // castView checks the found view against TextView. A layout that uses another widget type
        // for this id fails here instead of later, when the field is used.
        target.tvStartHint = (TextView) finder.castView(view140, R.id.tv_startHint, "field 'tvStartHint'");
        View view141;
        view141 = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
        target.tvStart = (TextView) finder.castView(view141, R.id.tv_start, "field 'tvStart'");
        View view142;
        // The description names both the field and the click method because one view serves both
        // bindings. The same View instance gets the listener below.
        view142 = finder.findRequiredView(source, R.id.rLayout_pub_senderAdr, "field 'rLayoutPubSenderAdr' and method 'onClickView'");
        target.rLayoutPubSenderAdr = (RelativeLayout) finder.castView(view142, R.id.rLayout_pub_senderAdr, "field 'rLayoutPubSenderAdr'");
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // the main thread's next pass. A quick double tap on this row therefore opens the address
        // picker only once.
        view142.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        // p0 is the clicked view. onClickView switches on its id to choose the
                        // action, so each forwarding row must keep a distinct id.
                        target.onClickView(p0);
                    }
                }
        );
        View view143;
        // Hint and value text views are bound apart from their clickable row. The activity writes
        // into the value views and reads them back at submit.
        view143 = finder.findRequiredView(source, R.id.tv_endHint, "field 'tvEndHint'");
        target.tvEndHint = (TextView) finder.castView(view143, R.id.tv_endHint, "field 'tvEndHint'");
        View view144;
        view144 = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
        target.tvEnd = (TextView) finder.castView(view144, R.id.tv_end, "field 'tvEnd'");
        View view145;
        // The receiver row mirrors the sender row, and both go through the same onClickView
        // switch.
        view145 = finder.findRequiredView(source, R.id.rLayout_pub_receiverAdr, "field 'rLayoutPubReceiverAdr' and method 'onClickView'");
        target.rLayoutPubReceiverAdr = (RelativeLayout) finder.castView(view145, R.id.rLayout_pub_receiverAdr, "field 'rLayoutPubReceiverAdr'");
        view145.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view146;
        view146 = finder.findRequiredView(source, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
        target.tvLoadUpTime = (TextView) finder.castView(view146, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
        View view147;
        // The load time, car type, car length, arrival date and goods type rows below follow the
        // same pattern: bind the row, then forward debounced clicks to onClickView.
        view147 = finder.findRequiredView(source, R.id.rLayout_pub_loadTime, "field 'rLayoutPubLoadTime' and method 'onClickView'");
        target.rLayoutPubLoadTime = (RelativeLayout) finder.castView(view147, R.id.rLayout_pub_loadTime, "field 'rLayoutPubLoadTime'");
        view147.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view148;
        view148 = finder.findRequiredView(source, R.id.tv_needCarType, "field 'tvNeedCarType'");
        target.tvNeedCarType = (TextView) finder.castView(view148, R.id.tv_needCarType, "field 'tvNeedCarType'");
        View view149;
        view149 = finder.findRequiredView(source, R.id.rLayout_pub_needCarType, "field 'rLayoutPubNeedCarType' and method 'onClickView'");
        target.rLayoutPubNeedCarType = (RelativeLayout) finder.castView(view149, R.id.rLayout_pub_needCarType, "field 'rLayoutPubNeedCarType'");
        view149.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view150;
        view150 = finder.findRequiredView(source, R.id.tv_needCarLength, "field 'tvNeedCarLength'");
        target.tvNeedCarLength = (TextView) finder.castView(view150, R.id.tv_needCarLength, "field 'tvNeedCarLength'");
        View view151;
        view151 = finder.findRequiredView(source, R.id.rLayout_pub_needCarLength, "field 'rLayoutPubNeedCarLength' and method 'onClickView'");
        target.rLayoutPubNeedCarLength = (RelativeLayout) finder.castView(view151, R.id.rLayout_pub_needCarLength, "field 'rLayoutPubNeedCarLength'");
        view151.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view152;
        view152 = finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tvArriveTime'");
        target.tvArriveTime = (TextView) finder.castView(view152, R.id.tv_arriveTime, "field 'tvArriveTime'");
        View view153;
        view153 = finder.findRequiredView(source, R.id.rLayout_pub_arriveDate, "field 'rLayoutPubArriveDate' and method 'onClickView'");
        target.rLayoutPubArriveDate = (RelativeLayout) finder.castView(view153, R.id.rLayout_pub_arriveDate, "field 'rLayoutPubArriveDate'");
        view153.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view154;
        // Plain input fields like this one get no listener here. The activity reads their text
        // when the form is submitted.
        view154 = finder.findRequiredView(source, R.id.edt_pub_goodsName, "field 'edtPubGoodsName'");
        target.edtPubGoodsName = (EditText) finder.castView(view154, R.id.edt_pub_goodsName, "field 'edtPubGoodsName'");
        View view155;
        view155 = finder.findRequiredView(source, R.id.tv_goodsType, "field 'tvGoodsType'");
        target.tvGoodsType = (TextView) finder.castView(view155, R.id.tv_goodsType, "field 'tvGoodsType'");
        View view156;
        view156 = finder.findRequiredView(source, R.id.rLayout_pub_goodsType, "field 'rLayoutPubGoodsType' and method 'onClickView'");
        target.rLayoutPubGoodsType = (RelativeLayout) finder.castView(view156, R.id.rLayout_pub_goodsType, "field 'rLayoutPubGoodsType'");
        view156.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickView(p0);
                    }
                }
        );
        View view157;
        // Weight and volume are parsed as numbers by submitGoodsInfo, which turns away values
        // above 200.
        view157 = finder.findRequiredView(source, R.id.edt_pub_goodsWeight, "field 'edtPubGoodsWeight'");
        target.edtPubGoodsWeight = (EditText) finder.castView(view157, R.id.edt_pub_goodsWeight, "field 'edtPubGoodsWeight'");
        View view158;
        view158 = finder.findRequiredView(source, R.id.edt_pub_goodsVolume, "field 'edtPubGoodsVolume'");
        target.edtPubGoodsVolume = (EditText) finder.castView(view158, R.id.edt_pub_goodsVolume, "field 'edtPubGoodsVolume'");
        View view159;
        // Five photo slots follow. Each is an ImageButton whose tag later holds an uploaded image
        // path. All five forward to onClickImgPic, which tells them apart by id.
        view159 = finder.findRequiredView(source, R.id.img_pub_goodsPic01, "field 'imgPubGoodsPic01'");
        target.imgPubGoodsPic01 = (ImageButton) finder.castView(view159, R.id.img_pub_goodsPic01, "field 'imgPubGoodsPic01'");
        // Debouncing matters here because each accepted click launches the photo picker activity.
        view159.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickImgPic(p0);
                    }
                }
        );
        View view160;
        view160 = finder.findRequiredView(source, R.id.img_pub_goodsPic02, "field 'imgPubGoodsPic02'");
        target.imgPubGoodsPic02 = (ImageButton) finder.castView(view160, R.id.img_pub_goodsPic02, "field 'imgPubGoodsPic02'");
        view160.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickImgPic(p0);
                    }
                }
        );
        View view161;
        view161 = finder.findRequiredView(source, R.id.img_pub_goodsPic03, "field 'imgPubGoodsPic03'");
        target.imgPubGoodsPic03 = (ImageButton) finder.castView(view161, R.id.img_pub_goodsPic03, "field 'imgPubGoodsPic03'");
        view161.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickImgPic(p0);
                    }
                }
        );
        View view162;
        view162 = finder.findRequiredView(source, R.id.img_pub_goodsPic04, "field 'imgPubGoodsPic04'");
        target.imgPubGoodsPic04 = (ImageButton) finder.castView(view162, R.id.img_pub_goodsPic04, "field 'imgPubGoodsPic04'");
        view162.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickImgPic(p0);
                    }
                }
        );
        View view163;
        view163 = finder.findRequiredView(source, R.id.img_pub_goodsPic05, "field 'imgPubGoodsPic05'");
        target.imgPubGoodsPic05 = (ImageButton) finder.castView(view163, R.id.img_pub_goodsPic05, "field 'imgPubGoodsPic05'");
        view163.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClickImgPic(p0);
                    }
                }
        );
        View view164;
        view164 = finder.findRequiredView(source, R.id.edt_pub_price, "field 'edtPubPrice'");
        target.edtPubPrice = (EditText) finder.castView(view164, R.id.edt_pub_price, "field 'edtPubPrice'");
        View view165;
        // This binder gives the three check boxes no listener. The activity attaches its own
        // change listeners in afterInjectView.
        view165 = finder.findRequiredView(source, R.id.cBox_pub_buyInsure, "field 'cBoxPubBuyInsure'");
        target.cBoxPubBuyInsure = (CheckBox) finder.castView(view165, R.id.cBox_pub_buyInsure, "field 'cBoxPubBuyInsure'");
        View view166;
        view166 = finder.findRequiredView(source, R.id.cBox_pub_getBill, "field 'cBoxPubGetBill'");
        target.cBoxPubGetBill = (CheckBox) finder.castView(view166, R.id.cBox_pub_getBill, "field 'cBoxPubGetBill'");
        View view167;
        view167 = finder.findRequiredView(source, R.id.cBox_pub_needTransfer, "field 'cBoxPubNeedTransfer'");
        target.cBoxPubNeedTransfer = (CheckBox) finder.castView(view167, R.id.cBox_pub_needTransfer, "field 'cBoxPubNeedTransfer'");
        View view168;
        view168 = finder.findRequiredView(source, R.id.edt_pub_rmark, "field 'edtPubRmark'");
        target.edtPubRmark = (EditText) finder.castView(view168, R.id.edt_pub_rmark, "field 'edtPubRmark'");
        View view169;
        view169 = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = (TextView) finder.castView(view169, R.id.tv_total, "field 'tvTotal'");
        View view170;
        view170 = finder.findRequiredView(source, R.id.tv_fhao, "field 'tvFhao'");
        target.tvFhao = (TextView) finder.castView(view170, R.id.tv_fhao, "field 'tvFhao'");
        View view171;
        // Counter text beside the remark field, updated by the activity's text watcher.
        view171 = finder.findRequiredView(source, R.id.tv_pub_remarkInputCout, "field 'tvPubRemarkInputCout'");
        target.tvPubRemarkInputCout = (TextView) finder.castView(view171, R.id.tv_pub_remarkInputCout, "field 'tvPubRemarkInputCout'");
        View view172;
        // castView checks that the view really is an FButton before it is stored.
        view172 = finder.findRequiredView(source, R.id.fbtn_pub_submit, "field 'fbtnPubSubmit'");
        target.fbtnPubSubmit = (FButton) finder.castView(view172, R.id.fbtn_pub_submit, "field 'fbtnPubSubmit'");
        // Submit forwards to submitGoodsInfo with no argument, unlike the other handlers.
        // Debouncing filters out a second tap that lands before the listener re-enables.
        view172.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.submitGoodsInfo();
                    }
                }
        );
        View view173;
        // Last bound view. The activity scrolls it back to the top when the form is cleared.
        view173 = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view173, R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Drops the view references that bind stored on target. Click listeners set in bind stay on
     * the views themselves.
     */
    @Override
    public void unbind(T target)
    {
        // The base binder clears the parent's fields. This class clears only its own.
        super.unbind(target);

        // Each field assigned in bind is nulled here. A new bound field must be added in both
        // places, or a stale view reference survives unbind.
        target.tvStartHint = null;
        target.tvStart = null;
        target.rLayoutPubSenderAdr = null;
        target.tvEndHint = null;
        target.tvEnd = null;
        target.rLayoutPubReceiverAdr = null;
        target.tvLoadUpTime = null;
        target.rLayoutPubLoadTime = null;
        target.tvNeedCarType = null;
        target.rLayoutPubNeedCarType = null;
        target.tvNeedCarLength = null;
        target.rLayoutPubNeedCarLength = null;
        target.tvArriveTime = null;
        target.rLayoutPubArriveDate = null;
        target.edtPubGoodsName = null;
        target.tvGoodsType = null;
        target.rLayoutPubGoodsType = null;
        target.edtPubGoodsWeight = null;
        target.edtPubGoodsVolume = null;
        target.imgPubGoodsPic01 = null;
        target.imgPubGoodsPic02 = null;
        target.imgPubGoodsPic03 = null;
        target.imgPubGoodsPic04 = null;
        target.imgPubGoodsPic05 = null;
        target.edtPubPrice = null;
        target.cBoxPubBuyInsure = null;
        target.cBoxPubGetBill = null;
        target.cBoxPubNeedTransfer = null;
        target.edtPubRmark = null;
        target.tvTotal = null;
        target.tvFhao = null;
        target.tvPubRemarkInputCout = null;
        target.fbtnPubSubmit = null;
        target.scrollView = null;

    }
}
