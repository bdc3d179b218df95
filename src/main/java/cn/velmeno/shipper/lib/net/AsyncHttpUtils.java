/*
 * Wraps one static AsyncHttpClient. get and post pass the caller's Context straight to the client
 * as the request tag. Every request goes through the overridden newAsyncHttpRequest, and the
 * cookie store installed at class load lasts until the process ends.
 */
package cn.velmeno.shipper.lib.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 全局共用的异步网络请求客户端，请求以Context为标记，便于按页面取消；保留会话Cookie
 */
public class AsyncHttpUtils {

    /** 每个请求用自己的上下文（父上下文为共用的，Cookie仍共享），并发请求不会互相读到对方的连接 */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The child BasicHttpContext resolves missing attributes from the shared parent, so
            // the cookie store is found there while per-request attributes stay in the child.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    static {
        // Runs once at class load, after the client field is initialised; BasicCookieStore keeps
        // cookies only in memory.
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
