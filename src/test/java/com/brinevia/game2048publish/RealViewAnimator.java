package com.brinevia.game2048publish;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow keeps the shown child apart from the one that
 * TextSwitcher.setText writes to, so the score would show every other value. This shadow lets
 * the real ViewAnimator run (robolectric.properties names it).
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
