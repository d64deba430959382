package prj.chameleon.channelapi;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's entry point, a sign-in and billing service that is not rebuilt.
 * Each call writes its arguments to android.util.Log under the tag "ChannelInterface".
 * login answers with the account of the system properties channel.uid, channel.session_id and
 * channel.channel, or with code 1 when channel.uid is not set; buy always answers unpaid.
 */
public class ChannelInterface {
	static final String TAG = "ChannelInterface";
	/** The account listener that login was handed; the SDK calls it on account events. */
	public static IAccountActionListener accountListener;

	public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
		Log.d(TAG, "login activity=" + activity + " cb=" + cb + " listener=" + listener);
		accountListener = listener;
		String uid = System.getProperty("channel.uid");
		if (uid == null) {
			cb.onFinished(1, null);
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("session_id", System.getProperty("channel.session_id"));
			json.put("channel", System.getProperty("channel.channel"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		cb.onFinished(0, json);
	}

	public static void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productId, String description, int count, int money, String callbackUrl, IDispatcherCb cb) {
		Log.d(TAG, "buy orderId=" + orderId + " roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId + " productName=" + productName + " productId=" + productId
				+ " description=" + description + " count=" + count + " money=" + money + " callbackUrl=" + callbackUrl);
		cb.onFinished(1, null);
	}

	public static void onLoginRsp(String msg) {
		Log.d(TAG, "onLoginRsp " + msg);
	}

	public static void uploadUserData(Activity activity, HashMap<String, Object> datas) {
		Log.d(TAG, "uploadUserData " + datas);
	}
}
