/*
 * Popup for picking an order type in the shipment order search: a full-screen grid of six CheckBox
 * items, the first of which starts checked. setPop must run before showOrderPop, because it sets
 * the anchor and the content that showOrderPop shows under that anchor. The TextAdapter keeps
 * which item is checked in a position map. A tap stores the choice, rebinds the grid, sends the
 * position and label to the callback given to showOrderPop, and closes the popup. Each close flips
 * the anchor CheckBox's checked state.
 */
package cn.velmeno.shipper.common.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.BaseVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <strong>我的发货订单->搜索->选择订单类型</strong>
 */
public class MyOrderSearchPopWin extends PopupWindow {
    /**
     * Layout inflated once in the constructor and set as the content view in setPop.
     */
    private View conentView;
    private Activity context;
    private CheckBox anchorView;
    /**
     * Set by showOrderPop and called by the adapter when an item is tapped.
     */
    private PopWinListItemCallback popWinListItemCallback;
    public MyOrderSearchPopWin(Activity act) {

        // Inflated with a null parent, so the root's layout params are supplied by setWidth and
        // setHeight in setPop.
        conentView = LayoutInflater.from(act).inflate(R.layout.my_order_search_type, null);
        context = act;
    }

    /**
     * Builds the grid and popup settings; an animationStyleResId of 0 keeps the default animation.
     */
    public void setPop(int animationStyleResId, CheckBox anchor){
        anchorView = anchor;
        //初始化按钮 文字
        GridView gridView = (GridView) conentView.findViewById(R.id.gv_myOrderSeachType);
        List<TextBean> list = new ArrayList<>();
        Resources resources = context.getResources();
        // Label order fixes the positions sent to the callback: 0 all, 1 wait, 2 complete, 3
        // arrive, 4 error, 5 cancel.
        String[] items = new String[]{
                resources.getString(R.string.order_search_all),
                resources.getString(R.string.order_search_wait),
                resources.getString(R.string.order_search_complete),
                resources.getString(R.string.order_search_arrive),
                resources.getString(R.string.order_search_error),
                resources.getString(R.string.order_search_cancel),
        };
        for (String item : items) {
            TextBean textBean = new TextBean();
            textBean.setText(item);
            list.add(textBean);
        }
        TextAdapter textAdapter = new TextAdapter(context, list);
        gridView.setAdapter(textAdapter);
        textAdapter.notifyDataSetChanged();

        // 触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图才行
        conentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (isShowing()) { dismiss();
                }
                return true;
            }
        });
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Popup outside-touch dismissal needs a background drawable, so an empty BitmapDrawable is
        // set.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        if (animationStyleResId != 0) {
            setAnimationStyle(animationStyleResId);
        }

    }

    /**
     * 显示弹出框
     *
     * @param popWinListItemCallback 选中订单类型后的回调
     */
    public void showOrderPop(@NonNull PopWinListItemCallback popWinListItemCallback) {
        this.popWinListItemCallback = popWinListItemCallback;
        // Update applies any settings changed since setPop before the popup is shown below the
        // anchor.
        update();
        showAsDropDown(anchorView);
    }

    public interface PopWinListItemCallback{
        void onPopWinItemClick(int position, String text);
    }

    /**
     * After closing, the anchor's checked state is flipped; if the anchor was checked while open,
     * it is unchecked on close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (anchorView != null && anchorView instanceof CheckBox){
            if (anchorView.isChecked()){
                anchorView.setChecked(false);
            }else {
                anchorView.setChecked(true);
            }
        }
    }

    class TextAdapter extends IBaseListAdapter<Object, TextBean>{
        /**
         * Maps grid position to checked state; a missing key counts as unchecked, and position 0
         * starts checked, so the all option is preselected.
         */
        private HashMap<Integer,Boolean> checkStatus = new HashMap<>();
        public TextAdapter(Object holder, List<TextBean> data) {
            super(holder, data);

            checkStatus.put(0, true);
        }

        @Override
        public BaseViewHolder getViewHolder(View contentView, int position) {
            return new ViewHolder(contentView, position);
        }

        @Override
        public void setData(BaseViewHolder holder, View view, final int position) {
            // Nothing is bound when the list is empty.
            if (mData != null && !mData.isEmpty()) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.text.setText(mData.get(position).getText());
                boolean flg;
                // Positions with no entry get one set to false, so the click handler can later
                // reset them along with the rest.
                if(checkStatus.get(position) == null || !checkStatus.get(position)) {
                    checkStatus.put(position, false);
                    flg = false;
                } else {
                    flg = true;
                }
                viewHolder.text.setChecked(flg);
                // The checked item is disabled so it cannot be tapped again; the others stay
                // enabled.
                if (viewHolder.text.isChecked()){
                    viewHolder.text.setEnabled(false);
                }else {
                    viewHolder.text.setEnabled(true);
                }
                viewHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every stored position is cleared before the tapped one is
                        // set. For example, if 0 is checked and position 3 is tapped, 0 becomes
                        // false, 3 becomes true, and after the rebind 3 is checked and disabled
                        // while 0 is unchecked and enabled.
                        for(int p : checkStatus.keySet()) {
                            checkStatus.put(p, false);
                        }
                        viewHolder.text.setChecked(true);
                        checkStatus.put(position, viewHolder.text.isChecked());
                        // Rebinding refreshes the check and enabled states of every visible item
                        // from the map.
                        TextAdapter.this.notifyDataSetChanged();
                        if (viewHolder.text.isChecked()){
                            // Reports the tapped position and its label text, such as 3 and the
                            // arrive string.
                            popWinListItemCallback.onPopWinItemClick(position, mData.get(position).getText());
                            //关闭弹窗
                            dismiss();
                        }

                    }
                });
            }
        }
        @BindLayout(layoutResId = R.layout.my_order_search_gv_item)
        class ViewHolder extends BaseViewHolder {
            @Bind(R.id.text)
            CheckBox text;
            public ViewHolder(View contentView, int position) {
                super(contentView, position);
            }
        }
    }

    /**
     * List item holding one label; it is parcelable and writes only the text field.
     */
    static class TextBean extends BaseVo{
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read in the Parcel constructor; there is only one string.
            dest.writeString(this.text);
        }

        public TextBean() {
        }

        protected TextBean(Parcel in) {
            this.text = in.readString();
        }

        public static final Parcelable.Creator<TextBean> CREATOR = new Parcelable.Creator<TextBean>() {
            @Override
            public TextBean createFromParcel(Parcel source) {
                return new TextBean(source);
            }

            @Override
            public TextBean[] newArray(int size) {
                return new TextBean[size];
            }
        };
    }
}
