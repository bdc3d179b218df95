/*
 * Drives a form for publishing a goods shipment order, either as a new order or by reloading an
 * existing one to update it. Sender and receiver addresses come from an intent extra, from the
 * fetched order, or over the Otto bus from the address picker. Each becomes a server address id,
 * either through createAddress or taken as it stands, and submit refuses to send until both ids
 * exist. Pickers fill display text views plus parallel code fields, photo slots keep their server
 * path in the view tag, and check boxes mirror into 1/2 flags. submitGoodsInfo validates in a
 * fixed order, builds one PubGoodsParam, calls updateOrder or createOrder depending on the RE_PUB
 * extra, then posts a bus event and finishes.
 */
package cn.velmeno.shipper.logic.pub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.ui.helper.EditDialog;
import cn.velmeno.shipper.common.ui.helper.MultiplePickDialog;
import cn.velmeno.shipper.common.ui.helper.PickDialogListener;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.common.vo.AdrListVo;
import cn.velmeno.shipper.common.vo.CarTypethVo;
import cn.velmeno.shipper.common.vo.RePubOrderVo;
import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.common.vo.params.PubGoodsParam;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.StringUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

@BindLayout(layoutResId = R.layout.activity_pub_goods)
public class PubGoodsActivity extends BaseActivity<PubGoodsActivity> {
    /**
     * Extra key under which the current side's address entity is sent to the address picker.
     */
    public static final String ADR_DATA_INTENT_KEY = "adr_data";
    @Bind(R.id.tv_startHint)
    TextView tvStartHint;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.rLayout_pub_senderAdr)
    RelativeLayout rLayoutPubSenderAdr;
    @Bind(R.id.tv_endHint)
    TextView tvEndHint;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.rLayout_pub_receiverAdr)
    RelativeLayout rLayoutPubReceiverAdr;
    @Bind(R.id.tv_loadUpTime)
    TextView tvLoadUpTime;
    @Bind(R.id.rLayout_pub_loadTime)
    RelativeLayout rLayoutPubLoadTime;
    @Bind(R.id.tv_needCarType)
    TextView tvNeedCarType;
    @Bind(R.id.rLayout_pub_needCarType)
    RelativeLayout rLayoutPubNeedCarType;
    @Bind(R.id.tv_needCarLength)
    TextView tvNeedCarLength;
    @Bind(R.id.rLayout_pub_needCarLength)
    RelativeLayout rLayoutPubNeedCarLength;
    @Bind(R.id.tv_arriveTime)
    TextView tvArriveTime;
    @Bind(R.id.rLayout_pub_arriveDate)
    RelativeLayout rLayoutPubArriveDate;
    @Bind(R.id.edt_pub_goodsName)
    EditText edtPubGoodsName;
    @Bind(R.id.tv_goodsType)
    TextView tvGoodsType;
    @Bind(R.id.rLayout_pub_goodsType)
    RelativeLayout rLayoutPubGoodsType;
    @Bind(R.id.edt_pub_goodsWeight)
    EditText edtPubGoodsWeight;
    @Bind(R.id.edt_pub_goodsVolume)
    EditText edtPubGoodsVolume;
    @Bind(R.id.img_pub_goodsPic01)
    ImageButton imgPubGoodsPic01;
    @Bind(R.id.img_pub_goodsPic02)
    ImageButton imgPubGoodsPic02;
    @Bind(R.id.img_pub_goodsPic03)
    ImageButton imgPubGoodsPic03;
    @Bind(R.id.img_pub_goodsPic04)
    ImageButton imgPubGoodsPic04;
    @Bind(R.id.img_pub_goodsPic05)
    ImageButton imgPubGoodsPic05;
    @Bind(R.id.edt_pub_price)
    EditText edtPubPrice;
    @Bind(R.id.cBox_pub_buyInsure)
    CheckBox cBoxPubBuyInsure;
    @Bind(R.id.cBox_pub_getBill)
    CheckBox cBoxPubGetBill;
    @Bind(R.id.cBox_pub_needTransfer)
    CheckBox cBoxPubNeedTransfer;
    @Bind(R.id.edt_pub_rmark)
    EditText edtPubRmark;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_fhao)
    TextView tvFhao;
    @Bind(R.id.tv_pub_remarkInputCout)
    TextView tvPubRemarkInputCout;
    @Bind(R.id.fbtn_pub_submit)
    FButton fbtnPubSubmit;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Sender address parts, copied by setStartInfo from the picked or passed-in entity.
     */
    private String provinceCodeStart;
    private String provinceNameStart;
    private String cityCodeStart;
    private String cityNameStart;
    private String countyCodeStart;
    private String countyNameStart;
    private String linkNameStart;
    private String linkMobileStart;
    private String adrDetailsStart;

    /**
     * Receiver counterparts, filled by setEndInfo.
     */
    private String provinceCodeEnd;
    private String provinceNameEnd;
    private String cityCodeEnd;
    private String cityNameEnd;
    private String countyCodeEnd;
    private String countyNameEnd;
    private String linkNameEnd;
    private String linkMobileEnd;
    private String adrDetailsEnd;

    /**
     * Request code for the photo picker. onActivityResult ignores results that carry any other
     * code.
     */
    private int REQUEST_CODE = 1;
    /**
     * Any value other than 0, including the starting -1, makes selectAdrOttoEvent fill the
     * receiver side.
     */
    private int adrSelectType = -1;//0发货方，1收货方
    /**
     * Address entity handed in under the adr_item_info extra, or null. The clear action sets it
     * back to null.
     */
    private AdrListVo.DataEntity dataEntity;
    /**
     * Server address ids for each side. Submit stops with a toast while either is empty. They come
     * from a successful createAddress or straight from a bus-delivered entity.
     */
    private String startAdrId;
    private String endAdrId;
    /**
     * Comma-joined car type codes from the multi-pick dialog. Together with needCarTypeInput it
     * makes up the car type, and submit needs at least one of the two to be non-empty.
     */
    private String needCarTypeCodeStr = "";
    /**
     * Single car length code, from the length picker or the reloaded order. Submit's check treats
     * null and empty alike.
     */
    private String needCarLenghtCodeStr;
    private String needCarTypeInput = "";
    /**
     * Goods type is either a picked code or typed text. After a confirmed choice in getGoodsType
     * the other one is blank.
     */
    private String goodsTypeCodeStr = "";
    private String other_goods_attr_input = "";
    /**
     * Last entity for each side, passed back to the picker. During a re-publish it is rebuilt from
     * the order.
     */
    private AdrListVo.DataEntity startAdrData;
    private AdrListVo.DataEntity endAdrData;
    /**
     * Key of the mode extra, and also one of its values. The value re_pub means update an existing
     * order; re_pub_add means prefill from one. RE_PUB_ORDER_SN carries the order number.
     */
    public static final String RE_PUB = "re_pub";
    public static final String RE_PUB_ORDER_INFO = "re_pub_order_info";
    public static final String RE_PUB_ORDER_SN = "re_pub_order_sn";
    public static final String RE_PUB_ADD = "re_pub_add";
    public static final String SELECTED_ADR_ID = "selected_adr_id";
    private String rePubOrderSn;
    private RePubOrderVo.ConsigneeEntity consigneeInfo;
    private RePubOrderVo.ConsignorEntity consignorInfo;
    /**
     * Check box flags, sent to the server as strings: 1 when checked, 2 when not. The starting
     * value 2 matches unchecked boxes.
     */
    private int isBuyInsure = 2;
    private int isGetBill = 2;
    private int isNeedTransfer = 2;
    /**
     * Slot 0 to 4 of the last photo button clicked. uploadImg reads it when the upload succeeds,
     * not when it starts.
     */
    private int imgPicPosition;
    /**
     * Paths sent with the order, rebuilt from the slot tags on each submit.
     */
    private List<String> returnPhotosList = new ArrayList<>();

    /**
     * Sets the bar title and shows the text action button that clears the form.
     */
    @Override
    public void initCustomABar() {
        abTitleTV.setText("新建运单");
        abActionTextBtn.setVisibility(View.VISIBLE);
        abActionTextBtn.setText("重新填写");
    }

    /**
     * Only the action text button is handled; any other id does nothing.
     */
    @Override
    public void customABarOnclick(View v) {
        switch (v.getId()) {
            case R.id.abActionTextBtn:
                cleanFormAndResPub();
                break;
        }
    }

    /**
     * Resets the form to empty without leaving the screen. Codes are set to null rather than their
     * empty starting values, which submit's TextUtils.isEmpty checks treat alike. rePubOrderSn and
     * the intent extras stay, so a cleared re-publish form still submits through updateOrder.
     */
    private void cleanFormAndResPub() {
        if (dataEntity != null) {
            dataEntity = null;
        }
        startAdrId = null;
        endAdrId = null;
        startAdrData = null;
        endAdrData = null;

        // Both address rows are left enabled so new addresses can be picked.
        tvStart.setText("");
        rLayoutPubSenderAdr.setEnabled(true);

        tvEnd.setText("");
        rLayoutPubReceiverAdr.setEnabled(true);

        tvLoadUpTime.setText("");

        tvNeedCarType.setText("");
        needCarTypeCodeStr = null;
        needCarTypeInput = "";

        tvNeedCarLength.setText("");
        needCarLenghtCodeStr = null;

        tvArriveTime.setText("");

        edtPubGoodsName.setText("");

        tvGoodsType.setText("");
        goodsTypeCodeStr = null;
        other_goods_attr_input = "";

        edtPubGoodsWeight.setText("");

        edtPubGoodsVolume.setText("");

        returnPhotosList.clear();
        imgPubGoodsPic01.setImageResource(R.drawable.ic_upload_img_p);
        imgPubGoodsPic02.setImageResource(R.drawable.ic_upload_img_p);
        imgPubGoodsPic03.setImageResource(R.drawable.ic_upload_img_p);
        imgPubGoodsPic04.setImageResource(R.drawable.ic_upload_img_p);
        imgPubGoodsPic05.setImageResource(R.drawable.ic_upload_img_p);
        // Empty tags make submit's photo check fail until a new upload sets a path.
        imgPubGoodsPic01.setTag("");
        imgPubGoodsPic02.setTag("");
        imgPubGoodsPic03.setTag("");
        imgPubGoodsPic04.setTag("");
        imgPubGoodsPic05.setTag("");

        edtPubPrice.setText("");

        // Unchecking runs the box listeners, which set the three flags back to 2.
        cBoxPubBuyInsure.setChecked(false);
        cBoxPubGetBill.setChecked(false);
        cBoxPubNeedTransfer.setChecked(false);

        edtPubRmark.setText("");

        // Scrolls back to the first field after clearing.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Prefills the form from intent extras, may start an order fetch, and attaches the check box
     * and remark listeners.
     */
    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // An address handed in from another screen. adr_type 0 puts it on the sender side and any
        // other value on the receiver side. Its server id comes from uploadSelectAdr, not from the
        // entity.
        dataEntity = getParcelableExtra("adr_item_info");
        if (dataEntity != null) {
            int adrType = getIntExtra("adr_type");
            if (adrType == 0) {
                setStartInfo(dataEntity);
                startAdrData = dataEntity;
                uploadSelectAdr(dataEntity, 0);
            } else {
                setEndInfo(dataEntity);
                endAdrData = dataEntity;
                uploadSelectAdr(dataEntity, 1);
            }

        }

        boolean pubNormal = getIntent().getBooleanExtra("pub_normal", false);
        // && binds tighter than ||, so a RE_PUB value of re_pub always fetches the order, while
        // re_pub_add fetches only when pub_normal is false. rePubOrderSn is set before the fetch
        // starts.
        if (getStringExtra(RE_PUB).equals(RE_PUB) || getStringExtra(RE_PUB).equals(RE_PUB_ADD) && !pubNormal) {
            rePubOrderSn = getStringExtra(RE_PUB_ORDER_SN);
            getRePubOrderInfo(rePubOrderSn);
        }

        // setRePub sets the flags directly as well as checking boxes, so the flags agree whichever
        // runs first.
        cBoxPubBuyInsure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isBuyInsure = 1;
                } else {
                    isBuyInsure = 2;
                }
            }
        });
        cBoxPubGetBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isGetBill = 1;
                } else {
                    isGetBill = 2;
                }
            }
        });
        cBoxPubNeedTransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isNeedTransfer = 1;
                } else {
                    isNeedTransfer = 2;
                }
            }
        });

        // Shows the remark's current length and warns at 30 or more characters. The watcher does
        // not cut the text.
        edtPubRmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 30-character remark shows 30 and raises the toast, and so does every further
                // edit at or above that length.
                int length = s.length();
                tvPubRemarkInputCout.setText(length + "");
                if (length >= 30) {
                    toastShowShort("不能超过30个字");
                }
            }
        });
    }

    /**
     * Loads an existing order by number with the session token and hands the parsed result to
     * setRePub. A failure only shows a toast and leaves the form unchanged.
     */
    private void getRePubOrderInfo(String rePubOrderSn) {
        ClientAPIOrderRelated.newInstance(instance).getOrderInfo(rePubOrderSn, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                toastShowShort("请确认是否已经打开WiFi或者流量网络");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("获取运单信息失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                // The data is turned into a string and then parsed by FastJson into RePubOrderVo.
                RePubOrderVo rePubOrderVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData().toString(), RePubOrderVo.class);
                setRePub(rePubOrderVo);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fills the form from an existing order. The sender and receiver labels run province, city and
     * district together, then name and phone, without the duplicate-name trimming of setStartInfo
     * and setEndInfo. At the end both addresses are rebuilt as entities and sent through
     * uploadSelectAdr, so the ids used at submit come from createAddress, not from the order.
     */
    private void setRePub(RePubOrderVo rePubOrderVo) {
        consignorInfo = rePubOrderVo.getConsignor();
        consigneeInfo = rePubOrderVo.getConsignee();
        tvStart.setText(consignorInfo.getProvince_name() + consignorInfo.getCity_name() + consignorInfo.getDistrict_name() + " "
                + consignorInfo.getName() + " " + consignorInfo.getTel());
        tvEnd.setText(consigneeInfo.getProvince_name() + consigneeInfo.getCity_name() + consigneeInfo.getDistrict_name() + " "
                + consigneeInfo.getName() + " " + consigneeInfo.getTel());

        // Both display text and codes are restored, so submit's car checks pass without reopening
        // the pickers.
        tvNeedCarLength.setText(rePubOrderVo.getCart_length());
        needCarLenghtCodeStr = rePubOrderVo.getCart_length_id();
        tvNeedCarType.setText(rePubOrderVo.getCart());
        needCarTypeCodeStr = rePubOrderVo.getCart_type();

        goodsTypeCodeStr = rePubOrderVo.getGoods_attr();
        tvGoodsType.setText(rePubOrderVo.getGoods_attr_desc());

        edtPubGoodsName.setText(rePubOrderVo.getGoods_name());
        edtPubGoodsWeight.setText(rePubOrderVo.getWeight());
        edtPubGoodsVolume.setText(rePubOrderVo.getVolume());

        // Images fill slots by index. With seven urls only the first five appear, because indexes
        // above 4 match no case. Each slot's tag gets its url, which submit then sends as that
        // slot's path.
        List<String> goods_images = rePubOrderVo.getGoods_images();
        if (goods_images != null && !goods_images.isEmpty()) {
            int w = 60;
            int h = 60;
            for (int i = 0; i < goods_images.size(); i++) {
                String imgUrl = goods_images.get(i);
                switch (i) {
                    case 0:
                        ClientAPICommon.newInstance(instance).loadNetImg(imgUrl, imgPubGoodsPic01, 0, 0, w, h);
                        imgPubGoodsPic01.setTag(imgUrl);
                        break;
                    case 1:
                        ClientAPICommon.newInstance(instance).loadNetImg(imgUrl, imgPubGoodsPic02, 0, 0, w, h);
                        imgPubGoodsPic02.setTag(imgUrl);
                        break;
                    case 2:
                        ClientAPICommon.newInstance(instance).loadNetImg(imgUrl, imgPubGoodsPic03, 0, 0, w, h);
                        imgPubGoodsPic03.setTag(imgUrl);
                        break;
                    case 3:
                        ClientAPICommon.newInstance(instance).loadNetImg(imgUrl, imgPubGoodsPic04, 0, 0, w, h);
                        imgPubGoodsPic04.setTag(imgUrl);
                        break;
                    case 4:
                        ClientAPICommon.newInstance(instance).loadNetImg(imgUrl, imgPubGoodsPic05, 0, 0, w, h);
                        imgPubGoodsPic05.setTag(imgUrl);
                        break;
                }
            }

        }

        //价格
        edtPubPrice.setText(rePubOrderVo.getConsignor_quote());

        //是否购买保险
        String need_insurance = rePubOrderVo.getNeed_insurance();
        // An empty string from the server reads as 2, the unchecked value. For example, "" gives 2
        // and leaves the box untouched, while "1" checks it.
        if ("".equals(need_insurance)) {
            need_insurance = "2";
        }
        isBuyInsure = Integer.valueOf(need_insurance);
        if (isBuyInsure == 1)
            cBoxPubBuyInsure.setChecked(true);
        //发票
        String include_tax = rePubOrderVo.getInclude_tax();
        if ("".equals(include_tax)) {
            include_tax = "2";
        }
        isGetBill = Integer.valueOf(include_tax);
        if (isGetBill == 1)
            cBoxPubGetBill.setChecked(true);

        String need_carry = rePubOrderVo.getNeed_carry();
        if ("".equals(need_carry)) {
            need_carry = "2";
        }
        isNeedTransfer = Integer.valueOf(need_carry);
        if (isNeedTransfer == 1)
            cBoxPubNeedTransfer.setChecked(true);

        edtPubRmark.setText(rePubOrderVo.getRemark());

        // uploadSelectAdr reads the codes, phone, name and street address from this entity. The
        // names travel along too when the entity is passed to the picker.
        startAdrData = new AdrListVo.DataEntity();
        startAdrData.setProvince(consignorInfo.getProvince());
        startAdrData.setProvince_name(consignorInfo.getProvince_name());
        startAdrData.setCity(consignorInfo.getCity());
        startAdrData.setCity_name(consignorInfo.getCity_name());
        startAdrData.setDistrict(consignorInfo.getDistrict());
        startAdrData.setDistrict_name(consignorInfo.getDistrict_name());
        startAdrData.setTel(consignorInfo.getTel());
        startAdrData.setName(consignorInfo.getName());
        startAdrData.setAddress(consignorInfo.getAddress());

        uploadSelectAdr(startAdrData, 0);

        endAdrData = new AdrListVo.DataEntity();
        endAdrData.setProvince(consigneeInfo.getProvince());
        endAdrData.setProvince_name(consigneeInfo.getProvince_name());
        endAdrData.setCity(consigneeInfo.getCity());
        endAdrData.setCity_name(consigneeInfo.getCity_name());
        endAdrData.setDistrict(consigneeInfo.getDistrict());
        endAdrData.setDistrict_name(consigneeInfo.getDistrict_name());
        endAdrData.setTel(consigneeInfo.getTel());
        endAdrData.setName(consigneeInfo.getName());
        endAdrData.setAddress(consigneeInfo.getAddress());
        uploadSelectAdr(endAdrData, 1);

    }

    /**
     * Registers an address with the server and stores the returned address_id for the side given
     * by flg: 0 means sender, anything else receiver. A failure is silent and leaves that side's
     * id unchanged, so submit keeps asking for the address.
     */
    private void uploadSelectAdr(AdrListVo.DataEntity adrDataEntity, int flg) {
        AddAdrParam param = new AddAdrParam();
        param.token = mApplication.getToken();
        param.province = adrDataEntity.getProvince();
        param.city = adrDataEntity.getCity();
        param.district = adrDataEntity.getDistrict();
        param.tel = adrDataEntity.getTel();
        param.name = adrDataEntity.getName();
        param.address = adrDataEntity.getAddress();

        ClientAPIAdrRelated.newInstance(instance).createAddress(param, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                toastShowShort("请确认是否已经打开WiFi或者流量网络");
            }

            @Override
            public void onStart() {
                // The progress dialog appears only when the RE_PUB extra is an empty string.
                if (("").equals(getStringExtra(RE_PUB)))
                    showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {

            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                // Reads address_id from the data object. For example, a reply whose data holds
                // address_id "42" with flg 1 sets endAdrId to "42".
                JSONObject data = responseJsonBean.getData(JSONObject.class);
                String id = data.getString("address_id");
                if (flg == 0) {
                    startAdrId = id;
                    rLayoutPubSenderAdr.setEnabled(true);

                } else {
                    endAdrId = id;
                    rLayoutPubReceiverAdr.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                // Guarded because onStart may have skipped the dialog, in which case the field can
                // still be null.
                if (spotsDialog != null)
                    spotsDialog.dismiss();
            }
        });
    }

    /**
     * Copies the entity's address parts into the sender fields and shows a compact label. The city
     * is left out when it equals the province, and the county when it equals the city. For
     * province P, city P, county Q, contact N and phone T, the label is "PQ N T".
     */
    private void setStartInfo(AdrListVo.DataEntity dataEntity) {
        provinceCodeStart = dataEntity.getProvince();
        provinceNameStart = dataEntity.getProvince_name();
        cityCodeStart = dataEntity.getCity();
        cityNameStart = dataEntity.getCity_name();
        countyCodeStart = dataEntity.getDistrict();
        countyNameStart = dataEntity.getDistrict_name();
        linkNameStart = dataEntity.getName();
        linkMobileStart = dataEntity.getTel();
        adrDetailsStart = dataEntity.getAddress();

        tvStart.setText(provinceNameStart + (cityNameStart.equals(provinceNameStart) ? "" : cityNameStart) +
                (countyNameStart.equals(cityNameStart) ? "" : countyNameStart) + " " + linkNameStart + " " + linkMobileStart);
    }

    /**
     * Receiver counterpart of setStartInfo, with the same trimming rule.
     */
    private void setEndInfo(AdrListVo.DataEntity dataEntity) {
        provinceCodeEnd = dataEntity.getProvince();
        provinceNameEnd = dataEntity.getProvince_name();
        cityCodeEnd = dataEntity.getCity();
        cityNameEnd = dataEntity.getCity_name();
        countyCodeEnd = dataEntity.getDistrict();
        countyNameEnd = dataEntity.getDistrict_name();
        linkNameEnd = dataEntity.getName();
        linkMobileEnd = dataEntity.getTel();
        adrDetailsEnd = dataEntity.getAddress();

        tvEnd.setText(provinceNameEnd + (cityNameEnd.equals(provinceNameEnd) ? "" : cityNameEnd) +
                (countyNameEnd.equals(cityNameEnd) ? "" : countyNameEnd) + " " + linkNameEnd + " " + linkMobileEnd);

    }

    /**
     * Records which of the five slots was tapped, then opens the photo picker limited to one
     * photo. The result returns in onActivityResult under REQUEST_CODE.
     */
    @Nullable
    @OnClick({R.id.img_pub_goodsPic01, R.id.img_pub_goodsPic02, R.id.img_pub_goodsPic03, R.id.img_pub_goodsPic04, R.id.img_pub_goodsPic05})
    void onClickImgPic(View view) {
        switch (view.getId()) {
            case R.id.img_pub_goodsPic01:
                imgPicPosition = 0;
                break;
            case R.id.img_pub_goodsPic02:
                imgPicPosition = 1;
                break;
            case R.id.img_pub_goodsPic03:
                imgPicPosition = 2;
                break;
            case R.id.img_pub_goodsPic04:
                imgPicPosition = 3;
                break;
            case R.id.img_pub_goodsPic05:
                imgPicPosition = 4;
                break;
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(instance);
        intent.setPhotoCount(1);//设置最大选择数量
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Each address row passes the other side's id as SELECTED_ADR_ID and its own side's entity
     * (picked, passed in, or rebuilt from the order), which can be null.
     */
    @OnClick({R.id.rLayout_pub_senderAdr, R.id.rLayout_pub_receiverAdr, R.id.rLayout_pub_loadTime, R.id.rLayout_pub_needCarType, R.id.rLayout_pub_needCarLength, R.id.rLayout_pub_arriveDate, R.id.rLayout_pub_goodsType})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rLayout_pub_senderAdr:
                Intent senderIntent = new Intent(instance, SelectAdrInfoFasterActivity.class);
                senderIntent.putExtra(SELECTED_ADR_ID, endAdrId);
                senderIntent.putExtra(ADR_DATA_INTENT_KEY, startAdrData);
                // adrSelectType decides which side selectAdrOttoEvent fills when the picked
                // address returns over the bus, so it is set before the picker opens.
                adrSelectType = 0;
                startActivity(senderIntent);
                break;
            case R.id.rLayout_pub_receiverAdr:
                Intent receiverIntent = new Intent(instance, SelectAdrInfoFasterActivity.class);
                receiverIntent.putExtra(SELECTED_ADR_ID, startAdrId);
                receiverIntent.putExtra(ADR_DATA_INTENT_KEY, endAdrData);
                adrSelectType = 1;
                startActivity(receiverIntent);
                break;
            case R.id.rLayout_pub_loadTime:
                // Picking a new load time clears the arrival time, so an arrival chosen against an
                // earlier load time is not kept.
                tvArriveTime.setText("");
                UIHelper.picDateTime(instance, tvLoadUpTime, 12, null);
                break;
            case R.id.rLayout_pub_needCarType:
                getCarTypeAllForMultiplePic();
                break;
            case R.id.rLayout_pub_needCarLength:
                getCarLengthAll();
                break;
            case R.id.rLayout_pub_arriveDate:
                // Arrival can be picked only once a load time exists. The shown load text is
                // parsed with ":00" appended, the same conversion submit uses.
                String loadUpTime = tvLoadUpTime.getText().toString().trim();
                if (TextUtils.isEmpty(loadUpTime)) {
                    toastShowShort("请选择装车时间");
                    return;
                }
                Date loadUpDate = DateTimeUtils.strToDate(loadUpTime + ":00");
                UIHelper.picDateTime(instance, tvArriveTime, 24, loadUpDate);
                break;
            case R.id.rLayout_pub_goodsType:
                getGoodsType();
                break;
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast. A request
     * is sent only when every check passes.
     */
    @Nullable
    @OnClick(R.id.fbtn_pub_submit)
    void submitGoodsInfo() {
        String loadTime = tvLoadUpTime.getText().toString().trim();
        String arriveTime = tvArriveTime.getText().toString().trim();
        String goodsName = edtPubGoodsName.getText().toString().trim();
        String goodsWeight = edtPubGoodsWeight.getText().toString().trim();
        String goodsVolume = edtPubGoodsVolume.getText().toString().trim();
        String price = edtPubPrice.getText().toString().trim();
        String remark = edtPubRmark.getText().toString().trim();

        if (TextUtils.isEmpty(startAdrId)) {
            toastShowShort("请选择并填写发货人信息");
        } else if (TextUtils.isEmpty(endAdrId)) {
            toastShowShort("请选择并填写收货人信息");
        } else if (tvStart.getText().toString().trim().equals(tvEnd.getText().toString().trim())) {
            toastShowShort("发货方和收货方地址信息一致了");
        } else if (TextUtils.isEmpty(loadTime)) {
            toastShowShort("请选择装车时间");
        } else if (TextUtils.isEmpty(needCarTypeCodeStr) && TextUtils.isEmpty(needCarTypeInput)) {
            toastShowShort("请选择车型");
        } else if (TextUtils.isEmpty(needCarLenghtCodeStr)) {
            toastShowShort("请选择车长");
        } else if (TextUtils.isEmpty(arriveTime)) {
            toastShowShort("请选择到货日期");
        } else if (TextUtils.isEmpty(goodsName)) {
            toastShowShort("请填写货物名称");
        } else if (TextUtils.isEmpty(goodsTypeCodeStr) && TextUtils.isEmpty(other_goods_attr_input)) {
            toastShowShort("请选择货物类型");
        } else if (TextUtils.isEmpty(goodsWeight)) {
            toastShowShort("请填写货物重量（吨）");
        } else if (Double.valueOf(goodsWeight) > 200) {
            toastShowShort("不能超过200吨");
        } else if (TextUtils.isEmpty(goodsVolume)) {
            toastShowShort("请填写货物体积（立方）");
        } else if (Double.valueOf(goodsVolume) > 200) {
            toastShowShort("不能超过200方");
        } else if (TextUtils.isEmpty((String) imgPubGoodsPic01.getTag()) && TextUtils.isEmpty((String) imgPubGoodsPic02.getTag())
                && TextUtils.isEmpty((String) imgPubGoodsPic03.getTag()) && TextUtils.isEmpty((String) imgPubGoodsPic04.getTag())
                && TextUtils.isEmpty((String) imgPubGoodsPic05.getTag())) {
            toastShowShort("请添加货物照片");
        } else if (TextUtils.isEmpty(price)) {
            toastShowShort("请填写货物报价");
        } else {
            PubGoodsParam param = new PubGoodsParam();
            param.token = mApplication.getToken();
            // A new value from uuidGenerator is made on every submit call that reaches this point.
            param.formToken = StringUtils.uuidGenerator();
            param.consignorAddressId = startAdrId;
            param.consigneeAddressId = endAdrId;
            // Times are sent as epoch seconds. The display text plus ":00" is parsed, turned into
            // milliseconds and divided by 1000, which drops any sub-second part.
            long upldtm = DateTimeUtils.getMillis(DateTimeUtils.strToDate(loadTime + ":00")) / 1000;
            param.uploadTime = String.valueOf(upldtm);
            param.carTypeCodes = needCarTypeCodeStr;
            param.carTypeInput = needCarTypeInput;
            // Car length is sent both as display text and as its code.
            param.carLenght = tvNeedCarLength.getText().toString();
            param.cart_length_id = needCarLenghtCodeStr;
            long arrivTime = DateTimeUtils.getMillis(DateTimeUtils.strToDate(arriveTime + ":00")) / 1000;
            param.arriveTime = String.valueOf(arrivTime);
            param.goodsName = goodsName;
            param.goodsAttr = goodsTypeCodeStr;
            param.goodsAttrInput = other_goods_attr_input;
            param.goodsWeight = goodsWeight;
            param.goodsVolume = goodsVolume;
            param.quote = price;
            param.needInsurance = String.valueOf(isBuyInsure);
            param.includeTax = String.valueOf(isGetBill);
            param.needCarry = String.valueOf(isNeedTransfer);
            // An empty remark is replaced with a fixed placeholder text before sending.
            remark = TextUtils.isEmpty(remark) ? "无" : remark;
            param.remark = remark;

            String img1Path = (String) imgPubGoodsPic01.getTag();
            String img2Path = (String) imgPubGoodsPic02.getTag();
            String img3Path = (String) imgPubGoodsPic03.getTag();
            String img4Path = (String) imgPubGoodsPic04.getTag();
            String img5Path = (String) imgPubGoodsPic05.getTag();
            // rebuild the list so a retried submit does not send photos twice
            returnPhotosList.clear();
            // Paths are added in slot order, skipping empty slots. If only slots 1 and 3 hold
            // tags, the list has two entries in that order.
            if (!TextUtils.isEmpty(img1Path)) {
                returnPhotosList.add(img1Path);
            }
            if (!TextUtils.isEmpty(img2Path)) {
                returnPhotosList.add(img2Path);
            }
            if (!TextUtils.isEmpty(img3Path)) {
                returnPhotosList.add(img3Path);
            }
            if (!TextUtils.isEmpty(img4Path)) {
                returnPhotosList.add(img4Path);
            }
            if (!TextUtils.isEmpty(img5Path)) {
                returnPhotosList.add(img5Path);
            }

            // Only the re_pub value updates the order numbered rePubOrderSn. re_pub_add and plain
            // publishing both create a new order.
            if (getStringExtra(RE_PUB).equals(RE_PUB)) {
                ClientAPIOrderRelated.newInstance(instance).updateOrder(rePubOrderSn, param, returnPhotosList, new ClientAPIAbstract.MyHttpRequestCallback() {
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
                        toastShowShort("更新运单失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                        toastShowShort("更新运单成功");
                        // After an update, the main screen is started, the update event is posted
                        // and this activity finishes. The create path below does not start the
                        // main screen.
                        startActivity(MainActivity.class);
                        BusProvider.getInstance().post(new UpdateOrderOttoEvent());
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        spotsDialog.dismiss();
                    }
                });
            } else {
                ClientAPIOrderRelated.newInstance(instance).createOrder(param, returnPhotosList, new ClientAPIAbstract.MyHttpRequestCallback() {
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
                        toastShowShort("添加运单失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                        toastShowShort("添加运单成功");
                        // The posted event carries no data. Listeners learn only that an order was
                        // added.
                        BusProvider.getInstance().post(new AddOrderOttoEvent());
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        spotsDialog.dismiss();
                    }
                });
            }
        }

    }

    /**
     * Single pick of goods type. The entry with code "-1" opens a text dialog and stores the typed
     * text as goods type input; any other entry stores its code. Each confirmed branch blanks the
     * other field, so at most one of goodsTypeCodeStr and other_goods_attr_input is non-empty
     * afterwards.
     */
    private void getGoodsType() {
        UIHelper.getGoodsType(instance, new PickDialogListener() {
            @Override
            public void onListItemClick(int position, String value, String code) {
                if ("-1".equals(code)) {
                    EditDialog.show(instance, "请输入货物类型", new EditDialog.EditDialogCallback() {
                        @Override
                        public void okAction(String editStr) {
                            tvGoodsType.setText("");
                            tvGoodsType.setText(editStr);
                            goodsTypeCodeStr = "";
                            other_goods_attr_input = editStr;
                        }

                        @Override
                        public void cancelAction(DialogFragment dialog) {

                        }
                    });
                } else {
                    tvGoodsType.setText("");
                    tvGoodsType.setText(value);
                    other_goods_attr_input = "";
                    goodsTypeCodeStr = code;
                }
            }

            @Override
            public void onListItemLongClick(int position, String value, String code) {

            }
        });
    }

    /**
     * Fetches the car types and puts an "其他" entry with code "-1" first, followed by the server
     * items in their given order. An empty or missing list shows a toast and no dialog.
     */
    private void getCarTypeAllForMultiplePic() {
        ClientAPICommon.newInstance(instance).getCartList(mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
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
                toastShowShort("获取车型失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                CarTypethVo carTypethVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), CarTypethVo.class);
                List<CarTypethVo.DataEntity> dataList = carTypethVo == null ? null : carTypethVo.getData();
                if (dataList == null || dataList.isEmpty()) {
                    toastShowShort("没有可用车型");
                } else {
                    List<MultiplePickDialog.KVInfo> kvInfos = new ArrayList<>();

                    MultiplePickDialog.KVInfo k = new MultiplePickDialog.KVInfo();
                    k.setValue("其他");
                    k.setCode("-1");
                    kvInfos.add(k);

                    for (CarTypethVo.DataEntity item : dataList) {
                        MultiplePickDialog.KVInfo kvInfo = new MultiplePickDialog.KVInfo();
                        kvInfo.setValue(item.getDesc());
                        kvInfo.setCode(item.getId());
                        kvInfos.add(kvInfo);
                    }
                    showCarTypePic(kvInfos);
                }
            }

            @Override
            public void onFinish() {
                spotsDialog.dismiss();
            }
        });
    }

    /**
     * Splits the checked items three ways. Entries with code "-2" add their value to
     * needCarTypeInput, every other non-null code goes to needCarTypeCodeStr, and every non-null
     * value goes to the shown label. Each is comma-joined and the trailing comma is cut. Checked
     * items {"5", X} and {"-2", "Y"} give codes "5", input "Y" and label "X,Y". An empty selection
     * clears the label and both fields.
     */
    private void showCarTypePic(List<MultiplePickDialog.KVInfo> kvInfos) {
        MultiplePickDialog.show(instance, "请选择车型", kvInfos, new MultiplePickDialog.MultiplePickDialogCallback() {
            @Override
            public void okAction(List<MultiplePickDialog.KVInfo> checkedItems) {
                Timber.d("--------------------选择的车型" + checkedItems.toString());
                if (checkedItems != null && !checkedItems.isEmpty()) {
                    StringBuilder carTypeSb = new StringBuilder("");
                    StringBuilder carTypeOtherSb = new StringBuilder("");
                    StringBuilder carTypeShowSb = new StringBuilder("");
                    for (MultiplePickDialog.KVInfo kv : checkedItems) {
                        String k = kv.getCode();
                        String v = kv.getValue();
                        if (k != null && "-2".equals(k)) {
                            if (v != null)
                                carTypeOtherSb.append(v).append(",");
                        } else {
                            if (k != null)
                                carTypeSb.append(k).append(",");
                        }
                        if (v != null)
                            carTypeShowSb.append(v).append(",");
                    }


                    needCarTypeCodeStr = carTypeSb.toString();
                    needCarTypeInput = carTypeOtherSb.toString();
                    if (!"".equals(needCarTypeCodeStr)) {
                        // Removes the trailing comma left by the loop.
                        needCarTypeCodeStr = needCarTypeCodeStr.substring(0, needCarTypeCodeStr.length() - 1);
                        Timber.d("-------------------needCarLenghtCodeStr" + needCarTypeCodeStr);
                    }
                    if (!"".equals(needCarTypeInput)) {
                        needCarTypeInput = needCarTypeInput.substring(0, needCarTypeInput.length() - 1);
                        Timber.d("-------------------needCarTypeInput" + needCarTypeInput);
                    }
                    // The label is replaced only when at least one value was non-null; otherwise
                    // the previous text stays.
                    if (!"".equals(carTypeShowSb.toString())) {
                        tvNeedCarType.setText("");
                        tvNeedCarType.setText(carTypeShowSb.toString().substring(0, carTypeShowSb.length() - 1));
                    }
                } else {
                    tvNeedCarType.setText("");
                    needCarTypeCodeStr = "";
                    needCarTypeInput = "";
                }

            }

            @Override
            public void cancelAction(DialogFragment dialog) {
                Timber.d("--------------------取消选择");
            }
        });
    }

    @Deprecated
    private void getCarTypeAll() {
        UIHelper.getCarType(instance, new PickDialogListener() {
            @Override
            public void onListItemClick(int position, String value, String code) {
                tvNeedCarType.setText(value);
                needCarTypeCodeStr = code;
            }

            @Override
            public void onListItemLongClick(int position, String value, String code) {

            }
        });
    }

    /**
     * Single pick: the chosen text goes to the label and its code to needCarLenghtCodeStr, which
     * submit checks and sends.
     */
    private void getCarLengthAll() {
        UIHelper.getCarLength(instance, new PickDialogListener() {
            @Override
            public void onListItemClick(int position, String value, String code) {
                tvNeedCarLength.setText(value);
                needCarLenghtCodeStr = code;
            }

            @Override
            public void onListItemLongClick(int position, String value, String code) {

            }
        });
    }

    /**
     * Receives the address picked in SelectAdrInfoFasterActivity over the bus. Its own address_id
     * is used directly, without going through uploadSelectAdr. The entity is also kept as that
     * side's startAdrData or endAdrData, which onClickView passes back to the picker.
     */
    @Subscribe
    public void selectAdrOttoEvent(AdrListVo.DataEntity dataEntity) {
        // The side is chosen by adrSelectType, which the most recent address row tap in
        // onClickView set.
        if (adrSelectType == 0) {
            startAdrId = dataEntity.getAddress_id();
            setStartInfo(dataEntity);
            startAdrData = dataEntity;
            Timber.d("------------------选定地址后上传成功返回地址id" + startAdrId);
        } else {
            endAdrId = dataEntity.getAddress_id();
            setEndInfo(dataEntity);
            endAdrData = dataEntity;
            Timber.d("------------------选定地址后上传成功返回地址id" + endAdrId);
        }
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

    /**
     * Accepts only an OK result for REQUEST_CODE that carries data. The first path in
     * SELECTED_PHOTOS is uploaded, since the picker was limited to one photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            String photoPath = photos.get(0);

            uploadImg(photoPath);

        }
    }

    /**
     * Uploads the local photo. On success it shows that local file, resized to 55 by 55, in the
     * slot given by imgPicPosition and stores the server's src path in that slot's tag. On failure
     * only a toast appears, and the slot keeps its previous image and tag.
     */
    private void uploadImg(final String photoPath) {
        ClientAPICommon.newInstance(instance).uploadFile(mApplication.getToken(), photoPath, new ClientAPICommon.MyDealNetFileCallback() {
            @Override
            public void onStart() {
                showSpotsDialog("正在上传……");
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Timber.d("---------上传成功返回：" + jsonObject.toString());
                // A reply with no data object changes nothing, and the dialog still closes in
                // onFinish.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String returnPath = data.getString("src");

                    //把上传的图片显示出来
                    int imgShowW = 55;
                    int h = 55;
                    // The local file is displayed, not the uploaded copy. The tag keeps the server
                    // path that submit sends.
                    Uri uri = Uri.fromFile(new File(photoPath));
                    switch (imgPicPosition) {
                        case 0:
                            Picasso.with(instance)
                                    .load(uri)
                                    .resize(imgShowW, h)
                                    .into(imgPubGoodsPic01);

                            imgPubGoodsPic01.setTag(returnPath);

                            break;
                        case 1:
                            Picasso.with(instance)
                                    .load(uri)
                                    .resize(imgShowW, h)
                                    .into(imgPubGoodsPic02);

                            imgPubGoodsPic02.setTag(returnPath);
                            break;
                        case 2:
                            Picasso.with(instance)
                                    .load(uri)
                                    .resize(imgShowW, h)
                                    .into(imgPubGoodsPic03);

                            imgPubGoodsPic03.setTag(returnPath);
                            break;
                        case 3:
                            Picasso.with(instance)
                                    .load(uri)
                                    .resize(imgShowW, h)
                                    .into(imgPubGoodsPic04);

                            imgPubGoodsPic04.setTag(returnPath);
                            break;
                        case 4:
                            Picasso.with(instance)
                                    .load(uri)
                                    .resize(imgShowW, h)
                                    .into(imgPubGoodsPic05);
                            imgPubGoodsPic05.setTag(returnPath);
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                toastShowShort("照片上传失败");
            }

            @Override
            public void onFinish() {
                spotsDialog.dismiss();
            }
        });
    }


    /**
     * Empty marker events; subscribers tell an added order from an updated one by type alone.
     */
    public static class AddOrderOttoEvent {
    }

    public static class UpdateOrderOttoEvent {
    }
}
