/*
 * Singleton client for address endpoints. Create and update send an AddAdrParam bean; delete and
 * list send their own @Param-annotated arguments. All requests go as POST to paths under
 * REQUEST_SERVER.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.lib.antonations.Param;

/** 收发货地址相关服务方法 */
public class ClientAPIAdrRelated extends ClientAPIAbstract<ClientAPIAdrRelated> {

	private static ClientAPIAdrRelated clientAPIAdrRelated; //核心单例对象

	private ClientAPIAdrRelated(){ super(); }

	/**
	 * 获取操作核心类的, 唯一静态对象
	 * @param context 上下文对象
	 */
	public static ClientAPIAdrRelated newInstance(Context context){
		// The instance is built only once, but every call replaces the shared static mContext,
		// which these methods and every response handler then use.
		if (clientAPIAdrRelated == null) clientAPIAdrRelated = new ClientAPIAdrRelated();
		mContext = context;
		return clientAPIAdrRelated;
	}

	/** ----------------------------------- Create ----------------------------------- */

	/** 单独创建一个地址 */
	public void createAddress(@NonNull AddAdrParam param, MyHttpRequestCallback requestCallback){
		// A null request type sends POST. "createAddress" must name a method declared in this
		// class, or the bean's fields are never read.
		requestServerByBeanAnnotation(mContext,
				REQUEST_SERVER.concat("/address/createAddress"), requestCallback,
				null, "createAddress", param);
	}

	/** ----------------------------------- Update ----------------------------------- */

	/** 修改一个地址 */
	public void updateAddress(@NonNull AddAdrParam param, MyHttpRequestCallback requestCallback){
		requestServerByBeanAnnotation(mContext,
				REQUEST_SERVER.concat("/address/updateAddress"), requestCallback,
				null, "updateAddress", param);
	}

	/** ----------------------------------- Delete ----------------------------------- */

	/** 删除一个地址 */
	public void deleteAddress(@Param(defaultValue = "0", valueKey = "address_id") String addressId,
							  @Param(defaultValue = "", valueKey = "token") String token,
							  MyHttpRequestCallback requestCallback){
		// The name "deleteAddress" lets reflection find this method's own @Param annotations.
		// addressId and token must be passed in declaration order, and a null addressId is sent as
		// "0".
		requestServerByParamsAnnotation(mContext,
				REQUEST_SERVER.concat("/address/deleteAddress"), requestCallback,
				null, "deleteAddress", addressId, token);
	}

	/** ----------------------------------- Find ----------------------------------- */

	/** 获取地址列表 */
	public void getAddressList(@Param(defaultValue = "0", valueKey = "page") int page,
							   @Param(defaultValue = "10", valueKey = "page_size") int page_size,
							   @Param(defaultValue = "", valueKey = "token") String token,
							   MyHttpRequestCallback requestCallback){
		// page and page_size arrive boxed and are never null, so their defaults "0" and "10" never
		// apply.
		requestServerByParamsAnnotation(mContext,
				REQUEST_SERVER.concat("/address/getAddressList"), requestCallback,
				null, "getAddressList", page, page_size, token);
	}

}
