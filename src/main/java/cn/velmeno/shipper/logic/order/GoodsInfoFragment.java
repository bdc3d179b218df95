/*
 * Shows the basic information of one order on the order-details screen. initView takes an
 * OrderDetailsVo, writes its text fields and formatted dates, shows the invoice, insurance and
 * carry icons when their flags equal 1, and loads up to five goods thumbnails. Thumbnail clicks go
 * to onClickGoodsImgView, which opens the activity's image viewer at the tapped position.
 * goodsImgBrowse is the state shared by the two: initView fills it and the click handler reads it.
 * Views are injected by the generated binder, so initView may only be called once binding has run.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单详情 基本信息
 *
 */
@BindLayout(layoutResId = R.layout.fragment_goods_info)
public class GoodsInfoFragment extends BaseFragment<OrderDetailsActivity, GoodsInfoFragment> {

    /**
     * These fields are not private because the generated binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.tv_orderNum) TextView tvOrderNum;                //运单号
    @Bind(R.id.tv_orderTime) TextView tvOrderTime;              //订单日期
    @Bind(R.id.tv_goodsStart) TextView tvGoodsStart;            //发货地址
    @Bind(R.id.tv_startLinkName) TextView tvStartLinkName;      //发货联系人
    @Bind(R.id.tv_startLinkMobile) TextView tvStartLinkMobile;  //发货联系人电话
    @Bind(R.id.tv_goodsEnd) TextView tvGoodsEnd;                //收货地址
    @Bind(R.id.tv_endLinkName) TextView tvEndLinkName;          //收货联系人
    @Bind(R.id.tv_endLinkMobile) TextView tvEndLinkMobile;      //收货联系人电话

    @Bind(R.id.tv_loadUpTime) TextView tvLoadUpTime;            //装货时间
    @Bind(R.id.tv_loadDownTime) TextView tvLoadDownTime;        //卸货时间
    @Bind(R.id.tv_goodsName) TextView tvGoodsName;              //货物名称
    @Bind(R.id.tv_goodsType) TextView tvGoodsType;              //货物种类
    @Bind(R.id.tv_goodsWeight) TextView tvGoodsWeight;          //货物重量
    @Bind(R.id.tv_goodsVolume) TextView tvGoodsVolume;          //货物体积

    @Bind(R.id.tv_orderPrice) TextView tvOrderPrice;            //运费
    @Bind(R.id.img_insure) ImageView imgInsure;                 //货物保险
    @Bind(R.id.img_bill) ImageView imgBill;                     //货物发票
    @Bind(R.id.img_carry) ImageView imgCarry;                   //货物回单

    @Bind(R.id.img_goodsPic01) ImageView imgGoodsPic01;                     //货物图片01
    @Bind(R.id.img_goodsPic02) ImageView imgGoodsPic02;                     //货物图片02
    @Bind(R.id.img_goodsPic03) ImageView imgGoodsPic03;                     //货物图片03
    @Bind(R.id.img_goodsPic04) ImageView imgGoodsPic04;                     //货物图片04
    @Bind(R.id.img_goodsPic05) ImageView imgGoodsPic05;                     //货物图片05

    @Bind(R.id.tv_goodsRemark) TextView tvGoodsRemark;          //备注

    /**
     * Server-relative image paths from the most recent order passed to initView.
     */
    private List<String> goodsImgs; //货物的多张照片
    /**
     * Full image URLs in the same order as goodsImgs, so position i here matches thumbnail i.
     * initView fills it anew for each order it shows.
     */
    List<String> goodsImgBrowse = new ArrayList<>();

    /**
     * No arguments are set, so the fragment has no data until initView is called.
     */
    public static GoodsInfoFragment newInstance(){
        Timber.d("----------------///////////////");
        return new GoodsInfoFragment();
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // Only logs here; all the view content is filled later by initView.
        Timber.d("----------------" + instance.getClass().getSimpleName());
    }

    @Override public boolean isRegisterOtto() { return false; }
    @Override public boolean isUnregister() { return false; }

