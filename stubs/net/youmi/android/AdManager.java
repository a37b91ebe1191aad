// Stand-in for the ad SDK's AdManager: no ad server is reachable here.
package net.youmi.android;

import android.content.Context;

import net.youmi.android.onlineconfig.OnlineConfigCallBack;

import java.util.HashMap;
import java.util.Map;

public class AdManager {

	/** The online config values; empty, as no server answers. Only tests put values here. */
	public static final Map<String, String> ONLINE_CONFIG = new HashMap<String, String>();
	/** Set by init; banners show ads only after it. */
	public static String appId;
	private static final AdManager INSTANCE = new AdManager();

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appKey, boolean testMode) {
		AdManager.appId = appId;
	}

	public void asyncGetOnlineConfig(String key, OnlineConfigCallBack callBack) {
		String value = ONLINE_CONFIG.get(key);
		if (value == null) {
			callBack.onGetOnlineConfigFailed(key);
		} else {
			callBack.onGetOnlineConfigSuccessful(key, value);
		}
	}
}
