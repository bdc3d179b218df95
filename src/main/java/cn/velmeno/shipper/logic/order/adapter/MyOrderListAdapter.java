/*
 * Shows the shipper's orders as list rows and makes each row's status button act on its order.
 * setData fills the row's text fields from one DataEntity, then picks a status label, colour and
 * button from a decision chain: the exception flag first, then order_status, and for some statuses
 * the expiry, quote or assessment flags. The nested ViewHolder's onClickView walks the same chain
 * again for the clicked row. Depending on the branch, it opens republishing, order details or
 * monitoring, or it fetches the order's details before opening evaluation. The row's button label
 * and its click action depend on the two chains staying in step.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.ui.helper.HtmlHelper;
import cn.velmeno.shipper.common.vo.MyOrderListVo;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.uihelper.FButtonHelper;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.logic.order.MyOrderListFragment;
import cn.velmeno.shipper.logic.order.OrderDetailsActivity;
import cn.velmeno.shipper.logic.order.OrderEvaluateActivity;
import cn.velmeno.shipper.logic.order.OrderMonitoringActivity;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import java.util.List;

/**
 * The adapter is typed to MyOrderListFragment as the holder, and the click code reaches the
 * hosting activity through that holder as mHolder.act.
 */
public class MyOrderListAdapter extends IBaseListAdapter<MyOrderListFragment, MyOrderListVo.DataEntity> {

    public MyOrderListAdapter(Object holder, List<MyOrderListVo.DataEntity> mData) {
        super(holder, mData);
    }

    @Override
    public BaseViewHolder getViewHolder(View contentView, int position) {
        // Each row gets a new ViewHolder that keeps the position it was created for, and
        // onClickView later reads the row's data through that position.
        return new ViewHolder(contentView, position);
    }