    /**
     * orderDetails must be non-null. create_time, and any non-empty delivery and arrival dates,
     * must be numeric strings, or Long.valueOf throws NumberFormatException.
     */
    public void initView(OrderDetailsVo orderDetails) {
        Timber.d("+++++++++++++++显示控件内容");
        //数据绑定
        tvOrderNum.setText("运单号：" + orderDetails.getOrder_sn());
        // The creation time is parsed with no empty check, so an empty or null value throws here.
        tvOrderTime.setText(DateTimeUtils.toDateStr(Long.valueOf(orderDetails.getCreate_time())));
        tvGoodsStart.setText(orderDetails.getConsignor_address());
        tvGoodsEnd.setText(orderDetails.getConsignee_address());
        tvStartLinkName.setText(orderDetails.getConsignor_name());
        tvStartLinkMobile.setText(orderDetails.getConsignor_tel());
        tvEndLinkName.setText(orderDetails.getConsignee_name());
        tvEndLinkMobile.setText(orderDetails.getConsignee_tel());

        // A null or empty load time shows the placeholder text; otherwise the value is trimmed,
        // then parsed as a number for DateTimeUtils.
        String loadTime = orderDetails.getGoods_delivery_date();
        if (TextUtils.isEmpty(loadTime)) {
            tvLoadUpTime.setText("未知时间");
        } else {
            tvLoadUpTime.setText(DateTimeUtils.toDateStr(Long.valueOf(loadTime.trim())));
        }

        String arriveTime = orderDetails.getGoods_arrival_date();
        if (TextUtils.isEmpty(arriveTime)) {
            tvLoadDownTime.setText("未知时间");
        } else {
            // Unlike the load time, this value is parsed without trim, so it must contain digits
            // only.
            tvLoadDownTime.setText(DateTimeUtils.toDateStr(Long.valueOf(arriveTime)));
        }

        tvGoodsName.setText(orderDetails.getGoods_name());
        tvGoodsType.setText(orderDetails.getGoods_attr_desc());
        tvGoodsWeight.setText(orderDetails.getWeight() + "吨");
        tvGoodsVolume.setText(orderDetails.getVolume() + "方");

        // An empty total counts as "0". Any other total is shown as is, for example "1200" shows
        // 1200元. A total of "0" falls back to the consignor quote. Only the exact string "0"
        // triggers the fallback, so "0.00" still shows as 0.00元.
        String total = orderDetails.getTotal();
        if (TextUtils.isEmpty(total)) { total = "0"; }

        if (!"0".equals(total)) {
            tvOrderPrice.setText(total + "元");
        } else {
            tvOrderPrice.setText(orderDetails.getConsignor_quote() + "元");
        }


        // An empty tax flag defaults to "2", so Integer.valueOf always gets a number; a
        // non-numeric value still throws NumberFormatException.
        String tax = orderDetails.getInclude_tax();
        if (TextUtils.isEmpty(tax)) { tax = "2"; }

        // The icon is only ever made visible here; any value other than 1 leaves the view as the
        // layout or an earlier call left it.
        if (Integer.valueOf(tax) == 1) {
            imgBill.setVisibility(View.VISIBLE);
            imgBill.setImageResource(R.drawable.ic_bill);
        }

        // Insurance follows the same default-to-"2", show-only-on-1 rule as the tax flag.
        String insurance = orderDetails.getNeed_insurance();
        if (TextUtils.isEmpty(insurance)) { insurance = "2"; }

        if (Integer.valueOf(insurance) == 1) {
            imgInsure.setVisibility(View.VISIBLE);
            imgInsure.setImageResource(R.drawable.ic_insure);
        }

        // The carry flag uses the same rule.
        String needCarry = orderDetails.getNeed_carry();
        if (TextUtils.isEmpty(needCarry)) { needCarry = "2"; }

        if (Integer.valueOf(needCarry) == 1) {
            imgCarry.setVisibility(View.VISIBLE);
            imgCarry.setImageResource(R.drawable.ic_carry);
        }

        tvGoodsRemark.setText(orderDetails.getRemark());

        //加载货物图片
        goodsImgs = orderDetails.getGoods_image();
        // goodsImgBrowse is cleared only inside this branch, so a null or empty image list leaves
        // its earlier contents in place.
        if (goodsImgs != null && !goodsImgs.isEmpty()) {
            ImageView imgV = null;

            goodsImgBrowse.clear();
            // Indexes 0 to 4 map to the five thumbnails; later indexes get no view but still reach
            // goodsImgBrowse. For example, 7 images give 5 thumbnails and 7 browse entries, so the
            // viewer can page through all 7.
            for (int i = 0; i < goodsImgs.size(); i++) {
                switch (i) {
                    case 0:
                        imgV = imgGoodsPic01;
                        break;
                    case 1:
                        imgV = imgGoodsPic02;
                        break;
                    case 2:
                        imgV = imgGoodsPic03;
                        break;
                    case 3:
                        imgV = imgGoodsPic04;
                        break;
                    case 4:
                        imgV = imgGoodsPic05;
                        break;
                    default:
                        imgV = null;
                        break;
                }

                // Thumbnails are only made visible, never hidden, so slots beyond the list size
                // keep whatever visibility they had before.
                if (imgV != null) {
                    imgV.setVisibility(View.VISIBLE);
                    // Passes the relative path as given, with the same placeholder drawable in
                    // both drawable arguments.
                    ClientAPICommon.newInstance(getActivity()).loadNetImg(
                            goodsImgs.get(i), imgV, R.drawable.ic_goods_pic_placeholder, R.drawable.ic_goods_pic_placeholder
                    );
                }

                // Adds the server prefix so the viewer gets full URLs; a null path would make
                // String.concat throw NullPointerException.
                goodsImgBrowse.add(ClientAPIAbstract.REQUEST_SERVER.concat(goodsImgs.get(i)));
            }


        }

    }


    /*-----------------------------事件处理------------------------------*/
    @Nullable
    @OnClick({R.id.img_goodsPic01, R.id.img_goodsPic02, R.id.img_goodsPic03, R.id.img_goodsPic04, R.id.img_goodsPic05})
    void onClickGoodsImgView(View view) {
        // Each thumbnail id maps to the same index initView gave it, so thumbnail i opens the
        // viewer at goodsImgBrowse entry i. Any other id keeps the default 0.
        int flg = 0;
        switch (view.getId()){
            case R.id.img_goodsPic01:
                flg = 0;
                break;
            case R.id.img_goodsPic02:
                flg = 1;
                break;
            case R.id.img_goodsPic03:
                flg = 2;
                break;
            case R.id.img_goodsPic04:
                flg = 3;
                break;
            case R.id.img_goodsPic05:
                flg = 4;
                break;
        }
        ((BaseActivity)getActivity()).showImgs(goodsImgBrowse, flg);
    }


}
