/*
 * Shows message-centre entries in a list: the base adapter asks getViewHolder for one holder per
 * row and then calls setData with a row position, which reads the MsgListItemVo at that position
 * from the adapter's data list. setData writes the message text, the creation time formatted by
 * DateTimeUtils, a type label and a type icon. Each icon has a viewed and an unviewed variant,
 * chosen by parsing is_viewed as an integer and comparing it with 2.
 */
package cn.velmeno.shipper.logic.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.MsgListItemVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.logic.msg.MsgCentreListFragment;

import java.util.List;

/**
 * 消息中心适配器
 * <p/>
 */
public class MsgListAdapter extends IBaseListAdapter<MsgCentreListFragment, MsgListItemVo> {

    /**
     * target is passed unchanged to the base adapter, together with the list that setData later
     * indexes.
     */
    public MsgListAdapter(Object target, List<MsgListItemVo> dataList) {
        super(target, dataList);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView, int visiblePosition) {
        return new ViewHolder(itemView, visiblePosition);
    }

    @Override
    public void setData(BaseViewHolder viewHolder, View itemView, int position) {
        // A null or empty list returns before get(position) is reached, so no row content is
        // written in that case.
        if (mData == null || mData.isEmpty()){
            return;
        }
        MsgListItemVo itemInfo = mData.get(position);
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        mViewHolder.tvMsgContent.setText(itemInfo.getMessage());
        // create_time is a numeric string parsed with Long.valueOf before formatting, and a
        // non-numeric value throws NumberFormatException.
        mViewHolder.tvMsgTime.setText(DateTimeUtils.toDateStr(Long.valueOf(itemInfo.getCreate_time())));
        // 系统消息
        int msgType = itemInfo.getMsgType();
        // A msgType of 1 takes the system-message branch whatever mtype holds, and every other
        // msgType falls through to the switch on the mtype string.
        if (msgType == 1) {
            mViewHolder.tvMsgType.setText("系统消息");
            // An is_viewed of 2 selects the old icon and any other number selects the new one;
            // every case below repeats the same test.
            if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                mViewHolder.imgMsgType.setImageResource(R.drawable.ic_system_msg_old);
            }else {
                mViewHolder.imgMsgType.setImageResource(R.drawable.ic_system_msg_new);
            }
        }else {
            // Only the mtype values 5, 8, 10, 11 and 12 are handled, and any other value leaves
            // the label and icon as they were when the holder was passed in.
            switch (itemInfo.getMtype()) {
                case "5":{// 评价运单提醒
                    mViewHolder.tvMsgType.setText("评价运单提醒");
                    if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_msg_order_hint_p);
                    }else {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_msg_order_hint_n);
                    }
                }break;
                case "8":{// 未报价提醒
                    mViewHolder.tvMsgType.setText("未报价提醒");
                    if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_msg_order_hint_p);
                    }else {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_msg_order_hint_n);
                    }
                }break;
                // Cases 10, 11 and 12 share the error icon pair and differ only in their label,
                // while cases 5 and 8 share the order-hint pair.
                case "10":{// 放空提醒
                    mViewHolder.tvMsgType.setText("放空提醒");
                    if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_old);
                    }else {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_new);
                    }
                }break;
                case "11":{// 异常提醒
                    mViewHolder.tvMsgType.setText("异常提醒");
                    if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_old);
                    }else {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_new);
                    }
                }break;
                case "12":{// 拒签提醒
                    mViewHolder.tvMsgType.setText("拒签提醒");
                    if (Integer.valueOf(itemInfo.getIs_viewed()) == 2) {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_old);
                    }else {
                        mViewHolder.imgMsgType.setImageResource(R.drawable.ic_error_msg_new);
                    }
                }break;
            }
        }
    }

    @BindLayout(layoutResId = cn.velmeno.shipper.R.layout.msg_list_item)
    static class ViewHolder extends BaseViewHolder<MsgCentreListFragment, MsgListItemVo> {

        @Bind(R.id.img_msgType)
        ImageView imgMsgType;           // 消息类型图片
        @Bind(R.id.tv_msgType)
        TextView tvMsgType;             // 消息类型
        @Bind(R.id.tv_msgTime)
        TextView tvMsgTime;             // 消息时间
        @Bind(R.id.tv_msgContent)
        TextView tvMsgContent;          // 消息内容

        public ViewHolder(View itemView, int visiblePosition) {
            super(itemView, visiblePosition);
        }
    }
}
