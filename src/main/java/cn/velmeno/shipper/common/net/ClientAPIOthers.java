/*
 * Sends miscellaneous user requests: paged system messages, registering a device identifier, the
 * unread message count, marking a message viewed and changing the account phone number. Each
 * method appends a path to REQUEST_SERVER and passes its own name and its arguments, in @Param
 * order, to the ClientAPIAbstract helper. The class follows the same lazily created singleton
 * pattern as the other clients, with newInstance refreshing the shared static context on every
 * call.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * 其它
 */
public class ClientAPIOthers extends ClientAPIAbstract<ClientAPIOthers> {

    /**
     * Created on the first newInstance call and reused afterwards.
     */
    private static ClientAPIOthers clientAPIOthers = null;

    /**
     * Call this before any request; the context passed here is the one later requests use.
     */
    public static ClientAPIOthers newInstance(Context context){
        if(clientAPIOthers == null) {
            clientAPIOthers = new ClientAPIOthers();
        }
        mContext = context;
        return clientAPIOthers;
    }

    /**
     * 获取系统消息
     * @param page
     * @param pageSize
     * @param token
     * @param callback
     */
    public void getUserMessage(@Param(valueKey = "page", defaultValue = "0")int page,
                               @Param(valueKey = "page_size", defaultValue = "10") int pageSize,
                               @Param(valueKey = "token", defaultValue = "") String token,
                               MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/msg/getUserMessage");
        // The defaults ask for page 0 with 10 messages per page.
        requestServerByParamsAnnotation(mContext, url, callback, null, "getUserMessage", page, pageSize, token);
    }

    public void addDeviceNo(@Param(valueKey = "device_no", defaultValue = "") String deviceToken,
                            @Param(valueKey = "os", defaultValue = "") String os,
                            @Param(valueKey = "token", defaultValue = "") String token,
                            MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/user/addDeviceNo");
        // The device identifier is sent under device_no, along with the os string and token.
        requestServerByParamsAnnotation(mContext, url, callback, null, "addDeviceNo", deviceToken, os, token);
    }

    public void getUnReadNum(@Param(valueKey = "token", defaultValue = "") String token,
                             MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/msg/getUnReadNum");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getUnReadNum", token);
    }

    /**
     * The single id is sent under the key "msgid[0]", so the server receives it as the first
     * element of an array-style field.
     */
    public void msgView(@Param(valueKey = "msgid[0]", defaultValue = "") String msgid,
                        @Param(valueKey = "token", defaultValue = "") String token,
                        MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/msg/msgView");
        requestServerByParamsAnnotation(mContext, url, callback, null, "msgView", msgid, token);
    }

    public void changUserPhone(@Param(valueKey = "new_phone", defaultValue = "") String newPhone,
                               @Param(valueKey = "verify_code", defaultValue = "") String verify_code,
                               @Param(valueKey = "token", defaultValue = "") String token,
                               MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/user/changUserPhone");
        // The new phone number and its verify_code go together, with the token identifying the
        // current account.
        requestServerByParamsAnnotation(mContext, url, callback, null, "changUserPhone", newPhone, verify_code, token);
    }
}
