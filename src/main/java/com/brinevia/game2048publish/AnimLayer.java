/*
 * Draws the short animations of a move above the board. A slide adds a clone of the moving card at
 * its old cell and hides the destination's label; after 100 ms it shows the label again and
 * removes the clone. Cell positions are scaled by Config.CARD_WIDTH, which GameView sets while
 * measuring.
 */
package com.brinevia.game2048publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay on the board for the card animations, in the board's coordinates.
 */
public class AnimLayer extends FrameLayout {

	public AnimLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A copy of from slides from cell (fromX, fromY) to (toX, toY); to shows its number once the
	 * copy arrives.
	 */
	public void createMoveAnim(Card from, final Card to, int fromX, int toX, int fromY, int toY) {
		// Arguments come as fromX, toX, then fromY, toY. The clone is taken now because GameView
		// changes both real cards' numbers as soon as this returns.
		final Card c = from.clone();
		LayoutParams lp = new LayoutParams(Config.CARD_WIDTH, Config.CARD_WIDTH);
		lp.leftMargin = fromX * Config.CARD_WIDTH;
		lp.topMargin = fromY * Config.CARD_WIDTH;
		addView(c, lp);

		// Without this the new number would show at the destination before the copy gets there.
		to.getLabel().setVisibility(View.INVISIBLE);
		c.animate().translationX(Config.CARD_WIDTH * (toX - fromX)).translationY(Config.CARD_WIDTH * (toY - fromY))
				.setDuration(100).withEndAction(new Runnable() {

					@Override
					public void run() {
						to.getLabel().setVisibility(View.VISIBLE);
						removeView(c);
					}
				});
	}

	/** The new card's label grows from small to full size. */
	public void createScaleTo1(Card target) {
		TextView label = target.getLabel();
		label.setScaleX(0.1f);
		label.setScaleY(0.1f);
		label.animate().scaleX(1).scaleY(1).setDuration(100);
	}
}
