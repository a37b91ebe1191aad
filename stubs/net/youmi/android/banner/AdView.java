// Stand-in for the ad SDK's banner: a solid strip with the word "Ad", screen wide.
package net.youmi.android.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AdSize size) {
		this(context, 50);
	}

	protected AdView(Context context, int heightDp) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setBackgroundColor(0xff3366cc);
		setHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
	}
}