    @Override
    public void setData(BaseViewHolder viewHolder, View convertView, int position) {
        // When the list is null or empty, the row is left untouched instead of calling mData.get.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        MyOrderListVo.DataEntity itemInfo = mData.get(position);
        mViewHolder.tvOrderNum.setText("运单号：" + itemInfo.getOrder_sn());
        mViewHolder.tvGoodsStart.setText(itemInfo.getConsignor_address());
        mViewHolder.tvGoodsEnd.setText(itemInfo.getConsignee_address());
        mViewHolder.tvGoodsName.setText(itemInfo.getGoods_attr_desc());
        // Weight and volume are joined to unit suffixes, so a weight of 12 is shown as "12吨" and a
        // volume of 30 as "30方".
        mViewHolder.tvGoodsWeight.setText(itemInfo.getWeight() + "吨");
        mViewHolder.tvGoodsVolume.setText(itemInfo.getVolume() + "方");

        // create_time must be a numeric string for Long.valueOf. An empty or null value shows a
        // format-error text, and a non-numeric value throws NumberFormatException out of setData.
        String time = itemInfo.getCreate_time();
        if (TextUtils.isEmpty(time)) {
            mViewHolder.tvOrderTime.setText("时间格式错误");
        } else {
            mViewHolder.tvOrderTime.setText(DateTimeUtils.toDateStr(Long.valueOf(time)));
        }

        // An exception flag of "2" overrides every order status: the exception description is
        // shown in orange and the button is hidden. The click handler returns early for the same
        // case.
        String error = itemInfo.getIs_exception();
        if ("2".equals(error)) {
            MyOrderListVo.DataEntity.ExceptionEntity errorInfo = itemInfo.getException();
            mViewHolder.tvOrderStatus.setText(errorInfo.getException_desc());
            mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.fbtn_orange));
            mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
            FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
            mViewHolder.fbtnOrderStatus.setText("");
        } else {
            // order_status is matched as a string such as "1.0", so a value like "1" matches no
            // branch and leaves the status views unchanged.
            String status = itemInfo.getOrder_status();

            // A revoked order shows the republish button, and onClickView sends that click to
            // PubGoodsActivity.
            if ("1.0".equals(status)) {
                mViewHolder.tvOrderStatus.setText("运单已撤销");
                mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey61));
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);
                mViewHolder.fbtnOrderStatus.setText("重新发布");

            } else if ("2.0".equals(status)) {
                // For an open order, is_expire equal to 2 means the order has expired and the
                // button is hidden. This check runs before the quote status is looked at.
                if (itemInfo.getIs_expire() == 2) {
                    mViewHolder.tvOrderStatus.setText("已过期");
                    mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                    mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                    mViewHolder.fbtnOrderStatus.setText("");
                    FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);

                } else {
                    String quoteStatus = itemInfo.getOrder_quote_status();
                    // Quote status "6" shows the quote count with the number coloured orange
                    // through HtmlHelper and Html.fromHtml. For example, a count of 3 renders as
                    // "共有3报价" with the 3 in orange, and the "查看报价" button opens order details on
                    // click.
                    if ("6".equals(quoteStatus)) {
                        mViewHolder.tvOrderStatus.setText(Html.fromHtml("共有" + HtmlHelper.setStrOrange(String.valueOf(itemInfo.getQuote_person_count())) + "报价"));
                        mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey61));
                        mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                        mViewHolder.fbtnOrderStatus.setText("查看报价");
                        FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);

                    } else {
                        mViewHolder.tvOrderStatus.setText("等待报价");
                        mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                        mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                        mViewHolder.fbtnOrderStatus.setText("");
                        FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);

                    }
                }


            } else if ("3.0".equals(status)) {
                // Statuses 3.0 to 5.0 show text only, with the button hidden, and their click
                // branch in onClickView does nothing.
                mViewHolder.tvOrderStatus.setText("等待派车");
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                mViewHolder.fbtnOrderStatus.setVisibility(View.GONE);
                mViewHolder.fbtnOrderStatus.setText("");
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_blue, 0, 0, false, 0);

            } else if ("4.0".equals(status)) {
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
                // Statuses 6.0, 7.0, 7.5 and 8.0 all show "进入监控", and each of them opens
                // OrderMonitoringActivity on click.
                mViewHolder.tvOrderStatus.setText("货物装车完毕");
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                mViewHolder.fbtnOrderStatus.setText("进入监控");
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.orange, 0, 0, false, 0);

            } else if ("7.0".equals(status) || "7.5".equals(status)) {
                mViewHolder.tvOrderStatus.setText("运输途中");
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                mViewHolder.fbtnOrderStatus.setText("进入监控");
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_orange, 0, 0, false, 0);

            } else if ("8.0".equals(status)) {
                mViewHolder.tvOrderStatus.setText("司机已达收货地");
                mViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.grey51));
                mViewHolder.fbtnOrderStatus.setVisibility(View.VISIBLE);
                mViewHolder.fbtnOrderStatus.setText("进入监控");
                FButtonHelper.setFbtnCustomAttr(mContext, mViewHolder.fbtnOrderStatus, R.color.fbtn_orange, 0, 0, false, 0);

            } else if ("9.0".equals(status)) {
                // For a finished order, is_assessed "2" means the order is already rated, so the
                // button is hidden. Any other value shows "去评价", and its click fetches the order
                // details before opening evaluation.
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

    /**
     * The view fields are filled by the generated ViewBinder from the my_order_list_item layout,
     * and the status button's click is routed to onClickView.
     */
    @BindLayout(layoutResId = R.layout.my_order_list_item)
    static class ViewHolder extends BaseViewHolder<MyOrderListFragment, MyOrderListVo.DataEntity> {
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
         * The item is read again by the stored position at click time. The branches mirror setData
         * so that the action matches the label the button showed.
         */
        @OnClick(R.id.fbtn_orderStatus)
        void onClickView() {
            MyOrderListVo.DataEntity itemInfo = mData.get(position);
            String error = itemInfo.getIs_exception();
            if ("2".equals(error)) {
                return;
            }
            String status = itemInfo.getOrder_status();
            if ("1.0".equals(status)) {
                // The republish flag and the order number are put on the activity's intent before
                // PubGoodsActivity is started.
                mHolder.act.intent.putExtra("re_pub", "re_pub_add");
                mHolder.act.intent.putExtra("re_pub_order_sn", itemInfo.getOrder_sn());
                mHolder.startActivity(PubGoodsActivity.class);

            } else if ("2.0".equals(status)) {
                String quoteStatus = itemInfo.getOrder_quote_status();
                if ("6".equals(quoteStatus)) {
                    // The clicked row's position is stored in the fragment's static selectPosition
                    // before the item is passed to OrderDetailsActivity as order_list_item.
                    MyOrderListFragment.selectPosition = position;
                    mHolder.act.intent.putExtra("order_list_item", itemInfo);
                    mHolder.startActivity(OrderDetailsActivity.class);
                }
            } else if ("3.0".equals(status) || "4.0".equals(status) || "5.0".equals(status)) {
                // no action before loading is finished
            } else if ("6.0".equals(status)) {
                // OrderMonitoringActivity.showMe gets the activity and the order number. Statuses
                // 7.0, 7.5 and 8.0 below make the same call.
                OrderMonitoringActivity.showMe(mHolder.act, itemInfo.getOrder_sn());
            } else if ("7.0".equals(status) || "7.5".equals(status)) {
                OrderMonitoringActivity.showMe(mHolder.act, itemInfo.getOrder_sn());

            } else if ("8.0".equals(status)) {
                OrderMonitoringActivity.showMe(mHolder.act, itemInfo.getOrder_sn());

            } else if ("9.0".equals(status)) {
                String is_assessed = itemInfo.getIs_assessed();
                if (!"2".equals(is_assessed)) {
                    // Only a finished order that is not yet rated fetches its details. Clicks on
                    // rated orders do nothing.
                    getOrderDetails();
                }

            }

        }

        /**
         * Requests the full details for this row's order number with the application's token. On
         * success, it opens OrderEvaluateActivity with the parsed result.
         */
        private void getOrderDetails() {
            ClientAPIOrderRelated.newInstance(mHolder.act).getOrderDetail(
                    mData.get(position).getOrder_sn(),
                    mHolder.act.mApplication.getToken(),
                    new ClientAPIAbstract.MyHttpRequestCallback() {
                        @Override
                        public void notOpenLocalNet() {
                            // Called when no local network is available, and only shows a toast.
                            mHolder.act.toastShowShort("请确认是否已经打开WiFi或者流量网络");
                        }

                        @Override
                        public void onStart() {
                            // The spots dialog shown here is dismissed in onFinish through
                            // mHolder.act.spotsDialog.
                            mHolder.act.showSpotsDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                            // A failed request only shows a toast, and the evaluation screen is
                            // not opened.
                            mHolder.act.toastShowShort("抱歉，获取运单详情失败");
                        }

                        @Override
                        public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                            // The response data is parsed into OrderDetailsVo. It is put on the
                            // activity's intent under OrderEvaluateActivity.ORDER_DETAILS before
                            // OrderEvaluateActivity is started.
                            OrderDetailsVo orderDetails = FastJsonUtils.parseToJavaObject(
                                    responseJsonBean.getData(), OrderDetailsVo.class);

                            mHolder.act.intent.putExtra(OrderEvaluateActivity.ORDER_DETAILS,
                                    orderDetails);
                            mHolder.act.startActivity(OrderEvaluateActivity.class);

                        }

                        @Override
                        public void onFinish() {
                            // Dismisses the dialog shown in onStart, whether the request succeeded
                            // or failed.
                            mHolder.act.spotsDialog.dismiss();
                        }
                    });

        }
    }
}
