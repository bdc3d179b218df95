/*
 * Static UI helpers that an activity calls to load car types, car lengths or goods types from the
 * server and offer them in a pick dialog, to pick a date and time into a TextView, and to check
 * for an app update. Each loader sends the activity's token through ClientAPICommon, shows the
 * activity's spots dialog in onStart and dismisses it in onFinish. On success the parsed entries
 * become two parallel lists, display texts and ids, that showDialogDic hands to a PickDialog along
 * with the caller's listener. The update check compares the installed version code with the
 * server's and then shows either a badge and a download prompt or a "latest version" label.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.vo.CarLengthVo;
import cn.velmeno.shipper.common.vo.CarTypethVo;
import cn.velmeno.shipper.common.vo.NewApkInfo;
import cn.velmeno.shipper.common.vo.params.AppUpdateParam;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.ApkInfoUtil;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.BadgeView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class UIHelper extends cn.velmeno.shipper.lib.uihelper.UIHelper {

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private UIHelper() {
    }

    /**
     * Parses the response into CarTypethVo and builds the label and id lists in a single loop, so
     * both stay index-aligned for the picker.
     */
    public static<T extends BaseActivity> void getCarType(final T activity, final PickDialogListener callback) {
        ClientAPICommon.newInstance(activity).getCartList(activity.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                activity.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
            }

            @Override
            public void onStart() {
                activity.showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                activity.toastShowShort("加载车型失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                Timber.d("--------------"+"加载车型成功");
                CarTypethVo carTypethVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), CarTypethVo.class);
                List<String> carTypeList = new ArrayList<String>();
                List<String> carTypeCodeList = new ArrayList<String>();
                // Empty data or a missing list gets the same message as an empty list, as the
                // car-length loader does.
                List<CarTypethVo.DataEntity> dataList = carTypethVo == null ? null : carTypethVo.getData();
                if (dataList == null || dataList.isEmpty()) {
                    activity.toastShowShort("没有可用车型");
                } else {
                    // Entries {desc "A", id "1"} and {desc "B", id "2"} give labels ["A","B"] and
                    // ids ["1","2"], so the row a user picks lines up with its id.
                    for (CarTypethVo.DataEntity item : dataList) {
                        carTypeList.add(item.getDesc());
                        carTypeCodeList.add(item.getId());
                    }
                    UIHelper.showDialogDic(activity, "请选择车型", carTypeList, carTypeCodeList, callback);
                }
            }

            @Override
            public void onFinish() {
                // Closes the spinner opened in onStart, so it is shared by the success and failure
                // paths instead of being repeated in each.
                activity.spotsDialog.dismiss();
            }
        });
    }

    /**
     * Reads the cached car-type list as raw JSON and, besides showing the picker, fills the
     * caller's map from each type id to the desc texts of that type's "length" array, so the
     * caller can look up lengths for the chosen type.
     */
    @Deprecated
    public static<T extends BaseActivity> void getCarType(final T activity, final Map<String, List<String>> carTypeHasLenghtMap, final PickDialogListener pickDialogListener) {
        ClientAPICommon.newInstance(activity).getCartListCache(activity.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                activity.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
            }

            @Override
            public void onStart() {
                activity.showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                activity.toastShowShort("加载车型失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                Timber.d(responseJsonBean.toString());
                // A data payload whose string form is empty counts as "no types", and the JSON is
                // not cast in that case.
                if (responseJsonBean.getData().toString().equals("")) {
                    activity.toastShowShort("没有可用车型");
                } else {
                    JSONArray dataList = ((JSONObject) responseJsonBean.getData()).getJSONArray("data");
                    List<String> carTypeList = new ArrayList<String>();
                    List<String> carTypeCodeList = new ArrayList<String>();
                    if (dataList.isEmpty()) {
                        activity.toastShowShort("没有可用车型");
                    } else {
                        for (int i = 0; i < dataList.size(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            carTypeList.add(jsonObject.getString("desc"));
                            carTypeCodeList.add(jsonObject.getString("id"));
                            // Each type's "length" entries contribute only their "desc" values, in
                            // array order.
                            JSONArray jsonAry = jsonObject.getJSONArray("length");
                            Timber.d(jsonAry.toString());
                            List<String> carLenghts = new ArrayList<String>();

                            for (int j = 0; j < jsonAry.size(); j++) {
                                String length = jsonAry.getJSONObject(j).getString("desc");

                                carLenghts.add(length);
                            }
                            // The map is written through put, so a repeated type id replaces the
                            // earlier length list, while both entries still appear in the label
                            // lists.
                            carTypeHasLenghtMap.put(jsonObject.getString("id"), carLenghts);
                        }
                        Timber.d("-----------------" + carTypeHasLenghtMap.toString());
                        UIHelper.showDialogDic(activity, "请选择车型", carTypeList, carTypeCodeList, pickDialogListener);
                    }
                }
            }

            @Override
            public void onFinish() {
                activity.spotsDialog.dismiss();
            }
        });
    }

    /**
     * Follows the same path as getCarType, through CarLengthVo, but checks for an empty data
     * string before parsing and shows the car-length messages.
     */
    public static<T extends BaseActivity> void getCarLength(final T activity, final PickDialogListener pickDialogListener) {
        ClientAPICommon.newInstance(activity).getCartLengthDescList(activity.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                activity.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
            }

            @Override
            public void onStart() {
                activity.showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                activity.toastShowShort("加载车长失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                Timber.d(responseJsonBean.toString());
                if (responseJsonBean.getData().toString().equals("")) {
                    activity.toastShowShort("没有可用车长");
                } else {
                    CarLengthVo carLengthVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), CarLengthVo.class);
                    List<String> carLengthList = new ArrayList<String>();
                    List<String> carLengthCodeList = new ArrayList<String>();
                    List<CarLengthVo.DataEntity> dataList = carLengthVo.getData();
                    if (dataList == null || dataList.isEmpty()) {
                        activity.toastShowShort("没有可用车长");
                    } else {
                        for (int i = 0; i < dataList.size(); i++) {
                            carLengthList.add(dataList.get(i).getDesc());
                            carLengthCodeList.add(dataList.get(i).getId());
                        }
                        UIHelper.showDialogDic(activity, "请选择车长", carLengthList, carLengthCodeList, pickDialogListener);
                    }
                }
            }

            @Override
            public void onFinish() {
                activity.spotsDialog.dismiss();
            }
        });
    }

    /**
     * Goods types are read from the raw JSON "data" array rather than through a value class.
     */
    public static<T extends BaseActivity> void getGoodsType(final T activity, final PickDialogListener pickDialogListener) {
        ClientAPICommon.newInstance(activity).getGoodsAttrList(activity.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
                    @Override
                    public void notOpenLocalNet() {
                        activity.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
                    }

                    @Override
                    public void onStart() {
                        activity.showSpotsDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                        activity.toastShowShort("加载货物类型失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                        Timber.d(responseJsonBean.toString());
                        if (responseJsonBean.getData().toString().equals("")) {
                            activity.toastShowShort("加载货物类型失败");
                        } else {
                            JSONArray dataList = ((JSONObject) responseJsonBean.getData()).getJSONArray("data");
                            List<String> goodsTypeList = new ArrayList<String>();
                            List<String> goodsTypeCodeList = new ArrayList<String>();
                            // A fixed "其他" row with id "-1" sits at index 0, so server entries
                            // begin at index 1. Two server entries therefore give three rows. If
                            // the server list is empty, only the toast appears and this row is
                            // never offered.
                            goodsTypeList.add("其他");
                            goodsTypeCodeList.add("-1");
                            if (dataList.isEmpty()) {
                                activity.toastShowShort("没有可用货物类型");
                            } else {
                                for (int i = 0; i < dataList.size(); i++) {
                                    JSONObject jsonObject = dataList.getJSONObject(i);
                                    goodsTypeList.add(jsonObject.getString("desc"));
                                    goodsTypeCodeList.add(jsonObject.getString("id"));
                                }
                                UIHelper.showDialogDic(activity, "请选择货物类型", goodsTypeList, goodsTypeCodeList, pickDialogListener);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        activity.spotsDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Chains two dialogs: the date picker's Calendar and its "year-month-day" text seed the time
     * picker, and only confirming the second dialog writes "year-month-day hour:minute" into the
     * TextView. The second value is dropped, and the parts are joined exactly as the dialogs pass
     * them.
     */
    public static<T extends BaseActivity> void picTimeMinutes(final T activity, final TextView textView, int hourAdd, Date comPDate) {
        PubGoodsDatePickDialog.show(activity, hourAdd, comPDate, "确定", new PubGoodsDatePickDialog.PubGoodsDatePickDialogCallback() {
            @Override
            public void oK(String year, String month, String day, Calendar calendar) {
                final String sendGoodsDateTimeStr = year + "-" + month + "-" + day;
                PubGoodsTimePickDialog.show(activity, calendar, sendGoodsDateTimeStr, "确定", new PubGoodsTimePickDialog.PubGoodsTimePickDialogCallback() {
                    @Override
                    public void oK(String hour, String minute, String second) {
                        String dateTime = sendGoodsDateTimeStr + " " + hour + ":" + minute;

                        textView.setText(dateTime);

                    }
                });
            }
        });
    }

    /**
     * A single dialog picks both date and time. Confirming writes "year-month-day hour:minute",
     * and cancelling leaves the TextView unchanged.
     */
    public static<T extends BaseActivity> void picDateTime(final T activity, final TextView textView, int hourAdd, Date comPDate) {
        PubGoodsDateTimePickDialog.show(activity, hourAdd, comPDate, new PubGoodsDateTimePickDialog.PubGoodsDateTimePickDialogCallback() {
            @Override
            public void oK(String year, String month, String day, String hour, String minute) {
                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                textView.setText(dateTime);
            }

            @Override
            public void cancel(String hour, String minute, String second) {

            }
        });
    }

    /**
     * 跳转去选择地址(到区县)
     */
    public static void selectAddressToCounty(Context context,CitySelectActivity.Callback callback) {
        CitySelectActivity.showMe(context,callback);
    }

    /**
     * Shows the picker first and then fills its list. Index i of data is the label for index i of
     * codesList, as the loaders above build them.
     */
    public static void showDialogDic(Context context, String tittle, List<String> data, List<String> codesList, PickDialogListener callback) {
        PickDialog pickDialog = new PickDialog(context, tittle, callback);
        pickDialog.show();
        pickDialog.initListViewData(data, codesList);
    }

    /**
     * Sends the installed version code with the token and compares it with the server's
     * version_code. showDiao controls only the spinner and the toasts, and tvVersionShow may be
     * null, in which case no label or badge is touched. isDownload decides whether a newer version
     * also opens the update prompt.
     */
    public static void checkAppUpdateInfo(final BaseActivity act, @Nullable final TextView tvVersionShow, final boolean isDownload, final boolean showDiao) {
        ApkInfoUtil.ApkInfo apkInfo = ApkInfoUtil.getApkInfo(act);
        final String versionNameCurrent = apkInfo.getVersionName();
        final int versionCodeCurrent = apkInfo.getVersionCode();
        AppUpdateParam param = new AppUpdateParam();
        param.token = act.mApplication.getToken();
        param.versionCode = ApkInfoUtil.getApkInfo(act).getVersionCode();
        ClientAPICommon.newInstance(act).checkAppUpgrade(param, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {
                if (showDiao)
                    act.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
            }

            @Override
            public void onStart() {
                if (showDiao)
                    act.showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                Timber.d("获取新版本信息失败!");
                // A failed request is handled like "no update", showing the installed version as
                // the latest.
                setTvVersionNameCurrent();
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                Timber.d("=============================" + responseJsonBean.getData().toString());
                if (responseJsonBean.getData().toString().equals("")) {
                    setTvVersionNameCurrent();
                } else {
                    final NewApkInfo apkInfo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData(), NewApkInfo.class);
                    String newVersionCodeStr = apkInfo.getVersion_code();
                    // An empty server code is read as 0, so it can only count as newer if the
                    // installed code is negative.
                    if (newVersionCodeStr.isEmpty()) {
                        newVersionCodeStr = "0";
                    }
                    int versionCodeNew = Integer.valueOf(newVersionCodeStr);
                    // With an installed code of 12, a server code of "13" takes the update branch,
                    // while "12" or "11" shows the "latest version" label.
                    if (versionCodeNew > versionCodeCurrent) {
                        //有新版本
                        if (tvVersionShow != null) {
                            tvVersionShow.setText(apkInfo.getVersion_name());
                            // The badge is attached to the version TextView and marks the new
                            // version name written there.
                            BadgeView badgeView = new BadgeView(act, tvVersionShow);
                            badgeView.setBadgePosition(1);
                            badgeView.setText("新");
                            badgeView.setBadgeMargin(0, 31);
                            badgeView.setTextSize(12);
                            badgeView.show();
                        }

                        if (isDownload) {
                            Timber.d("去下载新版本吧");
                            String force_update = apkInfo.getForce_update();
                            boolean cancelable;
                            // Only a force_update value of "2" makes the prompt non-cancelable.
                            // Null or any other value lets the user dismiss it.
                            if (force_update != null && "2".equals(force_update)) {
                                cancelable = false;
                            } else {
                                cancelable = true;
                            }
                            // The server's content text is put into the
                            // tv_downloadVersion_description view of the dialog layout, and
                            // confirming starts DownloadApkActivityDialog.
                            MuCustomViewDialog.show(act, "温馨提示", R.layout.dialog_update_hint, new MuCustomViewDialog.MuCustomViewDialogCallback() {
                                @Override
                                public void ok(View[] responseVies) {
                                    String force_update = apkInfo.getForce_update();
                                    Intent intent = new Intent(act, DownloadApkActivityDialog.class);
                                    intent.putExtra(DownloadApkActivityDialog.APP_NAME, act.getResources().getString(R.string.app_name));
                                    intent.putExtra(DownloadApkActivityDialog.DOWN_URL, apkInfo.getSrc());
                                    // The raw force_update string is passed on, so the download
                                    // screen receives the same flag that decided cancelability
                                    // here.
                                    intent.putExtra(DownloadApkActivityDialog.FORCE_UPDATE, force_update);
                                    act.startActivity(intent);
                                }

                                @Override
                                public void cancle() {

                                }
                            }, new int[]{R.id.tv_downloadVersion_description}, new String[]{apkInfo.getContent()}, cancelable);
                        }
                    } else {
                        setTvVersionNameCurrent();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (showDiao)
                    act.spotsDialog.dismiss();
            }

            // Greys the label and shows the installed version name. The toast sits inside the null
            // check, so with no TextView no toast appears even when showDiao is true.
            private void setTvVersionNameCurrent(){
                if (tvVersionShow != null) {
                    tvVersionShow.setTextColor(Color.parseColor("#828282"));
                    tvVersionShow.setText("已经是最新版本(V" + versionNameCurrent + ")");
                    if (showDiao)
                        act.toastShowShort("已经是最新版本");
                }
            }
        });
    }
}
