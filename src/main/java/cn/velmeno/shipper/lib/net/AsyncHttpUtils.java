package cn.velmeno.shipper.lib.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * 全局共用的异步网络请求客户端，请求以Context为标记，便于按页面取消；保留会话Cookie
 */
public class AsyncHttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setCookieStore(new BasicCookieStore());
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(context, url, params, responseHandler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(context, url, params, responseHandler);
    }
}
