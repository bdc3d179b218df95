/*
 * Shows orders found by a search as list rows and sends a tap on a row's action button to the
 * screen that fits the order's state. getViewHolder makes a ViewHolder for each row view. setData
 * fills it from the entity at that position: it picks the status label, label colour, button text,
 * button colour and button visibility from the exception flag, order status, expiry flag, quote
 * status and assessed flag. onClickView re-reads the same fields for the holder's position and
 * either starts the matching activity or first fetches the order details over the network.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.MyOrderListVo;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.uihelper.FButtonHelper;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.logic.order.OrderDetailsActivity;
import cn.velmeno.shipper.logic.order.OrderEvaluateActivity;
import cn.velmeno.shipper.logic.order.OrderMonitoringActivity;
import cn.velmeno.shipper.logic.order.SearchOrderByNumberActivity;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import java.util.List;

/**
 * Typed to the search activity as holder and to list entities as items; the holder object is
 * passed on to the base class, which supplies the mData and mContext used below.
 */
public class OrderSearchListAdapter extends IBaseListAdapter<SearchOrderByNumberActivity, MyOrderListVo.DataEntity> {

    public OrderSearchListAdapter(Object holder, List<MyOrderListVo.DataEntity> data) {
        super(holder, data);
    }

    @Override
    public BaseViewHolder getViewHolder(View contentView, int position) {
        // The position is fixed when the holder is made; onClickView later reads its entity from
        // mData through that index.
        return new ViewHolder(contentView, position);
    }

