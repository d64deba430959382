/*
 * Base for a channel's user system: init stores the Activity and debug flag and only then calls
 * initSDK, so a subclass can read both there. login, update and extraAPI just log unless
 * overridden, and the abstract methods carry the channel work.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;

/**
 * The game hands in its Activity and the debug flag through init; each channel's UserSystem
 * does the rest.
 */
public abstract class UserSystemBase {
	protected Activity mActivity;
	protected boolean isDebugMode;

	public void init(Activity activity, boolean debugMode) {
		mActivity = activity;
		isDebugMode = debugMode;
		initSDK();
	}

	/**
	 * Shared by the callback and the listeners, so all their lines go under one log tag.
	 */
	public static void LogD(String msg) {
		Log.d("UserSystem", msg);
	}

	public void login() {
		LogD("login");
	}

	public void update(String version) {
		LogD("update " + version);
	}

	public void extraAPI(int nCmd, String productInfo) {
		LogD("extraAPI " + nCmd);
	}

	public abstract void initSDK();

	public abstract void logout();

	public abstract boolean hasUserCenter();

	public abstract void openUserCenter();

	public abstract UserSystemConfig.USPayType[] getSupportPayType();

	public abstract void purchase(ProductInfo product, UserSystemConfig.USPayType payType);
}
