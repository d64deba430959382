package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's result callback (the SDK is outside code that no registry serves).
 */
public interface IDispatcherCb {
	void onFinished(int retCode, JSONObject json);
}
