/*
 * Screen for creating a new delivery address, or for editing or deleting an existing one, chosen
 * by the operate_type intent extra read in afterInjectView. In edit mode the form is prefilled
 * from a parcelable address item. The top-bar action deletes it after a confirmation dialog, and
 * the modify button validates the form and sends an update. In add mode the action button
 * validates, geocodes the detailed address within the chosen city, then creates the address with
 * the found coordinates. The region picker fills the province, city and county code and name
 * fields that both save paths send, and each result is posted on the event bus before the screen
 * closes.
 */
package cn.velmeno.shipper.logic.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.velmeno.shipper.common.ui.helper.MuCustomViewDialog;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.common.vo.AdrListVo;
import cn.velmeno.shipper.common.vo.Event.AddAdrEvent;
import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.lib.widget.FButton;

/**
 * 添加地址和修改地址 Description:AddOrEditeAddressActivity
 */
@BindLayout(layoutResId = R.layout.activity_add_address)
public class AddOrEditeAddressActivity extends BaseLocationActivity<AddOrEditeAddressActivity> {

    /**
     * The generated view binder fills these views, and they are null before bind runs and again
     * after unbind.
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
    //编辑地址
    @Nullable
    @Bind(R.id.fbtn_modify)
    FButton fbntModify;

    //新增地址参数
    private String provinCodeStr;
    /**
     * Region codes and names are set from the edited item or by the picker in onClickView. An
     * empty province code is what both validators treat as no region chosen.
     */
    private String cityCodeStr;
    private String countyCodeStr;
    private String provinNameStr;
    private String cityNameStr;
    private String countyNameStr;

    /**
     * saveAdr keeps the trimmed form values here so that uploadSelectAdr can still read them after
     * the asynchronous geocode returns.
     */
    private String adrDetailsStr;
    private String linkNameStr;
    private String linkMobile;

    /**
     * Position of the item in the caller's list, read from the adr_select_position extra in edit
     * mode.
     */
    private int listPosition;

    //address Item
    private AdrListVo.DataEntity dataEntity;

    /**
     * Intent extra key. Any value other than OPERATE_ADD_ADR is treated as edit mode.
     */
    public static final String OPERATE_TYPE = "operate_type";
    private String operateType;
    public static final String OPERATE_EDIT_ADR = "add_edit";
    public static final String OPERATE_ADD_ADR = "add_adr";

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
    public void initCustomABar() {

        abTitleTV.setText("");
        abActionTextBtn.setVisibility(View.VISIBLE);
        abActionTextBtn.setText("");
    }


    @Override
    public void customABarOnclick(View view) {
        // The single top-bar action button changes meaning by mode: it saves in add mode and
        // deletes, after confirmation, otherwise.
        switch (view.getId()) {
            case R.id.abActionTextBtn:
                // operateType is set in afterInjectView, and equals is called on it, so the extra
                // must be present.
                if (operateType.equals(OPERATE_ADD_ADR)) {
                    //保存
                    saveAdr();
                } else {
                    //删除
                    MuCustomViewDialog.show(instance, "提示", R.layout.dialog_update_hint, new MuCustomViewDialog.MuCustomViewDialogCallback() {
                        @Override
                        public void ok(View[] responseVies) {
                            // Deletion starts only from the dialog's ok callback, and cancel does
                            // nothing.
                            delete();
                        }

                        @Override
                        public void cancle() {
                        }
                    }, new int[]{R.id.tv_downloadVersion_description}, new String[]{"确定要删除地址吗"}, true);
                }
                break;
            default:
                break;
        }
    }

