/*
 * Lets the user pick one saved address from a list with a checkbox on each row. checkStatus
 * records a checked flag for each row position. Tapping anywhere on a row clears every recorded
 * flag, checks the tapped position, redraws the list and reports the chosen entry through the
 * callback set by setCheckedCallback. That callback must be set before the first tap, or the tap
 * throws NullPointerException.
 */
package cn.velmeno.shipper.logic.address.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.AdrListVo.DataEntity;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.pub.SelectAdrInfoFasterActivity;

import java.util.HashMap;
import java.util.List;

public class MyAdrPicListAdapter extends IBaseListAdapter<SelectAdrInfoFasterActivity, DataEntity> {

    /**
     * Keyed by row position rather than by address, so a selection stays on its index if the list
     * contents change.
     */
    private HashMap<Integer, Boolean> checkStatus = new HashMap<Integer, Boolean>();
    private OnCheckCallback callbackListener ;

    public MyAdrPicListAdapter(Object holder, List<DataEntity> data) {
        super(holder, data);
    }

    @Override
    public BaseViewHolder getViewHolder(View contentView, int visiblePosition) {
        return (new ViewHolder(contentView, visiblePosition));
    }

    @Override
    public void setData(BaseViewHolder viewHolder, View convertView, final int position) {

        if(mData == null || mData.isEmpty()){ return;}
        DataEntity itemInfo = mData.get(position);
        final ViewHolder mViewHolder = (ViewHolder) viewHolder;

        mViewHolder.tvAdrLinkName.setText(itemInfo.getName());
        mViewHolder.tvAdrLinkMobile.setText(itemInfo.getTel());
        // Unlike the management list, this joins all four parts as they are, without dropping
        // repeated names.
        mViewHolder.tvAdrDetails.setText(itemInfo.getProvince_name() + itemInfo.getCity_name() + itemInfo.getDistrict_name() + itemInfo.getAddress());

        boolean flg = false;
        // A position drawn for the first time is recorded as unchecked, so the clearing loop in
        // the click handler reaches every row drawn so far.
        if(checkStatus.get(position) ==null || !checkStatus.get(position)){
            flg = false;
            checkStatus.put(position, flg);
        }else{
            flg = true;
        }

        mViewHolder.cboxMyAdr.setChecked(flg);
        // The listener is set again on each call because recycled rows are reused for other
        // positions; it captures this call's position and holder.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Integer key :checkStatus.keySet()){
                    checkStatus.put(key, false);
                }

                mViewHolder.cboxMyAdr.setChecked(true);
                checkStatus.put(position, mViewHolder.cboxMyAdr.isChecked());
                // Redraws all rows so those set to false lose their check mark. Example: with rows
                // 0 to 3 recorded and row 1 checked, tapping row 3 sets rows 0 to 2 to false and
                // row 3 to true.
                notifyDataSetChanged();
                callbackListener.onCheckedData(getItem(position));
            }
        });
        Timber.d("==============" + mViewHolder.cboxMyAdr.toString());
    }

    @BindLayout(layoutResId = R.layout.my_adr_pic_list_item)
    static class ViewHolder extends BaseViewHolder<SelectAdrInfoFasterActivity, DataEntity> {

        @Bind(R.id.tv_adrLinkName)
        TextView tvAdrLinkName;
        @Bind(R.id.tv_adrLinkMobile)
        TextView tvAdrLinkMobile;
        @Bind(R.id.tv_adrDetails)
        TextView tvAdrDetails;
        @Bind(R.id.cbox_myAdr)
        CheckBox cboxMyAdr;

        public ViewHolder(View contentView, int visiblePosition) {
            super(contentView, visiblePosition);
        }
    }

    public interface OnCheckCallback{
        public void onCheckedData(DataEntity data) ;
    }

    public void setCheckedCallback(OnCheckCallback callbackListener){
        this.callbackListener = callbackListener;
    }
}
