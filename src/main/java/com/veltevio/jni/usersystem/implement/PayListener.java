/*
 * Singleton pay callback that turns the channel's return code into a status and reports it as a
 * pay result named by the order id UserSystem holds.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * Receives the pay result of ChannelInterface.buy and hands it to the game with the order id.
 */
public class PayListener implements IDispatcherCb {
	static PayListener sInstance = null;
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static PayListener getInstance() {
		if (sInstance == null)
			sInstance = new PayListener();
		return sInstance;
	}

	@Override
	public void onFinished(int retCode, JSONObject json) {
		UserSystem.LogD("pay finished, retCode=" + retCode + ", json: " + json);
		//支付结果返回码，0－成功
		UserSystemConfig.USStatusCode code = retCode == 0 ? UserSystemConfig.USStatusCode.kStatusSuccess : UserSystemConfig.USStatusCode.kStatusFail;
		// The json is only logged; msg is the static UserSystem.ordId, so the result names
		// whatever order it holds when the answer arrives.
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionPay, code, UserSystem.ordId);
	}
}
