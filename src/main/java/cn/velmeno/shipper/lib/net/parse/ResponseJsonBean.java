/*
 * Envelope for a server reply: a status flag, message, token, sign and an untyped data payload,
 * with getData(Class) turning the payload into a requested type.
 */
package cn.velmeno.shipper.lib.net.parse;

import cn.velmeno.shipper.lib.utils.FastJsonUtils;

/**
 * 服务端返回数据 {status, message, token, sign, data}
 */
public class ResponseJsonBean {

    private boolean status;
    private String message;
    private String token;
    private String sign;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public <T> T getData(Class<T> clazz) {
        // Data already of the requested type is returned as is, e.g. a JSONObject asked for as
        // JSONObject; anything else, null included, goes to FastJsonUtils.parseToJavaObject.
        if (clazz.isInstance(data)) return clazz.cast(data);
        return FastJsonUtils.parseToJavaObject(data, clazz);
    }
}