    /**
     * Runs on every bind of a row, recycled rows included, so each status branch below sets the
     * label text, label colour and button visibility again rather than relying on what an earlier
     * item left in the views.
     */
    @Override
    public void setData(BaseViewHolder viewHolder, View convertView, int position) {
        // With null or empty data nothing is written, and the row keeps whatever its views already
        // showed.
        if (mData != null && !mData.isEmpty()) {
            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            MyOrderListVo.DataEntity itemInfo = mData.get(position);
            // Plain string concatenation: an order number of 1001 shows as the prefix followed by
            // 1001, and a null value would print as the word null.
            mViewHolder.tvOrderNum.setText("运单号：" + itemInfo.getOrder_sn());
            mViewHolder.tvGoodsStart.setText(itemInfo.getConsignor_address());
            mViewHolder.tvGoodsEnd.setText(itemInfo.getConsignee_address());
            mViewHolder.tvGoodsName.setText(itemInfo.getGoods_attr_desc());
            // Units are appended the same way, so a weight of 3 gives 3吨 and a volume of 12 gives
            // 12方.
            mViewHolder.tvGoodsWeight.setText(itemInfo.getWeight() + "吨");
            mViewHolder.tvGoodsVolume.setText(itemInfo.getVolume() + "方");
            // A null or empty creation time shows a fixed error label; any other value is parsed
            // with Long.valueOf before formatting, so a non-numeric string throws
            // NumberFormatException out of setData.
            String time = itemInfo.getCreate_time();
            if (TextUtils.isEmpty(time)) {
                mViewHolder.tvOrderTime.setText("时间格式错误");
            } else {
                mViewHolder.tvOrderTime.setText(DateTimeUtils.toDateStr(Long.valueOf(time)));
            }

            // An exception flag of "2" overrides the order status: the row shows the exception
            // description in orange and hides the button, whatever the status is. The
            // constant-first equals calls make a null flag or status simply fall through.
            String error = itemInfo.getIs_exception();
            if ("2".equals(error)) {
                MyOrderListVo.DataEntity.ExceptionEntity errorInfo = itemInfo.getException();
                mViewHolder.tvOrderStatus.setText(errorInfo.getException_desc());
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.fbtn_orange));
                mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
                mViewHolder.fbtnOrderStatus.setText("");
            } else {
                // Statuses are compared as decimal strings such as "1.0" and "7.5". A status that
                // matches none of them, null included, leaves the label and button as the previous
                // bind set them.
                String status = itemInfo.getOrder_status();
                if ("1.0".equals(status)) {
                    mViewHolder.tvOrderStatus.setText("运单已撤销");
                    mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey61));
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
                    mViewHolder.fbtnOrderStatus.setText("重新发布");
                } else if ("2.0".equals(status)) {
                    //接单中
                    //已经过期
                    if (itemInfo.getIs_expire() == 2) {
                        mViewHolder.tvOrderStatus.setText("已过期");
                        mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                        mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                        mViewHolder.fbtnOrderStatus.setText("");
                        FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);
                    } else {
                        String quoteStatus = itemInfo.getOrder_quote_status();
                        if ("6".equals(quoteStatus)) {
                            //有报价，可查看报价
                            mViewHolder.tvOrderStatus.setText("共有" + itemInfo.getQuote_person_count() + "报价");
                            mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                            mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                            mViewHolder.fbtnOrderStatus.setText("查看报价");
                            FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);
                        } else {
                            //没有报价
                            mViewHolder.tvOrderStatus.setText("等待报价");
                            mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                            mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                            mViewHolder.fbtnOrderStatus.setText("");
                            FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);
                        }
                    }
                } else if ("3.0".equals(status)) {
                    mViewHolder.tvOrderStatus.setText("等待派车");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                    mViewHolder.fbtnOrderStatus.setText("");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
                } else if ("4.0".equals(status)) {
                    //已派车
                    mViewHolder.tvOrderStatus.setText("等待装车");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                } else if ("5.0".equals(status)) {
                    mViewHolder.tvOrderStatus.setText("司机到达发货地");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                    mViewHolder.fbtnOrderStatus.setText("");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);
                } else if ("6.0".equals(status)) {
                    //装车完毕
                    mViewHolder.tvOrderStatus.setText("货物装车完毕");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                    mViewHolder.fbtnOrderStatus.setText("进入监控");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);
                } else if ("7.0".equals(status) || "7.5".equals(status)) {
                    //查看监控
                    mViewHolder.tvOrderStatus.setText("运输途中");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                    mViewHolder.fbtnOrderStatus.setText("进入监控");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_orange, 0, 0, false, 0);
                } else if ("8.0".equals(status)) {
                    //司机已达收货地
                    mViewHolder.tvOrderStatus.setText("司机已达收货地");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                    mViewHolder.fbtnOrderStatus.setText("进入监控");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_orange, 0, 0, false, 0);
                } else if ("9.0".equals(status)) {
                    // Only an assessed flag of "2" hides the button; any other value, null
                    // included, shows the button whose tap starts the detail fetch for evaluation.
                    String is_assessed = itemInfo.getIs_assessed();
                    if ("2".equals(is_assessed)) {
                        mViewHolder.tvOrderStatus.setText("运单已完成");
                        mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                        mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                        FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
                        mViewHolder.fbtnOrderStatus.setText("查看评价");
                    } else {
                        mViewHolder.tvOrderStatus.setText("待评价");
                        mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.fbtn_orange));
                        mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                        mViewHolder.fbtnOrderStatus.setText("去评价");
                        FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_orange, 0, 0, false, 0);
                    }
                }

            }
        }
    }

    /**
     * The layout id comes from the annotation, and the annotated fields are filled by the binder
     * class in this package, which looks each one up by the same id.
     */
    @BindLayout(layoutResId = R.layout.my_order_list_item)
    static class ViewHolder extends BaseViewHolder<SearchOrderByNumberActivity, MyOrderListVo.DataEntity> {

        @Bind(R.id.tv_orderNum)
        TextView tvOrderNum;
        @Bind(R.id.tv_orderStatus)
        TextView tvOrderStatus;
        @Bind(R.id.tv_goodsStart)
        TextView tvGoodsStart;
        @Bind(R.id.tv_goodsEnd)
        TextView tvGoodsEnd;
        @Bind(R.id.tv_goodsName)
        TextView tvGoodsName;
        @Bind(R.id.tv_goodsWeight)
        TextView tvGoodsWeight;
        @Bind(R.id.tv_goodsVolume)
        TextView tvGoodsVolume;
        @Bind(R.id.tv_orderTime)
        TextView tvOrderTime;
        @Bind(R.id.fbtn_orderStatus)
        FButton fbtnOrderStatus;

        public ViewHolder(View contentView, int position) {
            super(contentView, position);
        }

        /**
         * Follows the same branch order as setData, so a tap acts on the state the row was drawn
         * with, as long as the entity at position has not changed since. Rows with exception flag
         * "2" do nothing, statuses 6.0, 7.0, 7.5 and 8.0 all open monitoring for the order number,
         * and 3.0, 4.0 and 5.0 have no action because their button is hidden.
         */
        @OnClick(R.id.fbtn_orderStatus)
        void onClickView() {
            MyOrderListVo.DataEntity itemInfo = mData.get(position);
            String error = itemInfo.getIs_exception();
            if (!"2".equals(error)) {
                String status = itemInfo.getOrder_status();
                // The re-publish marker and the order number are put on the holder's intent before
                // startActivity is called.
                if ("1.0".equals(status)) {
                    mHolder.intent.putExtra("re_pub", "re_pub_add");
                    mHolder.intent.putExtra("re_pub_order_sn", itemInfo.getOrder_sn());
                    mHolder.startActivity(PubGoodsActivity.class);
                } else if ("2.0".equals(status)) {
                    //接单中
                    String quoteStatus = itemInfo.getOrder_quote_status();
                    // There is no expiry check here. An expired row hides the button in setData,
                    // so this branch runs only for unexpired rows with quote status "6".
                    if ("6".equals(quoteStatus)) {
                        // The tapped row index is stored on the activity, and the entity goes into
                        // the intent, before the details screen opens.
                        mHolder.selectPosition = position;
                        mHolder.intent.putExtra("order_list_item", itemInfo);
                        mHolder.startActivity(OrderDetailsActivity.class);
                    }
                } else if ("6.0".equals(status)) {
                    //装车完毕
                    OrderMonitoringActivity.showMe(mHolder, itemInfo.getOrder_sn());
                } else if ("7.0".equals(status) || "7.5".equals(status)) {
                    //查看监控
                    OrderMonitoringActivity.showMe(mHolder, itemInfo.getOrder_sn());
                } else if ("8.0".equals(status)) {
                    //司机已达收货地
                    OrderMonitoringActivity.showMe(mHolder, itemInfo.getOrder_sn());
                } else if ("9.0".equals(status)) {
                    // Only an order whose assessed flag is not "2" starts the detail fetch; an
                    // assessed order does nothing, which matches its hidden button.
                    String is_assessed = itemInfo.getIs_assessed();
                    if (!"2".equals(is_assessed)) {
                        getOrderDetails(10);
                    }
                }
            }
        }

        /**
         * 获取订单详情
         */
        private void getOrderDetails(final int mOrderStatus) {
            // An asynchronous request keyed by the row's order number and the application's token.
            // onStart shows the progress dialog and onFinish dismisses it. A missing local network
            // only shows a toast, and a failure shows a toast without opening any screen.
            ClientAPIOrderRelated.newInstance(mHolder).getOrderDetail(mData.get(position).getOrder_sn(), mHolder.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void notOpenLocalNet() {
                    mHolder.toastShowShort("请确认是否已经打开WiFi或者流量网络");
                }

                @Override
                public void onStart() {

                    mHolder.showSpotsDialog();
                }

                @Override
                public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                    mHolder.toastShowShort("抱歉，获取运单详情失败");
                }

                @Override
                public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                    // The response data is parsed into OrderDetailsVo and put on the intent under
                    // OrderEvaluateActivity's key before that activity starts, so the evaluation
                    // screen gets the fetched details rather than the list entity.
                    OrderDetailsVo orderDetails = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), OrderDetailsVo.class);
                    mHolder.intent.putExtra(OrderEvaluateActivity.ORDER_DETAILS, orderDetails);

                    mHolder.startActivity(OrderEvaluateActivity.class);
                }

                @Override
                public void onFinish() {
                    // Closes the dialog that onStart opened.
                    mHolder.spotsDialog.dismiss();
                }
            });
        }
    }
}
