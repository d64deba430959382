/*
 * Enums tagging each result sent to the game; USPayType has no constants, so callers pass null.
 */
package com.veltevio.jni.usersystem;

/**
 * The actions, status codes and pay types that UserSystem and the game share.
 */
public interface UserSystemConfig {
	public enum USAction {
		kActionLogin,
		kActionLogout,
		kActionPay
	}

	public enum USStatusCode {
		kStatusSuccess,
		kStatusFail
	}

	public enum USPayType {
	}
}
