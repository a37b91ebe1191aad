// Stand-in for the ad SDK's mini banner: the banner strip, 32dp high.
package net.youmi.android.diy.banner;

import android.content.Context;

import net.youmi.android.banner.AdView;

public class DiyBanner extends AdView {

	public DiyBanner(Context context, DiyAdSize size) {
		super(context, 32);
	}
}
