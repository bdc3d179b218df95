/*
 * Sends order requests: publishing and editing goods, fetching order info, lists and details, and
 * cancelling, searching, confirming, monitoring and rating orders. createOrder and updateOrder
 * check the network first, build their RequestParams from the annotated PubGoodsParam, add indexed
 * image entries and call requestServer directly. The remaining methods hand a path, their own
 * method name and their arguments to the ClientAPIAbstract helpers, matched in order to their
 * @Param keys. Like the other clients, the instance is a lazily created singleton, and newInstance
 * must be called first because it sets the shared static context.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.velmeno.shipper.common.vo.params.OrderEvaluateParam;
import cn.velmeno.shipper.common.vo.params.PubGoodsParam;
import cn.velmeno.shipper.lib.antonations.Param;
import cn.velmeno.shipper.lib.utils.DeviceUtils;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class ClientAPIOrderRelated extends ClientAPIAbstract<ClientAPIOrderRelated>{

    /**
     * Created on the first newInstance call and reused afterwards.
     */
    private static ClientAPIOrderRelated clientAPIOrderRelated = null;

    /**
     * Each call overwrites the shared context, even when the instance already exists.
     */
    public static ClientAPIOrderRelated newInstance(Context context){
        if(clientAPIOrderRelated == null) {
            clientAPIOrderRelated = new ClientAPIOrderRelated();
        }
        mContext = context;
        return clientAPIOrderRelated;
    }

    /**
     * 发布货源
     * @param param
     * @param callback
     */
    public void createOrder(@NonNull PubGoodsParam param, List<String> filePaths, MyHttpRequestCallback callback){
        // With no connection, only notOpenLocalNet runs and no request is built or sent.
        if(DeviceUtils.checkNetworkConnection(mContext) == 0){// 网络状态为未连接
            callback.notOpenLocalNet();
            return;
        }
        // The name string selects the annotated fields of PubGoodsParam to turn into request
        // parameters.
        RequestParams requestParams = setAnnotationRequestParams("createOrder", param);
        if(filePaths != null && !filePaths.isEmpty()){
            for (int i=0; i<filePaths.size(); i++){
                // Each entry is keyed by its position, so two paths give goods_images[0] and
                // goods_images[1]. The value put is the String path itself, not a File. A null or
                // empty list adds no image entries.
                requestParams.put("goods_images["+i+"]", filePaths.get(i));
            }
        }
        String url = REQUEST_SERVER.concat("/order/createOrder");
        requestServer(mContext, url, callback, null, requestParams);
    }

    /**
     * 修改货源信息
     * @param order_sn
     * @param param
     * @param callback
     */
    public void updateOrder(String order_sn, @NonNull PubGoodsParam param, List<String> filePaths, MyHttpRequestCallback callback){
        // Same network check as createOrder, with the same early return.
        if(DeviceUtils.checkNetworkConnection(mContext) == 0){// 网络状态为未连接
            callback.notOpenLocalNet();
            return;
        }
        RequestParams requestParams = setAnnotationRequestParams("updateOrder", param);
        if(filePaths != null && !filePaths.isEmpty()){
            for (int i=0; i<filePaths.size(); i++){
                requestParams.put("goods_images["+i+"]", filePaths.get(i));
            }
        }
        // order_sn is put after the annotated fields, so it replaces any "order_sn" entry those
        // fields added.
        requestParams.put("order_sn", order_sn);
        String url = REQUEST_SERVER.concat("/order/updateOrder");
        requestServer(mContext, url, callback, null, requestParams);
    }

    /**
     * 根据订单号获取订单信息
     * @param order_sn
     * @param token
     * @param callback
     */
    public void getOrderInfo(@Param(valueKey = "order_sn", defaultValue = "") String order_sn,
                             @Param(valueKey = "token", defaultValue = "") String token,
                             MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/getOrderInfo");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getOrderInfo", order_sn, token);
    }

    /**
     * 获取我的订单列表
     * @param callback
     */
    public void orderList(@Param(valueKey = "status", defaultValue = "") String status,
                          @Param(valueKey = "page", defaultValue = "0") int page,
                          @Param(valueKey = "page_size", defaultValue = "10") int pageSize,
                          @Param(valueKey = "token", defaultValue = "") String token,
                          MyHttpRequestCallback callback){

        String url = REQUEST_SERVER.concat("/order/orderList");
        // With the defaults, this asks for page 0 with 10 items. The argument order must stay
        // status, page, pageSize, token to match the annotations.
        requestServerByParamsAnnotation(mContext, url, callback, null, "orderList", status, page, pageSize, token);
    }

    /**
     * 获取订单详情
     * @param orderSn
     * @param token
     * @param callback
     */
    public void getOrderDetail(@Param(valueKey = "order_sn", defaultValue = "") String orderSn,
                               @Param(valueKey = "token", defaultValue = "") String token,
                               MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/getOrderDetail");
        requestServerByParamsAnnotation(mContext, url, callback, null, "getOrderDetail", orderSn, token);
    }

    /**
     * 取消订单
     * @param orderSn
     * @param token
     * @param callback
     */
    public void cancelOrder(@Param(valueKey = "order_sn", defaultValue = "") String orderSn,
                            @Param(valueKey = "token", defaultValue = "") String token,
                            MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/cancelOrder");
        requestServerByParamsAnnotation(mContext, url, callback, null, "cancelOrder", orderSn, token);
    }

    /**
     * 查询订单
     * @param orderSn
     * @param token
     * @param callback
     */
    public void searchOrder(@Param(valueKey = "order_sn", defaultValue = "") String orderSn,
                            @Param(valueKey = "token", defaultValue = "") String token,
                            MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/searchOrder");
        requestServerByParamsAnnotation(mContext, url, callback, null, "searchOrder", orderSn, token);
    }

    /**
     * 确认订单
     * @param orderSn
     * @param quoteId
     * @param token
     * @param callback
     */
    public void confirmOrder(@Param(valueKey = "order_sn", defaultValue = "") String orderSn,
                             @Param(valueKey = "quote_id", defaultValue = "") String quoteId,
                             @Param(valueKey = "token", defaultValue = "") String token,
                             MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/confirmOrder");
        // The quote_id identifies which quote the order is confirmed with. It is sent between the
        // order number and the token.
        requestServerByParamsAnnotation(mContext, url, callback, null, "confirmOrder", orderSn, quoteId, token);
    }

    /**
     * 订单运输监控信息
     * @param orderSn
     * @param token
     * @param callback
     */
    public void orderMonitorInfo(@Param(valueKey = "order_sn", defaultValue = "") String orderSn,
                                 @Param(valueKey = "token", defaultValue = "") String token,
                                 MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/orderMonitorInfo");
        requestServerByParamsAnnotation(mContext, url, callback, null, "orderMonitorInfo", orderSn, token);
    }

    /**
     * 评价订单
     * @param param
     * @param callback
     */
    public void assessOrder(@NonNull OrderEvaluateParam param, MyHttpRequestCallback callback){
        String url = REQUEST_SERVER.concat("/order/assessOrder");
        // Rating data travels as one annotated bean rather than separate parameters.
        requestServerByBeanAnnotation(mContext, url, callback, null, "assessOrder", param);
    }
}
