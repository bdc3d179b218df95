/*
 * Shows a dialog fragment with a grid of checkable options and returns the options the user
 * picked. The static show method stores the title, option list, context and callback in static
 * fields, then shows a new instance. onViewCreated reads those fields, builds the adapter over the
 * caller's list and seeds checkedItems from the options already flagged. Each cell's listeners
 * keep checkedItems and each option's isChecked flag in step. Two values are special: an "other"
 * entry opens an input dialog that appends a custom option, and a "不限" entry replaces the whole
 * selection and confirms at once.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.BaseVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.utils.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * 多项选择弹窗 + gridview
 */
public class MultiplePickDialog extends DialogFragment {
    /**
     * These fields are static, so they hold the arguments of the latest show call and every
     * instance reads those; show must run before the view is created.
     */
    private static String mTitle;
    private static List<KVInfo> mItemValueList;
    private static Context mContext;

    private static MultiplePickDialogCallback mCallback;
    private GridView gv;
    private static MultiplePickDialog dialog;
    private MultiplePickDialogAdapter adapter;
    /**
     * This list, not the isChecked flags, is what okAction receives. It starts with the items
     * already flagged in the caller's list.
     */
    List<KVInfo> checkedItems = new ArrayList<KVInfo>();

    /**
     * 多项选择回调接口
     */
    public interface MultiplePickDialogCallback {
        /**
         * Receives the dialog's checkedItems list itself, not a copy, in the order the items were
         * added to it.
         */
        void okAction(List<KVInfo> choiceItems);

        void cancelAction(DialogFragment dialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_multiple_pic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleTextview = (TextView) view.findViewById(R.id.tv_title);
        titleTextview.setText(mTitle);
        gv = (GridView) view.findViewById(R.id.gv_content);

        // The adapter holds the caller's own list, so the isChecked flags it sets change the
        // caller's objects.
        adapter = new MultiplePickDialogAdapter(mContext, mItemValueList);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Seeds the selection with the options the caller had already flagged; e.g. flags [true,
        // false, true] leave checkedItems holding the first and third option.
        for (int i = 0; i < mItemValueList.size(); i++) {
            if (mItemValueList.get(i).isChecked) checkedItems.add(mItemValueList.get(i));
        }

        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it can still use the fragment it is handed.
                mCallback.cancelAction(MultiplePickDialog.this);
                dismiss();
            }
        });

