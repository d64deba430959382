/*
 * Turns channel SDK account events into native user-system callbacks. One shared instance is
 * passed to ChannelInterface.login in both listener roles. On login success, onFinished stores the
 * uid and session token in UserSystem's static fields and sends a JSON payload through
 * UserSystemCallback. Logout is always reported as a success, while account-switch and guest-bind
 * events are ignored.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.ijunhai.sdk.common.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class LoginListener implements IAccountActionListener,IDispatcherCb,UserSystemConfig {
	static LoginListener sInstance = null;
	/**
	 * The instance is created on the first call and reused afterwards, so both listener arguments
	 * to login refer to the same object.
	 */
	public static LoginListener getInstance() {
		if (sInstance == null) 
			sInstance = new LoginListener();
		return sInstance;
	}
	
	@Override
	public void onFinished(int retCode, JSONObject json) {
		UserSystem.LogD("login finished, retCode=" + retCode);
		UserSystem.LogD("login finished, json: " + json);
		try {
			//登录结果返回码，0－成功
			if(retCode==0) {
				UserSystem.LogD("login SUCCESS");
				// Get uid and access token.
				UserSystem.uid = (String) json.get("uid");
				UserSystem.accessToken = (String) json.get("session_id");
				String gameID = SdkInfo.getInstance().getGameId();
				String channelID = (String) json.get("channel");

				JSONObject jsonObject = new JSONObject();
				// If a put throws, the payload is still sent with the keys added before the
				// failure.
				try {
					jsonObject.put("us_type","junhaizhuan");
					jsonObject.put("game_id",gameID);
					jsonObject.put("channel_id",channelID);
					jsonObject.put("acode",UserSystem.uid);
					jsonObject.put("tokenKey",UserSystem.accessToken);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogin, UserSystemConfig.USStatusCode.kStatusSuccess, jsonObject.toString());
			} else {
				UserSystem.LogD("login fail");
				// The failure path passes the plain text "login fail" rather than a JSON object.
				UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogin, UserSystemConfig.USStatusCode.kStatusFail, "login fail");
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			UserSystem.LogD("parse login response exception");
		} catch (Exception e) {
			e.printStackTrace();
			UserSystem.LogD(" login  exception");
		}
	}
	
	@Override
	public void onAccountLogout() {
		UserSystem.LogD("logout");
		
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout, UserSystemConfig.USStatusCode.kStatusSuccess, "logout");
	}
	


	@Override
	public void afterAccountSwitch(int arg0, JSONObject arg1) {
		
	}

	@Override
	public void onGuestBind(JSONObject arg0) {
	}

	@Override
	public void preAccountSwitch() {
		
	}

}
