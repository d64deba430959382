/*
 * Lazily made singleton that logs each result and forwards it to the single receiver the game set.
 */
package com.veltevio.jni.usersystem;

/**
 * Carries each result back to the game, to the one receiver that the game sets at its start.
 */
public class UserSystemCallback {
	public interface Receiver {
		void onResult(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode code, String msg);
	}

	static UserSystemCallback sInstance = null;
	Receiver mReceiver;

	public static UserSystemCallback getInstance() {
		if (sInstance == null)
			sInstance = new UserSystemCallback();
		return sInstance;
	}

	public void setReceiver(Receiver receiver) {
		// A later call replaces the earlier receiver.
		mReceiver = receiver;
	}

	public void nativeCallback(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode code, String msg) {
		UserSystemBase.LogD("callback " + action + " " + code + " " + msg);
		// With no receiver set this dereferences null, so setReceiver must come before any result
		// arrives.
		mReceiver.onResult(action, code, msg);
	}
}
