/*
 * Wraps an async HTTP client so subclasses can call server endpoints and get results back as
 * ResponseJsonBean objects through MyHttpRequestCallback. Request parameters are built in one of
 * three ways: from a map, from the @Param-annotated parameters of a named method on the runtime
 * subclass, or from the @Param-annotated public fields of a bean. They are then sent as GET or
 * POST. Both response handlers parse JSON replies, store the returned token in preferences using
 * the shared static mContext, send login errors to LoginActivity and pass everything else to the
 * callback. The cached path reads IApplication's disk cache first and goes to the network only
 * when that step throws; it writes successful replies back into the cache.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.lib.antonations.Param;
import cn.velmeno.shipper.lib.app.IApplication;
import cn.velmeno.shipper.lib.net.AsyncHttpUtils;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.uihelper.UIHelper;
import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.my.LoginActivity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端 请求网络的消息传递封装类
 */
public abstract class ClientAPIAbstract<T> {

    /**
     * requestServer and requestServerFirstCache compare the request type against this ignoring
     * case; any other type, null included, is sent as POST.
     */
    public static final String HTTP_REQUEST_TYPE_GET = "get";
    public static final String HTTP_REQUEST_TYPE_POST = "post";
    //配置请求服务的地址（系统属性 shipper.server 可指向其他服务）
    public static final String REQUEST_SERVER = System.getProperty("shipper.server", "https://api.shipper.example");
    /**
     * One static field is shared by every subclass and overwritten by each subclass factory call.
     * The response handlers store tokens, show toasts and open the login screen with whichever
     * context was set last.
     */
    protected static Context mContext;

    /**
     * For a network call the order is onStart, then at most one of onSuccess or onFailure, then
     * onFinish. The uncached entry points call notOpenLocalNet instead of all of these when the
     * connection check returns 0. A cache hit calls only onSuccess, and login-error replies get
     * neither onSuccess nor onFailure.
     */
    public interface MyHttpRequestCallback {

        /**
         * 网络请求之前回调函数
         */
        void onStart();

        /**
         * 访问网络成功回调函数
         *
         * @param statusCode 返回请求状态码
         * @param response   解析后的返回数据
         */
        void onSuccess(int statusCode, ResponseJsonBean response);

        /**
         * 访问网络失败回调函数
         *
         * @param statusCode 返回错误状态码
         * @param response   错误信息描述
         */
        void onFailure(int statusCode, ResponseJsonBean response);


        /**
         * 请求网络完成回调的函数
         */
        void onFinish();

        /**
         * 网络不通的回调函数
         */
        void notOpenLocalNet();
    }