    private void delete() {
        // Deletes by the edited item's id with the session token. dataEntity is set only in edit
        // mode, which is the only mode whose action button reaches this call.
        ClientAPIAdrRelated.newInstance(instance).deleteAddress(dataEntity.getAddress_id(), mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {

            @Override
            public void notOpenLocalNet() {
                toastShowShort("请确认是否已经打开WiFi或者流量网络");
            }

            @Override
            public void onStart() {
                showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("删除失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("删除成功");
                //发送event更新
                BusProvider.getInstance().post(new AdrDeleteOttoEvent());
                finish();
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog that onStart showed.
                spotsDialog.dismiss();
            }
        });
    }

    public static class AdrDeleteOttoEvent {
    }

    @Override
    protected LocationConfig getLocationConfig() {
        return null;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        super.afterInjectView(savedInstanceState);
        operateType = getStringExtra(OPERATE_TYPE);
        // The edit branch expects the adr_item_to_update parcelable and shows the modify button.
        if (!operateType.equals(OPERATE_ADD_ADR)) {

            //如果是编辑地址,接受参数
            abTitleTV.setText("编辑地址");
            abActionTextBtn.setText("删除");
            fbntModify.setVisibility(View.VISIBLE);
            //通过intent传递
            dataEntity = getIntent().getParcelableExtra("adr_item_to_update");

            // Province, city and district names are joined with no separator, the same way the
            // picker callback writes the label.
            tvAdrToCounty.setText(dataEntity.getProvince_name() + dataEntity.getCity_name() + dataEntity.getDistrict_name());
            edtAddAdrAdr.setText(dataEntity.getAddress());
            // Moves the cursor to the end of the prefilled detail text.
            UIHelper.moveEdtCursor(edtAddAdrAdr, edtAddAdrAdr.length());

            edtAddAdrLinkMobile.setText(dataEntity.getTel());
            edtAddAdrLinkName.setText(dataEntity.getName());
            // Copying the item's codes and names into the shared fields lets saveUpdate pass its
            // region check and resend the current region unless the user picks another.
            provinCodeStr = dataEntity.getProvince();
            provinNameStr = dataEntity.getProvince_name();
            cityCodeStr = dataEntity.getCity();
            cityNameStr = dataEntity.getCity_name();
            countyCodeStr = dataEntity.getDistrict();
            countyNameStr = dataEntity.getDistrict_name();
            listPosition = getIntExtra("adr_select_position");
        } else {
            //add
            abTitleTV.setText("新增地址");
            abActionTextBtn.setText("保存");
        }
    }

    //edite adr
    @OnClick(R.id.fbtn_modify)
    void saveUpdate() {
        // These locals shadow the fields of the same names. They are final so the success callback
        // can write them back into dataEntity.
        final String adrDetailsStr = edtAddAdrAdr.getText().toString();
        final String linkNameStr = edtAddAdrLinkName.getText().toString();
        final String linkMobile = edtAddAdrLinkMobile.getText().toString();

        // Checks run in order and stop at the first failure, showing one toast. Only some branches
        // also move focus to the offending field.
        if (TextUtils.isEmpty(provinCodeStr)) {
            toastShowShort("请选择地址");
        } else if (TextUtils.isEmpty(adrDetailsStr)) {
            toastShowShort("请补填详细地址");
            edtAddAdrAdr.requestFocus();
        } else if (TextUtils.isEmpty(linkNameStr)) {
            toastShowShort("请输入联系人姓名");
        } else if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{2,15}+$", linkNameStr)) {
            toastShowShort("真实姓名必须是2到15个汉字!");
            edtAddAdrLinkName.requestFocus();
        } else if (TextUtils.isEmpty(linkMobile)) {
            toastShowShort("请输入联系人电话");
        } else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", linkMobile)) {
            toastShowShort("请输入正确的手机号码!");
            edtAddAdrLinkMobile.requestFocus();
        } else {
            final AddAdrParam param = new AddAdrParam();
            param.token = mApplication.getToken();
            param.address = adrDetailsStr;
            param.province = provinCodeStr;
            param.city = cityCodeStr;
            param.district = countyCodeStr;
            param.name = linkNameStr;
            param.tel = linkMobile;
            // The update is keyed by the edited item's id, and unlike create it sends no
            // coordinates.
            param.id=dataEntity.getAddress_id();
            ClientAPIAdrRelated.newInstance(instance).updateAddress(param, new ClientAPIAbstract.MyHttpRequestCallback() {

                @Override
                public void notOpenLocalNet() {
                    toastShowShort("请确认是否已经打开WiFi或者流量网络");
                }

                @Override
                public void onStart() {
                    showSpotsDialog();
                }

                @Override
                public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                    toastShowShort("更新失败");
                }

                @Override
                public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                    // The in-memory item changes only after the server accepts the update, so
                    // subscribers receiving it see the sent values.
                    dataEntity.setAddress(adrDetailsStr);
                    dataEntity.setName(linkNameStr);
                    dataEntity.setTel(linkMobile);
                    dataEntity.setProvince_name(provinNameStr);
                    dataEntity.setProvince(provinCodeStr);
                    dataEntity.setCity_name(cityNameStr);
                    dataEntity.setCity(cityCodeStr);
                    dataEntity.setDistrict(countyCodeStr);
                    dataEntity.setDistrict_name(countyNameStr);

                    // The edited item itself is posted as the event payload.
                    BusProvider.getInstance().post(dataEntity);
                    toastShowShort("更新成功");
                    finish();
                }

                @Override
                public void onFinish() {
                    spotsDialog.dismiss();
                }
            });
        }
    }

    private void saveAdr() {
        // The trimmed values are stored in fields rather than locals because uploadSelectAdr reads
        // them once the geocode callback fires.
        adrDetailsStr = edtAddAdrAdr.getText().toString().trim();
        linkNameStr = edtAddAdrLinkName.getText().toString().trim();
        linkMobile = edtAddAdrLinkMobile.getText().toString().trim();

        if (TextUtils.isEmpty(provinCodeStr)) {
            toastShowShort("请选择地址");
        } else if (TextUtils.isEmpty(adrDetailsStr)) {
            toastShowShort("请补填详细地址");
            edtAddAdrAdr.requestFocus();
        } else if (TextUtils.isEmpty(linkNameStr)) {
            toastShowShort("请输入联系人姓名");
            edtAddAdrLinkName.requestFocus();
        } else if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{2,15}+$", linkNameStr)) {
            toastShowShort("真实姓名必须是2到15个汉字!");
            edtAddAdrLinkName.requestFocus();
        } else if (TextUtils.isEmpty(linkMobile)) {
            toastShowShort("请输入联系人电话");
            edtAddAdrLinkMobile.requestFocus();
        } else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", linkMobile)) {
            toastShowShort("请输入正确的手机号码!");
            edtAddAdrLinkMobile.requestFocus();
        } else {
            // The loading dialog shown here stays up through the create request. uploadSelectAdr's
            // onStart shows nothing, and its onFinish dismisses this same dialog.
            showSpotsDialog();
            //搜索经纬度
            getLatlon(adrDetailsStr, cityNameStr, new OnSearchLonLatListener() {
                @Override
                public void onLonLatSuccess(double lon, double lat) {
                    uploadSelectAdr(String.valueOf(lon), String.valueOf(lat));
                }

                @Override
                public void onLonLatFail(int errorCode) {
                    // Error code 10 gets a message asking for a correct detailed address, and
                    // every other code gets a generic failure message.
                    if (errorCode == 10) {
                        toastShowShort("请填写正确的详细地址！");
                    } else {
                        toastShowShort("获取地址经纬度失败");
                    }
                    // The dialog must be closed here because no create request, and so no
                    // onFinish, follows a geocode failure.
                    if (spotsDialog != null) {
                        spotsDialog.dismiss();
                    }
                }
            });
        }
    }

    private void uploadSelectAdr(String lon, String lat) {
        // Builds the create request from the fields set by saveAdr and the picker, plus the
        // coordinates as text. For example, a longitude of 116.4 is sent as "116.4".
        AddAdrParam param = new AddAdrParam();
        param.token = mApplication.getToken();
        param.address = adrDetailsStr;
        param.province = provinCodeStr;
        param.city = cityCodeStr;
        param.district = countyCodeStr;
        param.name = linkNameStr;
        param.tel = linkMobile;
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
                toastShowShort("添加地址成功");
                AddAdrEvent event = new AddAdrEvent();
                //这里直接给true就可以了
                event.setStatus(true);
                // Subscribers get an AddAdrEvent with status true, and the new address itself is
                // not included.
                BusProvider.getInstance().post(event);
                finish();
            }

            @Override
            public void onFinish() {
                spotsDialog.dismiss();
            }
        });
    }

    @Nullable
    @OnClick(R.id.rLayout_addAdr_select)
    //地址选择
    public void onClickView(View view) {
        //拼接地址
        UIHelper.selectAddressToCounty(instance, new CitySelectActivity.Callback() {

            @Override
            public void selected(String prvStr, String prvCode, String cityStr, String cityCode, String countyStr, String countyCode) {
                provinCodeStr = prvCode;
                cityCodeStr = cityCode;
                countyCodeStr = countyCode;
                provinNameStr = prvStr;
                cityNameStr = cityStr;
                countyNameStr = countyStr;

                tvAdrToCounty.setText(prvStr + cityStr + countyStr);
            }
        });
    }
}
