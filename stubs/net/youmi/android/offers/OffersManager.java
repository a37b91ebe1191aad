// Stand-in for the ad SDK's offers wall: a placeholder dialog.
package net.youmi.android.offers;

import android.app.AlertDialog;
import android.content.Context;

public class OffersManager {

	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void showOffersWall() {
		new AlertDialog.Builder(context).setMessage("Offers wall").show();
	}
}