    /***********************************************************************/
    /**----------------------- 以下为不带缓存 ---------------------------------*/
    /***********************************************************************/
    private RequestParams setRequestParams(Map<String, Object> parMap) {
        // Every map entry is copied into the params. A null or empty map gives empty params, so
        // the request is still sent, just with no parameters.
        RequestParams params = new RequestParams();
        if (parMap != null && !parMap.isEmpty()) {
            Set<String> keySet = parMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, parMap.get(key));
            }
        }
        return params;
    }

    /**
     * 通过注释方法参数的方式, 设置请求参数
     *
     * @param entranceMethodName 在这个方法名的含有@Param注解参数的函数
     * @param annotationsPar     标注@Param注解的参数
     * @return 请求参数
     */
    private RequestParams setAnnotationRequestParams(String entranceMethodName, Object... annotationsPar) {
        RequestParams params = new RequestParams();
        // Only an explicitly null array reaches this throw; calling with no values passes an empty
        // array, which yields empty params.
        if (annotationsPar == null) throw new NullPointerException("没设置请求参数!!");

        //解析核心API方法
        Class<?> clsClass = this.getClass();   //核心类
        // getDeclaredMethods looks at the runtime class only, so the entrance method must be
        // declared on the concrete subclass itself and not inherited. A name that matches nothing
        // yields empty params, and overloads sharing the name are each scanned.
        Method[] methods = clsClass.getDeclaredMethods();                //核心类所有方法
        for (Method method : methods) {                                        //遍历核心类方法
            String methodName = method.getName();
            if (methodName.equals(entranceMethodName)) {               //获取设置了@Param注解的参数集合
                Annotation[][] annotations = method.getParameterAnnotations();

                //解析 @Param注解
                if (annotations.length > 0) {
                    // index is both the declared parameter position and the index into
                    // annotationsPar, so values must be passed in declaration order. A @Param
                    // parameter at or beyond the number of values passed throws
                    // ArrayIndexOutOfBoundsException. Example: deleteAddress(addressId, token,
                    // callback) has three slots; slots 0 and 1 read annotationsPar[0] and [1],
                    // while slot 2 has no annotation and is skipped.
                    for (int index = 0, annotationCount = annotations.length; index < annotationCount; index++) {
                        Annotation[] annotation = annotations[index];
                        //1.现需参数是否设置的注释@Param注解
                        //2.@Param 是否标注说明该参数是否是必要字段
                        if (annotation.length != 0) {
                            for (int index_in = 0; index_in < annotation.length; index_in++) {
                                if(annotation[index_in] instanceof Param) {
                                    Param param                     = (Param) annotation[index_in];
                                    Object value                    = annotationsPar[index];
                                    String key                      = param.valueKey();
                                    boolean isRequired              = param.required();
                                    String defaultValue             = param.defaultValue();

                                    // A null value falls back to the annotation's defaultValue
                                    // string, so a null addressId is sent as "0". Primitive
                                    // arguments arrive boxed and are never null, so their default
                                    // never applies.
                                    value = value == null? defaultValue : value;
                                    // A parameter whose @Param has required false is left out
                                    // entirely, even when a value was given.
                                    if(isRequired) params.put(key, value);
                                }
                            }
                        }
                    }
                }
            }
        }


        return params;
    }

    /**
     * 通过注释方法参数的方式, 设置请求参数(通过实体类, 注解到实体类的方式)
     * @param entranceMethodName 在这个方法名的含有@Param注解参数的函数
     * @param annotationsBeanPar 标注@Param注解的参数 bean类
     * @return 请求参数
     */
    protected RequestParams setAnnotationRequestParams(String entranceMethodName, Object annotationsBeanPar){
        RequestParams params = new RequestParams();
        // Same null rule as the varargs overload: a missing bean stops the request before anything
        // is sent.
        if (annotationsBeanPar == null) throw new NullPointerException("没设置请求参数!!");

        Class<?> clsClass = this.getClass();                                            //核心类
        Method[] methods = clsClass.getDeclaredMethods();                               //核心类所有方法
        for (Method method : methods) {                                                 //遍历核心类方法
            String methodName = method.getName();
            // The method name only decides whether the field scan runs. The bean's fields are read
            // once for each declared method with this name, and not at all if no such method
            // exists.
            if (methodName.equals(entranceMethodName)) {                                //获取设置了@Param注解的参数集合

                //解析核心类域方法变量的注释字段
                Class beanClass                 = annotationsBeanPar.getClass();
                // getFields returns public fields only, inherited public ones included, so
                // annotated fields that are not public are never sent.
                Field[] fields                  = beanClass.getFields();
                for (Field field : fields) {
                    Param param                 = field.getAnnotation(Param.class);
                    if (param != null) {                                                //注释字段
                        String key              = param.valueKey();
                        Object defaultValue     = param.defaultValue();
                        boolean isRequired      = param.required();

                        // Fields marked required false are skipped whatever their value.
                        if (isRequired) {
                            Object value        = null;                                 //是必要字段

                            try {
                                value           = field.get(annotationsBeanPar);        //获取注释字段的数据
                                // A null field value is replaced by the annotation's default
                                // string.
                                value           = value != null ? value : defaultValue;
                                params.put(key, value);

                            } catch (IllegalAccessException e) {
                                // A field that cannot be read is logged and left out; the request
                                // still goes ahead with the other fields.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return params;
    }

    /**
     * Builds the handler for uncached requests. Every failure path wraps whatever the server
     * returned in a bean with status false and a fixed message.
     */
    private JsonHttpResponseHandler getHttpResponseHandler(final MyHttpRequestCallback requestCallback) {
        return new JsonHttpResponseHandler() {

            /** 构造异常的返回参数*/
            private ResponseJsonBean failureResponse(int failureCode, Object data) {
                ResponseJsonBean response = new ResponseJsonBean();
                response.setStatus(false);
                // Null data is replaced with an empty JSONObject.
                response.setData(data == null ? new JSONObject() : data);
                response.setMessage("服务异常，稍后再试！");
                return response;
            }

            @Override
            public void onStart() {
                super.onStart();
                requestCallback.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Timber.d("请求服务端成功返回jsonObject：" + (response != null ? response.toString() : "null"));

                // A success status whose body yields no JSON object is reported as a failure, and
                // the method returns before the token write.
                if (response == null) {
                    requestCallback.onFailure(statusCode, failureResponse(statusCode, response));
                    return;
                }

                // Success is decided from the raw JSON "status" field, not from the parsed bean.
                // The field counts as false when it is absent or not a boolean.
                boolean isSuccess = response.optBoolean("status", false);
                ResponseJsonBean responseJsonBean = FastJsonUtils.parseToJavaObject(response.toString(), ResponseJsonBean.class);

                // The token is written for every parsed reply, success or not, so the stored value
                // becomes whatever getToken returns this time.
                PreferencesUtils.putString(mContext, Constants.preferencesKey.TOKEN_KEY, responseJsonBean.getToken()); // 缓存 token 字段

                if (isSuccess) {
                    requestCallback.onSuccess(statusCode, responseJsonBean);
                } else {
                    String errorMsg = responseJsonBean.getMessage();

                    // These three messages mark an invalid login. A toast is shown and
                    // LoginActivity is opened, and the callback gets no onFailure, only the later
                    // onFinish.
                    if ("token_error".equals(errorMsg) || "no_user_id_error".equals(errorMsg)
                            || "no_driver_id_error".equals(errorMsg)) {
                        UIHelper.toastShowShort(mContext, "登录失效");
                        LoginActivity.showMeAndResLogin(mContext);
                    } else {
                        requestCallback.onFailure(statusCode, responseJsonBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e("请求服务端失败返回jsonObject：" + (errorResponse != null ? errorResponse.toString() : "null"));

                // A failure with no JSON body is wrapped by failureResponse with empty data, and
                // the token write below is skipped.
                if (errorResponse == null) {
                    requestCallback.onFailure(statusCode, failureResponse(statusCode, errorResponse));
                    return;
                }

                ResponseJsonBean responseJsonBean = FastJsonUtils.parseToJavaObject(errorResponse.toString(), ResponseJsonBean.class);

                PreferencesUtils.putString(mContext, Constants.preferencesKey.TOKEN_KEY, responseJsonBean.getToken());

                String msg = responseJsonBean.getMessage();

                // In this uncached JSON failure path, login errors open LoginActivity without
                // showing a toast.
                if ("token_error".equals(msg) || "no_user_id_error".equals(msg)
                        || "no_driver_id_error".equals(msg)) {
                    LoginActivity.showMeAndResLogin(mContext);
                } else {
                    requestCallback.onFailure(statusCode, responseJsonBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Timber.e("请求服务端失败返回string：" + (responseString != null ? responseString : "null"));
                // The raw error string is kept as the bean's data.
                requestCallback.onFailure(statusCode, failureResponse(statusCode, responseString));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e("请求服务端失败返回errorResponse-JSONArray：" + (errorResponse != null ? errorResponse.toString() : "null"));
                requestCallback.onFailure(statusCode, failureResponse(statusCode, errorResponse));
            }

            // A top-level JSON array reply goes only to the library base method, so the callback
            // receives onStart and onFinish but no result.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            protected Object parseResponse(byte[] responseBody) throws JSONException {
                // The raw body is logged using the platform default charset before the normal JSON
                // parsing runs.
                Timber.d("请求返回byte数组：" + new String(responseBody));
                return super.parseResponse(responseBody);
            }

            @Override
            public void onFinish() {
                // onFinish follows every outcome above, including the login-error branches.
                super.onFinish();
                requestCallback.onFinish();
            }
        };
    }

    /**
     * 请求服务 (通过参数Map的方式)
     * @param uri               请求服务地址
     * @param requestCallback   回调对象
     * @param requetType        服务请求方式
     * @param parMap            请求参数
     */
    public void requestServerByMapPars(Context context, String uri, MyHttpRequestCallback requestCallback, String requetType, Map<String, Object> parMap) {
        // A connection check result of 0 skips the request; only notOpenLocalNet is called, with
        // no onStart or onFinish.
        if (DeviceUtils.checkNetworkConnection(context) == 0) {
            requestCallback.notOpenLocalNet();
        } else {

            RequestParams params = setRequestParams(parMap); //这里 任何需要加密或验证的信息  请在setRequestParams方法内添加！
            requestServer(context, uri, requestCallback, requetType, params);

        }
    }

    /**
     * 请求服务 (通过注解方法参数的方式)
     * @param uri               请求服务地址
     * @param requestCallback   回调对象
     * @param requetType        服务请求方式
     * @param entranceMethodName 在这个方法名的含有@Param注解参数的函数
     * @param annotationsPar    标注@Param注解的参数
     */
    public void requestServerByParamsAnnotation(Context context, String uri,
                                                MyHttpRequestCallback requestCallback, String requetType,
                                                String entranceMethodName, Object... annotationsPar){
        if (DeviceUtils.checkNetworkConnection(context) == 0) {
            requestCallback.notOpenLocalNet();
        } else {
            // Reflection runs on this instance's class, so entranceMethodName must be a method
            // declared by the subclass making the call.
            RequestParams params = setAnnotationRequestParams(entranceMethodName, annotationsPar);
            requestServer(context, uri, requestCallback, requetType, params);

        }
    }

    /**
     * 请求服务 (通过注解实体类的方式)
     * @param uri               请求服务地址
     * @param requestCallback   回调对象
     * @param requetType        服务请求方式
     * @param entranceMethodName 在这个方法名的含有@Param注解参数的函数
     * @param annotationsBeanPar    标注@Param注解的参数对象
     */
    public void requestServerByBeanAnnotation(Context context, String uri,
                                                MyHttpRequestCallback requestCallback, String requetType,
                                                String entranceMethodName, Object annotationsBeanPar){
        if (DeviceUtils.checkNetworkConnection(context) == 0) {
            requestCallback.notOpenLocalNet();
        } else {
            RequestParams params = setAnnotationRequestParams(entranceMethodName, annotationsBeanPar);
            requestServer(context, uri, requestCallback, requetType, params);

        }
    }


    /**
     * 请求服务
     *
     * @param uri               请求服务地址
     * @param requestCallback   回调对象
     * @param requetType        服务请求方式
     * @param params            请求参数
     */
    protected void requestServer(Context context, String uri, MyHttpRequestCallback requestCallback, String requetType, RequestParams params) {
        // A new handler is created for every request, so each call gets its own callback.
        if (requetType != null && requetType.equalsIgnoreCase(HTTP_REQUEST_TYPE_GET)) // 请求方式
            AsyncHttpUtils.get(context, uri, params, getHttpResponseHandler(requestCallback));
        else
            AsyncHttpUtils.post(context, uri, params, getHttpResponseHandler(requestCallback));
    }

    /***********************************************************************/
    /**----------------------- 以下为带缓存 (首先查找本地缓存)--------------*/
    /***********************************************************************/

    /**
     * 先从本地缓存加载数据, 如果没有存缓存, 就获取网络数据
     * @param cacheKey 缓存主键
     */
    public void requestServerFirstCache(Context context, String uri, String cacheKey,
                                        MyHttpRequestCallback requestCallback, String requetType, Map<String, Object> parMap) {

        RequestParams params = setRequestParams(parMap);
        requestServerFirstCache(context, uri, cacheKey, requestCallback, requetType, params);
    }

    /**
     * 先从本地缓存加载数据, 如果没有存缓存, 就获取网络数据
     * @param cacheKey 缓存主键
     */
    public void reqServerByParAnnotationFirstCache(Context context, String uri, String cacheKey,
                                        MyHttpRequestCallback requestCallback, String requetType,
                                        @NonNull String entranceMethodName, Object... annotationsPar) {

        RequestParams params = setAnnotationRequestParams(entranceMethodName, annotationsPar);
        requestServerFirstCache(context, uri, cacheKey, requestCallback, requetType, params);
    }

    /**
     * 先从本地缓存加载数据, 如果没有存缓存, 就获取网络数据
     * @param cacheKey 缓存主键
     */
    public void reqServerByBeanAnnotationFirstCache(Context context, String uri, String cacheKey,
                                        MyHttpRequestCallback requestCallback, String requetType,
                                        @NonNull String entranceMethodName, Object annotationsBeanPar) {

        RequestParams params = setAnnotationRequestParams(entranceMethodName, annotationsBeanPar);
        requestServerFirstCache(context, uri, cacheKey, requestCallback, requetType, params);
    }

    /**
     * 先从本地缓存加载数据, 读取缓存出错时获取网络数据
     * @param cacheKey          缓存主键
     * @param params            请求参数
     */
    private void requestServerFirstCache(Context context, String uri, String cacheKey,
                                         MyHttpRequestCallback requestCallback, String requetType, RequestParams params) {
        // The cache key is cacheKey followed by the text form of params, so the same endpoint with
        // different parameters is cached separately. A null cacheKey drops the parameters too, so
        // all such requests share one key.
        String key = cacheKey == null ? "" : cacheKey + params.toString();

        try {

            // The application object must implement IApplication; a failed cast throws into the
            // catch below, which then goes to the network.
            IApplication mApplication = (IApplication) context.getApplicationContext();
            String response = mApplication.getDiskCache(key);

            // 不为空，读取数据
            if (response != null && !response.equals("")) {
                JSONObject jsonObject = new JSONObject(response);
                Timber.d("========缓存数据：" + response);

                requestCallback.onSuccess(200, FastJsonUtils.parseToJavaObject(jsonObject.toString(), ResponseJsonBean.class));
            }

        } catch (Exception e) {

            // Any exception in the try block reaches this request, including a JSON parse error
            // from a corrupt entry or an exception thrown by the callback's own onSuccess.
            e.printStackTrace();
            // 请求网络, 成功后入缓存
            if (requetType != null && requetType.equalsIgnoreCase(HTTP_REQUEST_TYPE_GET)) // 请求方式
                AsyncHttpUtils.get(context, uri, params, getHttpResponseHandlerCache(context, key, requestCallback));
            else
                AsyncHttpUtils.post(context, uri, params, getHttpResponseHandlerCache(context, key, requestCallback));
        }
    }

    /**
     * Works like getHttpResponseHandler, but also stores the raw JSON of each status-true reply
     * under cacheKey through the given context's application. Token and login handling still use
     * the shared mContext.
     */
    private JsonHttpResponseHandler getHttpResponseHandlerCache(final Context context, final String cacheKey,
                                                                final MyHttpRequestCallback requestCallback) {

        return new JsonHttpResponseHandler() {

            /** 构造异常的返回参数*/
            private ResponseJsonBean failureResponse(int failureCode, Object data) {
                ResponseJsonBean response = new ResponseJsonBean();
                response.setStatus(false);
                // Unlike the uncached handler, data is set as given, so a null stays null.
                response.setData(data);
                response.setMessage("服务异常，稍后再试！");
                return response;
            }

            @Override
            public void onStart() {
                super.onStart();
                requestCallback.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Timber.d("请求服务端成功返回：" + (response != null ? response.toString() : "null"));

                if (response == null) {
                    requestCallback.onFailure(statusCode, failureResponse(statusCode, null));
                    return;
                }

                // As in the uncached handler, success comes from the raw "status" field, and only
                // that case is cached.
                boolean isSuccess = response.optBoolean("status", false);
                ResponseJsonBean responseJsonBean = FastJsonUtils.parseToJavaObject(response.toString(), ResponseJsonBean.class);

                PreferencesUtils.putString(mContext, Constants.preferencesKey.TOKEN_KEY, responseJsonBean.getToken());
                if (isSuccess) {
                    requestCallback.onSuccess(statusCode, responseJsonBean);

                    // The cache is written after the callback's onSuccess returns. An IOException
                    // from the write is only logged and does not change what the caller already
                    // received.
                    try {
                        // 入缓存
                        IApplication mApplication = (IApplication) context.getApplicationContext();
                        mApplication.setDiskCache(cacheKey, response.toString());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    String errorMsg = responseJsonBean.getMessage();

                    if ("token_error".equals(errorMsg) || "no_user_id_error".equals(errorMsg)
                            || "no_driver_id_error".equals(errorMsg)) {
                        UIHelper.toastShowShort(mContext, "登录失效");
                        LoginActivity.showMeAndResLogin(mContext);
                    } else {
                        requestCallback.onFailure(statusCode, responseJsonBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e("请求服务端失败返回jsonObject" + (errorResponse != null ? errorResponse.toString() : "null"));

                // A failure with no JSON body skips the token write and the login check.
                if (errorResponse == null) {
                    requestCallback.onFailure(statusCode, failureResponse(statusCode, null));
                } else {

                    ResponseJsonBean responseJsonBean = FastJsonUtils.parseToJavaObject(errorResponse.toString(), ResponseJsonBean.class);
                    PreferencesUtils.putString(mContext, Constants.preferencesKey.TOKEN_KEY, responseJsonBean.getToken());

                    String msg = responseJsonBean.getMessage();

                    if ("token_error".equals(msg) || "no_user_id_error".equals(msg)
                            || "no_driver_id_error".equals(msg)) {
                        // In this cached handler, login errors in a JSON failure body also show a
                        // toast before LoginActivity opens.
                        UIHelper.toastShowShort(mContext, "登录失效");
                        LoginActivity.showMeAndResLogin(mContext);
                    } else {
                        requestCallback.onFailure(statusCode, responseJsonBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Timber.e("请求服务端失败返回string：" + (responseString != null ? responseString : "null"));
                requestCallback.onFailure(statusCode, failureResponse(statusCode, responseString));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e("请求服务端失败返回JSONArray：" + (errorResponse != null ? errorResponse.toString() : "null"));
                // A JSON array error body is passed through as the bean's data.
                requestCallback.onFailure(statusCode, failureResponse(statusCode, errorResponse));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            protected Object parseResponse(byte[] responseBody) throws JSONException {
                Timber.d("请求返回-字节数组：" + new String(responseBody));
                return super.parseResponse(responseBody);
            }

            @Override
            public void onFinish() {
                // onFinish follows every network outcome, but not a cache hit, which never reaches
                // this handler.
                super.onFinish();
                requestCallback.onFinish();
            }
        };
    }
}
