/*
 * Base ListView adapter. It inflates each row from the BindLayout annotation on the subclass's
 * view holder class and reuses holders through view tags. The constructor takes a Context or a
 * Fragment as owner. On each getView call the holder receives the position, the data list and that
 * owner before the subclass's setData fills the row. clean, addItem and notifyDataSetChanged(List)
 * change the list and refresh the view.
 */
package cn.velmeno.shipper.lib.base;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.utils.AnnotationUtils;

import java.util.List;

/**
 *ListView适配器
 */
public abstract class IBaseListAdapter<K,M extends Parcelable> extends BaseAdapter {

    protected List<M> mData;
    protected Context mContext;
    protected K mHolder;

    public IBaseListAdapter(Object object,List<M> dataList) {
        this.mData = dataList;
        // An object that is neither a Context nor a Fragment leaves mContext and mHolder null; the
        // Fragment branch needs the fragment attached so getActivity() returns its activity.
        if (object instanceof Context) {
            mContext = (Context) object;
            mHolder=(K)mContext;
        } else if (object instanceof Fragment) {
            mContext = ((Fragment) object).getActivity();
            mHolder=(K) object;
        }
    }

    /**
     * 清空Adapter
     */
    public void clean() {
        // Clears the list the caller passed in, since the adapter keeps that reference rather than
        // a copy.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新Adapter
     * @param newData
     */

    public void notifyDataSetChanged(List<M> newData){
        // Swaps in the new list reference; later clean and addItem calls act on it.
        this.mData = newData;
        this.notifyDataSetChanged();
    }

    /**
     * 添加子项
     * @param itemObject
     * */
    public void addItem(M itemObject){
        mData.add(itemObject);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseViewHolder viewHolder;
        if (convertView == null) {//复用ConverView
            int itemLayoutResId = 0;
            // A throwaway holder built with a null view and position -1 exists only to read its
            // class's BindLayout, so getViewHolder must accept those arguments; the BaseViewHolder
            // constructor skips binding for a null view.
            BindLayout bindLayout = AnnotationUtils.getDefinedAnnotationType(getViewHolder(null,-1).getClass(), BindLayout.class);
            if (bindLayout != null) {
                itemLayoutResId = bindLayout.layoutResId();
            }else {
                throw new NullPointerException("BindLayout == null");
            }
            // The parent gives the root layout's params; the row is not attached to it here.
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutResId, parent, false);
            viewHolder = getViewHolder(convertView,position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }
        // A recycled holder still carries the previous row's state, so position, data and owner
        // are reset on every call before setData runs.
        viewHolder.setPosition(position);
        viewHolder.setData(mData);
        viewHolder.setHolder(mHolder);
        setData(viewHolder, convertView, position);

        return convertView;
    }

    /**
     * @param contentView
     * @param visiblePosition
     * ViewHolder与子View绑定Butterknife
     * @return
     */
    public abstract BaseViewHolder getViewHolder(View contentView, int visiblePosition);

    /**
     * 处理Data
     *  @param holder
     * @param contentView
     * @param position
     */
    public abstract void setData(BaseViewHolder holder, View contentView, int position);

    public static class BaseViewHolder<K,M> {
        protected int position;
        protected List<M> mData;
        protected Context mContext;
        protected K mHolder;

        public BaseViewHolder(View contentView,int visiblePosition) {
            if (contentView != null) {
                ButterKnife.bind(this, contentView);
            }
        }

        public void setPosition(int position){
            this.position=position;
        }

        public void setData(List<M> data) {
            this.mData = data;
        }

        public void setHolder(K holder) {
            // Mirrors the adapter constructor: an owner that is neither a Context nor a Fragment
            // is ignored and the previous values stay.
            if (holder instanceof Context) {
                mContext = (Context) holder;
                mHolder=holder;
            } else if (holder instanceof Fragment) {
                mContext = ((Fragment) holder).getActivity();
                mHolder=holder;
            }
        }

    }


}
