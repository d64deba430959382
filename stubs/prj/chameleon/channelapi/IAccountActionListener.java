package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's account event listener (the SDK is outside code that no registry
 * serves).
 */
public interface IAccountActionListener {
	void preAccountSwitch();

	void afterAccountSwitch(int code, JSONObject json);

	void onAccountLogout();

	void onGuestBind(JSONObject json);
}
