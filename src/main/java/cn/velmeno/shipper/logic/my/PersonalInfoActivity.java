/*
 * Screen that shows and edits the user's profile. After views are injected, it fills the mobile
 * field from mApplication and fetches the profile, which fills email, address, fax and the region
 * label and stores the province, city and district codes. Those three code fields are shared
 * state: the fetch sets them, the region picker overwrites them, and save sends whatever they
 * hold. The action-bar text button triggers saving, which validates the entries, posts a
 * MyInfoParam and closes the screen on success.
 */
package cn.velmeno.shipper.logic.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIPersonalRelated;
import cn.velmeno.shipper.common.ui.helper.CitySelectActivity;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.common.vo.PersonalInfoVo;
import cn.velmeno.shipper.common.vo.params.MyInfoParam;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.RegexUtil;

/**
 * 个人资料
 */
@BindLayout(layoutResId = R.layout.activity_personal_info)
public class PersonalInfoActivity extends BaseActivity<PersonalInfoActivity> {

    @Bind(R.id.edt_myMobile)
    EditText edtMyMobile;

    @Bind(R.id.edt_myFax)
    EditText edtMyFax;

    @Bind(R.id.edt_myEmail)
    EditText edtMyEmail;

    @Bind(R.id.edt_myAdr)
    EditText edtMyAdr;

    @Bind(R.id.tv_adrToCounty)
    TextView tvAdrToCounty;

    /**
     * These hold region codes, not display names; tvAdrToCounty shows the names. They stay null
     * until the fetch succeeds or the user picks a region.
     */
    private String provinCodeStr; //省市区
    private String cityCodeStr;
    private String countyCodeStr;

    /**
     * Shows the action-bar text button as the save control; its clicks arrive in
     * customABarOnclick.
     */
    @Override
    public void initCustomABar() {
        abTitleTV.setText("我的资料");
        //保存按钮
        abActionTextBtn.setVisibility(View.VISIBLE);
        abActionTextBtn.setText("保存");

    }

    @Override
    public void customABarOnclick(View view) {
        switch (view.getId()) {
            case R.id.abActionTextBtn: //保存按钮
                save();
                break;
        }
    }

    /**
     * 保存提交
     */
    private void save() {
        // Values are trimmed before validation and sending, so an email made only of spaces counts
        // as empty and skips the email check.
        String fax = edtMyFax.getText().toString().trim();
        String address = edtMyAdr.getText().toString().trim();
        String email = edtMyEmail.getText().toString().trim();

        // 判断email
        if (!"".equals(email) && !RegexUtil
                .Validate("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
                        email)) {
            toastShowShort("请输入正确的电子邮箱!");
        } else if (!TextUtils.isEmpty(edtMyAdr.getText().toString()) && TextUtils.isEmpty(tvAdrToCounty.getText().toString())) {
            // An address typed without a chosen region is refused; this check reads the untrimmed
            // address text, and an empty address with no region is allowed.
            toastShowShort("请选择省市区");
        } else {
            // 个人信息
            MyInfoParam param = new MyInfoParam();
            param.fax = fax;
            param.address = address;
            param.email = email;
            // The codes come from the last fetch or picker selection; the mobile number is not
            // part of the request.
            param.province = provinCodeStr;
            param.city = cityCodeStr;
            param.district = countyCodeStr;

            ClientAPIPersonalRelated.newInstance(instance).updatePersonalInfo(param, new ClientAPIAbstract.MyHttpRequestCallback() {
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
                    toastShowShort("更新成功");
                    // Success closes the screen; failure keeps it open with the entered values.
                    finish();
                }

                @Override
                public void onFinish() {
                    spotsDialog.dismiss();
                }
            });

        }
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // The mobile number comes from the login session, not the profile response, and save never
        // reads this field.
        edtMyMobile.setText(mApplication.getLoginMobile()); //手机号
        //获得个人信息 填充页面
        getPersonalInfo();
    }

    /**
     * 获取个人资料
     */
    public void getPersonalInfo() {
        ClientAPIPersonalRelated.newInstance(instance).getPersonalInfo(mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                toastShowShort("请确认是否已经打开WiFi或者流量网络");
                // Both a missing network and a failed fetch close the screen instead of leaving an
                // empty form.
                finish();
            }

            @Override
            public void onStart() {
                showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("获取资料失败");
                finish();
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                // The response data is parsed into PersonalInfoVo. The region label joins the
                // three names with no separator, so names "A", "B", "C" show as "ABC", while the
                // matching codes go into the three fields for a later save.
                PersonalInfoVo personalInfoVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), PersonalInfoVo.class);
                edtMyEmail.setText(personalInfoVo.getEmail()); //邮箱
                edtMyAdr.setText(personalInfoVo.getAddress()); //详情地址
                edtMyFax.setText(personalInfoVo.getFax());   //传真
                tvAdrToCounty.setText(personalInfoVo.getProvince_name() + personalInfoVo.getCity_name() + personalInfoVo.getDistrict_name());
                provinCodeStr = personalInfoVo.getProvince();
                cityCodeStr = personalInfoVo.getCity();
                countyCodeStr = personalInfoVo.getDistrict();
            }

            @Override
            public void onFinish() {
                spotsDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.rLayout_addAdr_select)
    void onClickView(View view) {
        // The picker reports names and codes together: the codes replace the stored ones, and the
        // names rebuild the label in the same joined form the fetch uses.
        UIHelper.selectAddressToCounty(instance, new CitySelectActivity.Callback() {
            @Override
            public void selected(String prvStr, String prvCode, String cityStr, String cityCode, String countyStr, String countyCode) {
                provinCodeStr = prvCode;
                cityCodeStr = cityCode;
                countyCodeStr = countyCode;
                tvAdrToCounty.setText(prvStr + cityStr + countyStr);
            }
        });
    }


    /**
     * Constant answers to the base class hooks, matching the password screen: both Otto flags
     * false, vertical screen true, and no transition mode.
     */
    @Override
    public boolean isRegisterOtto() {
        return false;
    }

    @Override
    public boolean isUnregister() {
        return false;
    }

    @Override
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }
}
