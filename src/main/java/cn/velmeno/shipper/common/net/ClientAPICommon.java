/*
 * Builds and sends the app's shared server requests: SMS and voice verification codes, the app
 * upgrade check, vehicle and goods lookup lists, image loading and image upload. Most request
 * methods append a path to REQUEST_SERVER and hand off to a helper of ClientAPIAbstract. They pass
 * their own method name as a string, followed by their arguments in the order the @Param
 * annotations declare them. The instance is a lazily created singleton. Call newInstance before
 * any request, because it stores the context that every method reads from the inherited static
 * mContext. Only uploadFile talks to the HTTP client directly and turns the reply into
 * MyDealNetFileCallback events.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.common.vo.params.AppUpdateParam;
import cn.velmeno.shipper.lib.antonations.Param;
import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.FileUtils;
import cn.velmeno.shipper.lib.utils.ImageUtils;
import cn.velmeno.shipper.lib.utils.StringUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import org.apache.http.Header;

public class ClientAPICommon extends ClientAPIAbstract<ClientAPICommon>{

    /**
     * Created on the first newInstance call and reused by every later call.
     */
    private static ClientAPICommon clientAPICommon = null;

    /**
     * Returns the single instance, but replaces the shared context on every call. Requests made
     * afterwards use the most recently passed context, including requests made through other
     * subclasses that share mContext.
     */
    public static ClientAPICommon newInstance(Context context){
        if(clientAPICommon == null) {
            clientAPICommon = new ClientAPICommon();
        }
        mContext = context;
        return clientAPICommon;
    }

    /**
     * 发送手机验证码
     * @param phoneNum
     * @param callback
     */
    public void sendVertifyCode(@Param(valueKey = "phone") String phoneNum, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/SMS/sendVerifyCode");
        // The string is this method's own name, followed by the arguments in declared order. Keep
        // both in step with the method signature if it changes.
        requestServerByParamsAnnotation(mContext, url, callback, null, "sendVertifyCode", phoneNum);
    }

    /**
     * 发送语音验证码
     * @param phoneNum
     * @param callback
     */
    public void sendVoiceVerifyCode(@Param(valueKey = "phone") String phoneNum,
                                    @Param(valueKey = "token", defaultValue = "") String token,
                                    MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/SMS/sendVoiceVerifyCode");
        // The phone comes first and the token second, matching the parameter order. A caller
        // without a token can pass an empty string, which is the declared default.
        requestServerByParamsAnnotation(mContext, url, callback, null, "sendVoiceVerifyCode", phoneNum, token);
    }

    /**
     * 检查APP更新
     * @param callback
     */
    public void checkAppUpgrade(@NonNull AppUpdateParam params, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/app/checkAppUpgrade");
        // Unlike the single-value methods, the whole AppUpdateParam object goes to the bean helper
        // along with the method name.
        requestServerByBeanAnnotation(mContext, url, callback, null, "checkAppUpgrade", params);
    }

    /**
     * 获取车型中文描述
     * @param callback
     */
    public void getCartDescList(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getCartDescList");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getCartDescList", token);
    }

    /**
     * 获取车型列表
     * @param callback
     */
    public void getCartList(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getCartList");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getCartList", token);
    }

    /**
     * 获取车型列表(有网络缓存)
     * @param callback
     */
    public void getCartListCache(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getCartList");
        // This goes through the cached helper with an extra name argument before the callback.
        // Here that argument and the method name are the same string.
        reqServerByParAnnotationFirstCache(mContext, url, "getCartListCache", callback, null, "getCartListCache", token);
    }

    /**
     * 获取车长列表(有网络缓存)
     * @param callback
     */
    public void getCartLengthDescListCache(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getCartLengthDescList");
        // The extra name is the uncached method's name, getCartLengthDescList, while the last
        // string is this method's own name. The two differ only in this method.
        reqServerByParAnnotationFirstCache(mContext, url, "getCartLengthDescList", callback, null, "getCartLengthDescListCache", token);
    }

    /**
     * 获取车长列表
     * @param callback
     */
    public void getCartLengthDescList(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getCartLengthDescList");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getCartLengthDescList", token);
    }

    /**
     * 获取货物类型
     * @param callback
     */
    public void getGoodsAttrList(@Param(valueKey = "token", defaultValue = "") String token, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/sysConfLoader/getGoodsAttrList");
        // Although its name has no "Cache" suffix, this getter uses the cached helper, unlike
        // getCartList and getCartLengthDescList.
        reqServerByParAnnotationFirstCache(mContext, url, "getGoodsAttrList", callback, null, "getGoodsAttrList", token);
    }

    /**
     * Picasso loads REQUEST_SERVER plus urlSuffix in the background, shows placeholderResId
     * meanwhile and errorResId if loading fails. Both ids are always applied here, whereas the
     * overload below skips an id of 0.
     */
    public void loadNetImg(String urlSuffix, ImageView imgView, int placeholderResId, int errorResId){
        Picasso.with(mContext)
                .load(REQUEST_SERVER.concat(urlSuffix))
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imgView);
    }

    /**
     * Same load as above, also scaled to resizeW by resizeH pixels.
     */
    public void loadNetImg(String urlSuffix, ImageView imgView, int placeholderResId, int errorResId, int resizeW, int resizeH){
        RequestCreator requestCreator = Picasso.with(mContext)
                .load(REQUEST_SERVER.concat(urlSuffix));
        // An id of 0 means no placeholder is set at all.
        if(placeholderResId != 0){
            requestCreator.placeholder(placeholderResId);
        }
        if(errorResId != 0){
            requestCreator.error(errorResId);
        }
        requestCreator.resize(resizeW, resizeH)
                .into(imgView);
    }

    /**
     * 上传文件
     * @param token
     * @param filePath
     * @param callback
     */
    public void uploadFile(String token, String filePath, MyDealNetFileCallback callback){
        // A result of 0 means no connection. Any other value goes ahead with the upload.
        switch (DeviceUtils.checkNetworkConnection(mContext)) {
            case 0:
                // Only a toast is shown. None of the callback's methods run.
                UIHelper.toastShowShort(mContext, "没有可用的网络");
                break;
            default:
                String url = REQUEST_SERVER.concat("/upload/uploadOrderImage");
                RequestParams requestParams = new RequestParams();
                // Declared outside the try so that the catch block can delete a thumbnail that was
                // already created.
                File temThumbnailFile = null;
                try {
                    //创建缩略图
                    temThumbnailFile = FileUtils.createFile(Constants.Path.IMG_PATH, "temThumbnail" + StringUtils.uuidGenerator() + ".jpg");
                    // Each upload writes its own thumbnail under IMG_PATH, deleted when the request
                    // finishes. The thumbnail is what gets sent, not the file at filePath.
                    final File thumbnail = temThumbnailFile;
                    Timber.d("-----------" + temThumbnailFile.getPath());
                    // Writes the thumbnail of the image at filePath into the new temporary file.
                    ImageUtils.createImageThumbnail(mContext, filePath, temThumbnailFile.getPath(), 800, 100);
                    requestParams.put("image", temThumbnailFile);
                    // form_token gets a fresh UUID on each upload, separate from the UUID in the
                    // thumbnail's file name.
                    requestParams.put("form_token", StringUtils.uuidGenerator());//生成uuid
                    requestParams.put("token", token);
                    Timber.d(url);
                    //发送请求
                    AsyncHttpClient client = new AsyncHttpClient();
                    // The post runs asynchronously, and uploadFile returns right away. Each
                    // handler method below forwards to the matching callback method.
                    client.post(url, requestParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Timber.d("上传照片成功---------" + responseBody);
                            // A reply with no body is reported to onFailure, and the JSON parse is
                            // skipped.
                            if (responseBody == null) {
                                callback.onFailure(new Throwable("empty response body"));
                            } else {
                                JSONObject jsonObject;
                                try {
                                    // The bytes are decoded with the platform's default charset.
                                    jsonObject = JSON.parseObject(new String(responseBody));
                                } catch (JSONException e) {
                                    // A body that is not valid JSON leaves jsonObject null, so the
                                    // check below counts it as a failure.
                                    jsonObject = null;
                                }
                                // getBooleanValue gives false when "status" is missing, so such a
                                // reply, like an empty or non-JSON body, also counts as a failure,
                                // with the raw body as the message.
                                boolean status = jsonObject != null && jsonObject.getBooleanValue("status");
                                if (!status) {
                                    callback.onFailure(new Throwable(new String(responseBody)));
                                } else {
                                    callback.onSuccess(jsonObject);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Timber.d("上传照片失败--------");
                            // Transport errors and non-success status codes pass the library's
                            // Throwable on unchanged.
                            callback.onFailure(error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after both success and failure, so the temporary
                            // thumbnail is removed in either case before the caller's onFinish.
                            thumbnail.delete();
                            callback.onFinish();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            callback.onStart();
                        }

                        @Override
                        public void onProgress(int bytesWritten, int totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            // The counts are passed through unchanged, for example 40960 of 163840
                            // bytes written.
                            callback.onProgress(bytesWritten, totalSize);
                        }
                    });
                } catch (Exception e) {
                    // An error while building the thumbnail or the request is printed and passed
                    // to the callback's onFailure; a thumbnail already made is deleted.
                    e.printStackTrace();
                    if (temThumbnailFile != null) temThumbnailFile.delete();
                    callback.onFailure(e);
                }
        }
    }

    /**
     * Receives upload events. onSuccess only gets replies whose "status" is true. None of these
     * methods run when there is no network; when the request could not be built only onFailure runs.
     */
    public interface MyDealNetFileCallback{
        /**
         * Receives the parsed reply object, whose "status" is true.
         */
        public void onSuccess(JSONObject body);

        public void onFailure(Throwable e);

        public void onStart();

        public void onFinish();

        public void onProgress(int bytesWritten, int totalSize);
    }
}
