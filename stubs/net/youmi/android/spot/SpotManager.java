// Stand-in for the ad SDK's spot (interstitial) ads: a placeholder dialog.
package net.youmi.android.spot;

import android.app.AlertDialog;
import android.content.Context;

public class SpotManager {

	public static SpotManager getInstance(Context context) {
		return new SpotManager();
	}

	/**
	 * Empty in this stub, so nothing is loaded.
	 */
	public void loadSpotAds() {
	}

	/**
	 * The timeout is ignored here.
	 */
	public void setSpotTimeout(long timeout) {
	}

	public void showSpotAds(Context context) {
		new AlertDialog.Builder(context).setMessage("Ad").show();
	}
}
