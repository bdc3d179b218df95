/*
 * Binds quote rows for the full quote list to OrderDetailsQuoteItemVo items in mData, with
 * MoreQuoteActivityFragment as the holder type. setData writes each item's name, rating, phone,
 * portrait and price into the row holder made by getViewHolder. The call button dials the item's
 * phone. The deal button asks for confirmation, then posts the chosen item on the BusProvider bus
 * and finishes the holder's activity.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.ui.helper.MuCustomViewDialog;
import cn.velmeno.shipper.common.vo.OrderDetailsQuoteItemVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.utils.IntentsUtils;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.logic.order.MoreQuoteActivityFragment;

import java.util.List;

public class OrderQuoteListAllAdapter extends IBaseListAdapter<MoreQuoteActivityFragment, OrderDetailsQuoteItemVo> {


    public OrderQuoteListAllAdapter(Object holder, List<OrderDetailsQuoteItemVo> data) {
        super(holder, data);
    }

    @Override
    public BaseViewHolder getViewHolder(View contentView, int position) {
        return new ViewHolder(contentView, position);
    }

    @Override
    public void setData(BaseViewHolder viewHolder, final View convertView, int position) {
        // With no data the row is left as it was. With data, position must index into mData, or
        // get throws.
        if (null == mData || mData.isEmpty()) {
            return;
        }

        // The cast relies on getViewHolder, which always builds this class's ViewHolder.
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final OrderDetailsQuoteItemVo itemInfo = mData.get(position);
        String brokerName = itemInfo.getReal_name();
        // A non-empty name is shown as its first character plus a fixed suffix. A null or empty
        // name skips this.
        if (!TextUtils.isEmpty(brokerName)) {
            // A name "Abc" keeps only "A", which is then followed by the fixed suffix. If the name
            // is null, setText receives null.
            StringBuilder sb = new StringBuilder(brokerName.substring(0, 1));
            sb.append("先生");
            brokerName = sb.toString();
        }
        mViewHolder.tvBrokerName.setText(brokerName);


        String brokerLevel = itemInfo.getAssess();
        // A null or empty assess becomes a zero rating, because Float.valueOf throws on either.
        // Other values must parse as a float.
        if (TextUtils.isEmpty(brokerLevel)) {
            brokerLevel = "0.0";
        }
        // "3" parses to a three-star rating. A non-numeric assess throws here and the rest of the
        // row is not set.
        mViewHolder.ratBarBrokerLevel.setRating(Float.valueOf(brokerLevel));

        mViewHolder.tvBrokerMobile.setText(itemInfo.getTel());

        ClientAPICommon.newInstance(mContext).loadNetImg(itemInfo.getPortrait(), mViewHolder.imgBrokerHead, R.drawable.ic_broker_head, R.drawable.ic_broker_head);

        // A quote of 250 shows as "250" followed by the unit suffix. append accepts the quote
        // whatever its type.
        StringBuilder price = new StringBuilder().append(itemInfo.getQuote());
        price.append("元");

        mViewHolder.tvPrice.setText(price.toString());

    }


    @BindLayout(layoutResId = R.layout.order_quote_list_item)
    static class ViewHolder extends BaseViewHolder<MoreQuoteActivityFragment, OrderDetailsQuoteItemVo> {

        @Bind(R.id.img_broker_head)
        ImageView imgBrokerHead;
        @Bind(R.id.tv_brokerName)
        TextView tvBrokerName;
        @Bind(R.id.ratBar_broker_level)
        RatingBar ratBarBrokerLevel;
        @Bind(R.id.tv_brokerMobile)
        TextView tvBrokerMobile;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.fbtn_dealQuote)
        FButton fbtnDealQuote;
        @Bind(R.id.btn_call_broker)
        Button btnCallBroker;

        public ViewHolder(View contentView, int position) {
            super(contentView, position);
        }

        @Nullable
        @OnClick({R.id.btn_call_broker, R.id.fbtn_dealQuote})
        void onClickView(View view) {
            // The two annotated buttons share this handler, and the view id selects the action.
            // Any other id falls to a no-op default.
            switch (view.getId()) {
                case R.id.btn_call_broker: {
                    // The phone number is read from mData when the button is tapped, at this
                    // holder's position.
                    IntentsUtils.dial(mHolder.getActivity(), mData.get(position).getTel());
                }
                break;
                case R.id.fbtn_dealQuote: {
                    String brokerName = mData.get(position).getReal_name();
                    // TextUtils.isEmpty covers both null and empty, so a missing name gets a
                    // generic prefix here, while the row text above is left empty.
                    if (TextUtils.isEmpty(brokerName)) {
                        brokerName = "报价";
                    } else {
                        StringBuilder sb = new StringBuilder(brokerName.substring(0, 1));
                        sb.append("先生报价");
                        brokerName = sb.toString();
                    }

                    // With name "Abc" and quote 250, the message joins "A", the quote suffix,
                    // "250" and the closing question with no separators.
                    StringBuilder popDialogDes = new StringBuilder(brokerName);
                    popDialogDes.append(mData.get(position).getQuote()).append("元，要确定成交吗？");

                    // The single id and text arrays pair up by index, placing the message in the
                    // tv_downloadVersion_description view of dialog_update_hint.
                    MuCustomViewDialog.show(mHolder.act,
                            "提示",
                            R.layout.dialog_update_hint,
                            new MuCustomViewDialog.MuCustomViewDialogCallback() {
                                @Override
                                public void ok(View[] responseVies) {
                                    // The item is taken from mData when OK is pressed. It is
                                    // posted before finish runs, so subscribers get it before this
                                    // activity closes.
                                    BusProvider.getInstance().post(mData.get(position));
                                    mHolder.act.finish();
                                }

                                @Override
                                public void cancle() {

                                }
                            }, new int[]{R.id.tv_downloadVersion_description}, new String[]{popDialogDes.toString()}, true
                    );
                }
                break;
                default: {
                    break;
                }
            }
        }

    }

}
