/*
 * One main-looper handler and runnable, shared by whoever posts the timer and by tests that check
 * it.
 */
package com.veltevio.jni.usersystem.implement;

import android.os.Handler;
import android.os.Looper;

/**
 * Three hours after the game entered a server (extraAPI 2015 posts runnable on handler), the
 * player's play time is up and the game is logged out as when the SDK logs the account out.
 */
public class AntiAddiction {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			UserSystem.LogD("anti-addiction: play time is up");
			// Takes the same path as an SDK logout, so the game receives kActionLogout.
			LoginListener.getInstance().onAccountLogout();
		}
	};
}
