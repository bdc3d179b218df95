/*
 * Sends account requests: registration, login, forgotten and reset passwords, feedback, and
 * reading or updating the user's personal information. Single-value requests pass their own method
 * name and arguments, in @Param order, to the ClientAPIAbstract helper, while feedback and
 * personal-info updates send one annotated bean. Unlike the other client classes, the constructor
 * is private, so newInstance is the only way to get the instance. Each newInstance call also
 * refreshes the shared static context that every request reads.
 */
package cn.velmeno.shipper.common.net;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.velmeno.shipper.common.vo.params.FeedbackParam;
import cn.velmeno.shipper.common.vo.params.MyInfoParam;
import cn.velmeno.shipper.lib.antonations.Param;

public class ClientAPIPersonalRelated extends ClientAPIAbstract<ClientAPIPersonalRelated>{

	/**
	 * Created on the first newInstance call and reused afterwards.
	 */
	private static ClientAPIPersonalRelated personalRelatedClientAPI = null;
	
	/**
	 * Being private, this constructor can only be reached through newInstance.
	 */
	private ClientAPIPersonalRelated(){
		
	}
	
	/**
	 * Returns the single instance and stores the context on every call, even when the instance
	 * already exists.
	 */
	public static ClientAPIPersonalRelated newInstance(Context context){
		if(personalRelatedClientAPI == null){
			personalRelatedClientAPI = new ClientAPIPersonalRelated();
		}
		mContext = context;
		return personalRelatedClientAPI;
	}
	
	/**
	 * 注册
	 * @param phone
	 * @param password
	 * @param verifyCode
	 * @param callback
	 */
	public void register(@Param(valueKey = "phone", defaultValue = "") String phone,
								@Param(valueKey = "pwd", defaultValue = "") String password,
								@Param(valueKey = "verify_code", defaultValue = "") String verifyCode,
								@Param(valueKey = "debug", defaultValue = "") String debug,
								MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/userAction/register");
        // Four values are sent: phone, pwd, verify_code and debug, in that order, each defaulting
        // to an empty string.
        requestServerByParamsAnnotation(mContext, url, callback, null, "register", phone, password, verifyCode, debug);
	}
	
	/**
	 * 登陆
	 * @param phone
	 * @param password
	 * @param callback
	 */
	public void login(@Param(valueKey = "phone", defaultValue = "") String phone,
							@Param(valueKey = "pwd", defaultValue = "") String password,
							MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/userAction/login");
        // The password is sent under the key "pwd", the same key register uses.
        requestServerByParamsAnnotation(mContext, url, callback, null, "login", phone, password);
	}
	
	/**
	 * 忘记密码
	 * @param phone
	 * @param password
	 * @param verifyCode
	 * @param token
	 * @param callback
	 */
	public void forgetPassword(@Param(valueKey = "phone", defaultValue = "") String phone,
									   @Param(valueKey = "new_password", defaultValue = "") String password,
									   @Param(valueKey = "verify_code", defaultValue = "") String verifyCode,
									   @Param(valueKey = "token", defaultValue = "") String token,
									   MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/password/forgetPassword");
        // Here the new password goes under "new_password", not "pwd", together with the
        // verify_code and token.
        requestServerByParamsAnnotation(mContext, url, callback, null, "forgetPassword", phone, password, verifyCode, token);
	}
	
	/**
	 * 意见反馈
	 * @param param
	 * @param callback
	 */
	public void feedback(@NonNull FeedbackParam param, MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/feedback/report");
        // The feedback bean is posted to the /feedback/report path under the name "feedback".
        requestServerByBeanAnnotation(mContext, url, callback, null, "feedback", param);
	}
	
	/**
	 * 重置密码
	 * @param phone
	 * @param oldPwd
	 * @param newPwd
	 * @param token
	 * @param callback
	 */
	public void resetPassword(@Param(valueKey = "phone", defaultValue = "") String phone,
									 @Param(valueKey = "old_password", defaultValue = "") String oldPwd,
									 @Param(valueKey = "new_password", defaultValue = "") String newPwd,
									 @Param(valueKey = "token", defaultValue = "") String token,
									 MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/password/resetPassword");
        // Both old_password and new_password are sent, along with the phone and token.
        requestServerByParamsAnnotation(mContext, url, callback, null, "resetPassword", phone, oldPwd, newPwd, token);
	}
	
	/**
	 * 更新个人信息
	 * @param param
	 * @param callback
	 */
	public void updatePersonalInfo(MyInfoParam param, MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/user/updatePersonalInfo");
        // The personal info bean is sent whole, under the name "updatePersonalInfo".
        requestServerByBeanAnnotation(mContext, url, callback, null, "updatePersonalInfo", param);
	}
	
	/**
	 * 获取个人信息
	 * @param token
	 * @param callback
	 */
	public void getPersonalInfo(@Param(valueKey = "token", defaultValue = "") String token,
								MyHttpRequestCallback callback){
		String url = REQUEST_SERVER.concat("/user/getPersonalInfo");
        // Only the token is sent.
        requestServerByParamsAnnotation(mContext, url, callback, null, "getPersonalInfo", token);
	}
}