        view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the live selection: the seeded options plus every change made through
                // the cells.
                mCallback.okAction(checkedItems);
                dismiss();

            }
        });
    }

    /**
     * Stores the arguments in the static fields and shows a new instance in one transaction. That
     * transaction first removes any fragment under the same tag and is added to the back stack, so
     * repeated calls leave a single dialog.
     */
    public static MultiplePickDialog show(FragmentActivity act, String title, List<KVInfo> itemValueList, MultiplePickDialogCallback callback) {
        mTitle = title;
        mItemValueList = itemValueList;
        mContext = act;
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag("MultiplePickDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialog = new MultiplePickDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.blend_theme_dialog);
        dialog.show(ft, "MultiplePickDialog");
        // The callback is set after show, but the transaction commits later on the main thread, so
        // the view and its buttons are created after this assignment.
        mCallback = callback;
        return dialog;
    }


    /**
     * Grid adapter over the option list; setData wires each cell to its KVInfo.
     */
    class MultiplePickDialogAdapter extends IBaseListAdapter<Activity, KVInfo> {
        public MultiplePickDialogAdapter(Object holder, List data) {
            super(holder, data);
        }

        @Override
        public BaseViewHolder getViewHolder(View contentView, int visiblePosition) {
            return new MultiplePickDialogAdapter.ViewHolder(contentView, visiblePosition);
        }

        @BindLayout(layoutResId = R.layout.dialog_multiple_pic_item)
        class ViewHolder extends BaseViewHolder<Activity, KVInfo> {
            @Bind(R.id.text)
            CheckBox text;

            public ViewHolder(View contentView, int visiblePosition) {
                super(contentView, visiblePosition);
            }
        }

        @Override
        public void setData(BaseViewHolder viewHolder, View convertView, final int position) {

            // An empty or missing list leaves the cell unbound.
            if (mData == null || mData.isEmpty()) {
                return;
            }
            final KVInfo item = mData.get(position);
            final ViewHolder mViewHolder = (ViewHolder) viewHolder;
            mViewHolder.text.setText(item.getValue());

            // The cell state follows item.isChecked so a reused cell shows its current item's
            // state. The listeners of the item the cell showed before are removed first, so
            // setting the state and later taps reach only this item.
            mViewHolder.text.setOnCheckedChangeListener(null);
            mViewHolder.text.setOnClickListener(null);
            if (item.isChecked) {
                mViewHolder.text.setChecked(true);
            } else {
                mViewHolder.text.setChecked(false);
            }
            Timber.d("++++++++++++++++++++++++++++" + item.getValue() + "--" + position);
            // An "other" cell gets a fixed look and only a click listener. With no checked-change
            // listener, toggling it never touches checkedItems, and the click opens the input
            // dialog instead.
            if ("其他".equals(item.getValue()) || "其它".equals(item.getValue())) {
                mViewHolder.text.setBackgroundResource(R.drawable.cbox_single_bg_selected);
                mViewHolder.text.setTextColor(mContext.getResources().getColor(R.color.grey51));
                mViewHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("---------------------去填写其它的车型以便收集");
                        //list界面显示dialog

                        showEditDialog();

                    }
                });

            } else {
                // A "不限" cell gets both listeners. A CheckBox toggles before its click listener
                // runs, so by then onCheckedChanged has already added the item. The click then
                // clears the whole selection and all flags, adds the item back alone and confirms.
                // E.g. with A checked, tapping "不限" goes from [A, 不限] to [不限], and okAction
                // receives that list.
                if ("不限".equals(item.getValue())) {
                    mViewHolder.text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mViewHolder.text.isChecked()) {
                                Timber.d("-------------不限");
                                if (!checkedItems.isEmpty()) {
                                    checkedItems.clear();
                                    for (int i = 0; i < mItemValueList.size(); i++) {
                                        mItemValueList.get(i).setIsChecked(false);
                                    }
                                }
                                checkedItems.add(item);
                                item.setIsChecked(true);

                                // Without a callback nothing is reported and the dialog stays
                                // open.
                                if (mCallback != null) {
                                    mCallback.okAction(checkedItems);
                                    dismiss();
                                }

                            }




                        }
                    });

                }
                // Every cell except an "other" one mirrors its checked state into the item's flag
                // and into checkedItems. Checking a cell adds its item, and unchecking removes it.
                mViewHolder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setIsChecked(true);
                            checkedItems.add(item);
                        } else if (!isChecked) {
                            item.setIsChecked(false);
                            checkedItems.remove(item);
                        }
                    }
                });
            }
        }

        /**
         * Asks for a custom value. A non-empty answer becomes a checked option with code "-2",
         * appended to the caller's list and to checkedItems.
         */
        private void showEditDialog() {
            EditDialog.show((FragmentActivity) mContext, "请输入车型", new EditDialog.EditDialogCallback() {
                @Override
                public void okAction(String editStr) {
                    Timber.d("----------------=========" + editStr);

                    // Null or empty input leaves both lists untouched.
                    if (!TextUtils.isEmpty(editStr)) {
                        KVInfo kvInfo = new KVInfo();
                        kvInfo.setValue(editStr);
                        kvInfo.setCode("-2");
                        kvInfo.setIsChecked(true);
                        mItemValueList.add(kvInfo);
                        checkedItems.add(kvInfo);

                        // A new adapter is set so the grid redraws with the appended option; the
                        // outer adapter field is replaced too.
                        adapter = new MultiplePickDialogAdapter(mContext, mItemValueList);
                        gv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void cancelAction(DialogFragment dialogFragment) {

                }
            });

        }


    }


    /**
     * Option carried in the list and across parcels: display text, code and checked flag.
     */
    public static class KVInfo extends BaseVo {
        String value;
        String code;
        boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public KVInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeToParcel and the Parcel constructor must keep the same field order: value,
            // code, then the flag.
            dest.writeString(this.value);
            dest.writeString(this.code);
            // The flag goes out as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
        }

        protected KVInfo(Parcel in) {
            this.value = in.readString();
            this.code = in.readString();
            this.isChecked = in.readByte() != 0;
        }

        /**
         * Creator the Parcelable machinery uses to rebuild single items and arrays of them.
         */
        public static final Parcelable.Creator<KVInfo> CREATOR = new Parcelable.Creator<KVInfo>() {
            public KVInfo createFromParcel(Parcel source) {
                return new KVInfo(source);
            }

            public KVInfo[] newArray(int size) {
                return new KVInfo[size];
            }
        };
    }
}
