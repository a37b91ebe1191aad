// Stand-in for the ad SDK's banner: a screen-wide strip, saying "Ad" once init ran.
package net.youmi.android.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.youmi.android.AdManager;

public class AdView extends TextView {

	public AdView(Context context, AdSize size) {
		this(context, 50);
	}

	protected AdView(Context context, int heightDp) {
		super(context);
		setText(AdManager.appId == null ? "" : "Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setBackgroundColor(0xff3366cc);
		setHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
	}
}
