// Stand-in for the effect-dialog library's effects: only Flipv, the one used, a flip into view.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.animation.ObjectAnimator;
import android.view.View;

public enum Effectstype {
	Flipv;

	void start(View view, long duration) {
		ObjectAnimator.ofFloat(view, "rotationX", -90, 0).setDuration(duration).start();
	}
}
