package com.ijunhai.sdk.common.util;

/**
 * Stand-in for the channel SDK's game settings: the game id is the system property sdk.game_id.
 */
public class SdkInfo {
	static SdkInfo sInstance = null;

	public static SdkInfo getInstance() {
		if (sInstance == null)
			sInstance = new SdkInfo();
		return sInstance;
	}

	public String getGameId() {
		return System.getProperty("sdk.game_id");
	}
}
