// Stand-in for the ad SDK's points account: nothing is earned here, so it holds 0 points.
package net.youmi.android.offers;

import android.content.Context;

public class PointsManager {

	/** Only tests set points. */
	public static int points = 0;

	/**
	 * Each call makes a new object; only the static points value is shared.
	 */
	public static PointsManager getInstance(Context context) {
		return new PointsManager();
	}

	public int queryPoints() {
		return points;
	}
}
