/*
 * Lets the user pick an address either by checking one in the saved-address list or by choosing
 * province, city and county and typing the rest, then saves it as a new address. adrDataEntity is
 * the shared state: it is filled from the "adr_data" extra, replaced by a checked list item, or
 * created by the region picker. The Done button needs it to be non-null. Done first validates the
 * form and geocodes the detail address, then sends it to the server. On success it posts the
 * entity, now carrying the server's address_id, on the event bus and closes the screen. The list
 * is loaded once on start, leaving out the address whose id is in "selected_adr_id".
 */
package cn.velmeno.shipper.logic.pub;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.lbs.BaseLocationActivity;
import cn.velmeno.shipper.common.lbs.LocationConfig;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.ui.helper.CitySelectActivity;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.common.vo.AdrListVo;
import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.common.widget.AddMoreListView;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.logic.address.adapter.MyAdrPicListAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 从常用地址列表中更方便的选取地址信息.
 */
@BindLayout(layoutResId = R.layout.activity_select_adr_info_faster)
public class SelectAdrInfoFasterActivity extends BaseLocationActivity<SelectAdrInfoFasterActivity>
        implements MyAdrPicListAdapter.OnCheckCallback{

    /**
     * These are filled by the view binder and are null after unbind.
     */
    @Bind(R.id.tv_adrToCounty)
    TextView tvAdrToCounty;
    @Bind(R.id.rLayout_addAdr_select)
    RelativeLayout rLayoutAddAdrSelect;
    @Bind(R.id.edt_addAdr_adr)
    EditText edtAddAdrAdr;
    @Bind(R.id.edt_addAdr_linkName)
    EditText edtAddAdrLinkName;
    @Bind(R.id.edt_addAdr_linkMobile)
    EditText edtAddAdrLinkMobile;
    @Bind(R.id.lv_addmore)
    AddMoreListView lvAddmore;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * The adapter starts on this empty list, and the request result is handed to
     * adapter.notifyDataSetChanged(list).
     */
    private List<AdrListVo.DataEntity> listData = new ArrayList<AdrListVo.DataEntity>();
    private MyAdrPicListAdapter adapter;

    /**
     * When it comes from onCheckedData, this is the very object the adapter passed in, so the
     * setters in customABarOnclick write into that object.
     */
    private AdrListVo.DataEntity adrDataEntity;


    @Override
    public void initCustomABar() {
        abTitleTV.setText("添加地址");
        abActionTextBtn.setVisibility(View.VISIBLE);
        abActionTextBtn.setText("完成");
    }

    @Override
    public void customABarOnclick(View v) {
        switch (v.getId()) {
            // Each check shows one toast and breaks out of the switch, so the first failed check
            // stops the save. The checks run in order: region, detail, name, name format, mobile,
            // mobile format.
            case R.id.abActionTextBtn: {
                // 校验提交地址信息的接口
                if (adrDataEntity == null) {
                    toastShowShort("请选择地址");
                    break;
                }
                if (edtAddAdrAdr.getText().toString().isEmpty()) {
                    toastShowShort("请输入详细地址");
                    break;
                }
                if (edtAddAdrLinkName.getText().toString().isEmpty()) {
                    toastShowShort("请输入联系人姓名");
                    break;
                }
                // The name must be 2 to 15 characters, each in the CJK range U+4E00 to U+9FA5. A
                // three-character Chinese name passes, while "Tom" or a name with a space fails.
                if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{2,15}+$", edtAddAdrLinkName.getText().toString())) {
                    toastShowShort("真实姓名必须是2到15个汉字!");
                    edtAddAdrLinkName.requestFocus();
                    break;
                }
                if (edtAddAdrLinkMobile.getText().toString().isEmpty()) {
                    toastShowShort("请输入联系人电话");
                    break;
                }
                // An 11-digit mobile: a 3-digit prefix (13x, 14x, 15x, 17x, 18x or 19x) plus 8 digits. For
                // example, 13812345678 passes and 12345678901 fails.
                if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", edtAddAdrLinkMobile.getText().toString())) {
                    toastShowShort("请输入正确的手机号码!");
                    break;
                }
                // The form is copied into the entity before geocoding because getLatlon and
                // uploadSelectAdr both read from adrDataEntity, not from the fields.
                adrDataEntity.setTel(edtAddAdrLinkMobile.getText().toString());
                adrDataEntity.setName(edtAddAdrLinkName.getText().toString());
                adrDataEntity.setAddress(edtAddAdrAdr.getText().toString());
                // The dialog is dismissed in onLonLatFail when geocoding fails, or in the upload's
                // onFinish when it succeeds.
                showSpotsDialog();
                getLatlon(adrDataEntity.getAddress(), adrDataEntity.getCity_name(),
                        new OnSearchLonLatListener() {

                            @Override
                            public void onLonLatSuccess(double longitude, double latitude) {
                                uploadSelectAdr(
                                        String.valueOf(longitude),
                                        String.valueOf(latitude));
                            }

                            @Override
                            public void onLonLatFail(int rCode) {
                                if (rCode == 10) {
                                    toastShowShort("请填写正确的详细地址！");
                                } else {
                                    toastShowShort("获取地址经纬度失败");
                                }
                                // No upload starts on this path, so the dialog has to be closed
                                // here.
                                if (spotsDialog != null) {
                                    spotsDialog.dismiss();
                                }
                            }
                        });

                break;
            }

        }
    }

    /**
     * 上传选择地址的网络请求方法.
     * @param lon
     * @param lat
     */
    private void uploadSelectAdr(String lon, String lat) {
        // The request sends the region codes (province, city, district), not the display names.
        // Coordinates go as decimal strings, for example 116.397 becomes "116.397".
        AddAdrParam param = new AddAdrParam();
        param.token = mApplication.getToken();
        param.province = adrDataEntity.getProvince();
        param.city = adrDataEntity.getCity();
        param.district = adrDataEntity.getDistrict();
        param.tel = adrDataEntity.getTel();
        param.name = adrDataEntity.getName();
        param.address = adrDataEntity.getAddress();
        param.lng = lon;
        param.lat = lat;
        ClientAPIAdrRelated.newInstance(instance).createAddress(param, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                toastShowShort("请确认是否已经打开WiFi或者流量网络");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("添加地址失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {

                // The new id is read from the "address_id" key of the response's data object.
                String id = responseJsonBean.getData(JSONObject.class).getString("address_id");

                if (adrDataEntity == null) {
                    adrDataEntity = new AdrListVo.DataEntity();
                }
                adrDataEntity.setAddress_id(id);
                // Subscribers receive this same entity instance, with its form values and the new
                // id.
                BusProvider.getInstance().post(adrDataEntity);
                finish();
            }

            @Override
            public void onFinish() {
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected LocationConfig getLocationConfig() {
        return null;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        super.afterInjectView(savedInstanceState);
        // 对于地址详细信息处理
        adrDataEntity = getParcelableExtra("adr_data");
        if (adrDataEntity != null) {
            String simpleAdr = adrDataEntity.getProvince_name() +
                    adrDataEntity.getCity_name() +
                    adrDataEntity.getDistrict_name();
            tvAdrToCounty.setText(simpleAdr);
            edtAddAdrAdr.setText(adrDataEntity.getAddress());
            // Putting the cursor at the end lets typing continue after the prefilled detail text.
            UIHelper.moveEdtCursor(edtAddAdrAdr, edtAddAdrAdr.length());
            edtAddAdrLinkMobile.setText(adrDataEntity.getTel());
            edtAddAdrLinkName.setText(adrDataEntity.getName());
        }


        // 列表选择处理
        swiperefresh.setEnabled(false);
        // The adapter is attached before the request is sent, so the response always has an
        // adapter to update. This activity is both the adapter's context and its check callback.
        adapter = new MyAdrPicListAdapter(instance, listData);
        adapter.setCheckedCallback(instance);
        lvAddmore.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getMyAdrListData();
    }

    /**
     * 获取常用地址列表.
     */
    private void getMyAdrListData() {
        // Only the first page of 20 addresses is requested, and nothing here loads more. The empty
        // failure callbacks leave the list empty without any message.
        ClientAPIAdrRelated.newInstance(instance).getAddressList(1, 20, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {

            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                AdrListVo adrList = FastJsonUtils.parseToJavaObject(responseJsonBean.getData().toString(), AdrListVo.class);
                List<AdrListVo.DataEntity> datas = adrList.getData();
                List<AdrListVo.DataEntity> temp = new ArrayList<AdrListVo.DataEntity>();
                // 拿到已经选择地址的 addressId
                String selectedAdrId = getStringExtra("selected_adr_id");
                // 对列表进行去重，(已经选择好的地址信息，不需要在可选列表中进行选择。
                if(!TextUtils.isEmpty(selectedAdrId)) {
                    for (AdrListVo.DataEntity item : datas) {
                        if (!selectedAdrId.equals(item.getAddress_id())) {
                            temp.add(item);
                        }
                    }
                    adapter.notifyDataSetChanged(temp);
                } else {
                    adapter.notifyDataSetChanged(datas);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @OnClick(R.id.rLayout_addAdr_select)
    void onClickView() {
        // 选择：省、市、区（县）
        UIHelper.selectAddressToCounty(instance, new CitySelectActivity.Callback() {

            @Override
            public void selected(String prvStr, String prvCode, String cityStr,
                                 String cityCode, String countyStr, String countyCode) {

                // A new entity is created when nothing has been picked yet. An existing one keeps
                // its other values, such as its address_id, and only its region is replaced.
                if (adrDataEntity == null) {
                    adrDataEntity = new AdrListVo.DataEntity();
                }

                adrDataEntity.setProvince(prvCode);
                adrDataEntity.setProvince_name(prvStr);
                adrDataEntity.setCity(cityCode);
                adrDataEntity.setCity_name(cityStr);
                adrDataEntity.setDistrict(countyCode);
                adrDataEntity.setDistrict_name(countyStr);

                // A city name equal to the province name, or a county name equal to the city name,
                // is left out. For example, province "A", city "A" and county "B" show "AB".
                String adr = prvStr
                        + (cityStr.equals(prvStr) ? "" : cityStr)
                        + (countyStr.equals(cityStr) ? "" : countyStr);
                tvAdrToCounty.setText(adr);

            }
        });
    }

    @Override
    public boolean isRegisterOtto() {
        return true;
    }

    @Override
    public boolean isUnregister() {
        return true;
    }

    @Override
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }

    @Override
    public void onCheckedData(AdrListVo.DataEntity data) {
        // The checked item replaces any earlier choice, and all form fields are overwritten with
        // its values, including text the user has already typed.
        adrDataEntity = data;
        tvAdrToCounty.setText(
                adrDataEntity.getProvince_name() +
                        adrDataEntity.getCity_name() +
                        adrDataEntity.getDistrict_name()
        );
        edtAddAdrAdr.setText(adrDataEntity.getAddress());
        edtAddAdrLinkName.setText(adrDataEntity.getName());
        edtAddAdrLinkMobile.setText(adrDataEntity.getTel());
        // The cursor is moved only when the detail text is not empty.
        if (edtAddAdrAdr.getText().length() > 0) {
            UIHelper.moveEdtCursor(edtAddAdrAdr, edtAddAdrAdr.length());
        }
    }
}
