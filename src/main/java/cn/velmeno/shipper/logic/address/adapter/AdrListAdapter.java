/*
 * Fills the address management list: setData puts contact name, phone and a composed address
 * string into each row. Each row's two layouts open the publish-goods screen with that address as
 * start (ADR_TYPE 0) or end (ADR_TYPE 1). The rows come from the list the fragment passes in, and
 * clicks reach the fragment through the holder's mHolder.
 */
package cn.velmeno.shipper.logic.address.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.AdrListVo.DataEntity;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.logic.address.AddressListManageFragment;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import java.util.List;

public class AdrListAdapter extends IBaseListAdapter<AddressListManageFragment, DataEntity> {


    public AdrListAdapter(Object holder, List<DataEntity> data) {
        super(holder, data);
    }

    @Override
    public BaseViewHolder getViewHolder(View contentView, int position) {
        return (new ViewHolder(contentView, position));
    }

    @Override
    public void setData(BaseViewHolder viewHolder, View convertView, final int position) {
        // A null or empty list leaves the row untouched.
        if(mData == null || mData.isEmpty()){ return;}

        DataEntity  addressInfo = mData.get(position);
        ViewHolder mViewHolder = (ViewHolder) viewHolder;

        String pName = addressInfo.getProvince_name();
        String cName = addressInfo.getCity_name();
        String dName = addressInfo.getDistrict_name();
        String adr = addressInfo.getAddress();

        // Each part is appended only when it differs from the part just before it, so a name
        // repeated at the next level appears once. Example: province "Shanghai", city "Shanghai",
        // district "Pudong", address "X Road" gives "ShanghaiPudongX Road". Only neighbouring
        // parts are compared, and any null part throws NullPointerException here or at its equals
        // call.
        StringBuilder sb = new StringBuilder(pName);
        if(!cName.equals(pName)) sb.append(cName);
        if(!dName.equals(cName)) sb.append(dName);
        if(!adr.equals(dName)) sb.append(adr);

        mViewHolder.tvAdrDetails.setText(sb.toString());
        mViewHolder.tvAdrLinkName.setText(addressInfo.getName());
        mViewHolder.tvAdrLinkMobile.setText(addressInfo.getTel());
    }

    @BindLayout(layoutResId = R.layout.address_manage_list_item)
    static class ViewHolder extends BaseViewHolder<AddressListManageFragment, DataEntity> {

        @Bind(R.id.tv_adrLinkName)
        TextView tvAdrLinkName;
        @Bind(R.id.tv_adrLinkMobile)
        TextView tvAdrLinkMobile;
        @Bind(R.id.tv_adrDetails)
        TextView tvAdrDetails;
        @Bind(R.id.lLayout_start)
        LinearLayout lLayoutStart;
        @Bind(R.id.lLayout_end)
        LinearLayout lLayoutEnd;

        public ViewHolder(View contentView, int visiblePosition) {
            super(contentView, visiblePosition);
        }

        /**
         * The extra tells the publish screen which end of the shipment this address fills: 0 for
         * the start layout and 1 for the end layout. The entry at the holder's position goes with
         * it.
         */
        @OnClick({R.id.lLayout_start, R.id.lLayout_end})
        public void click(View view){
            Intent i = new Intent(mHolder.act, PubGoodsActivity.class);
            switch (view.getId()){
                case R.id.lLayout_start:
                    i.putExtra(AddressListManageFragment.ADR_TYPE, 0);
                    break;
                case R.id.lLayout_end:
                    i.putExtra(AddressListManageFragment.ADR_TYPE, 1);
                    break;
            }
            i.putExtra(AddressListManageFragment.ADR_ITEM_INFO_INTENT_KEY, mData.get(position));
            mHolder.startActivity(i);
        }
    }
}
