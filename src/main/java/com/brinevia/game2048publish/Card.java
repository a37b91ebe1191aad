/*
 * A board cell view: a partly transparent backing view with a text label over it, both inset 10
 * pixels at top and left. setNum is the only place the number changes, and it keeps the label's
 * text and fill in step with it; getNum, equals and clone read the number back.
 */
package com.brinevia.game2048publish;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Card extends FrameLayout {

	private int num = 0;
	private View background = new View(getContext());
	private TextView label;

	public Card(Context context) {
		super(context);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(10, 10, 0, 0);
		background.setBackgroundColor(0x33ffffff);
		addView(background, lp);

		label = new TextView(getContext());
		label.setTextSize(28);
		label.setGravity(Gravity.CENTER);	
		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp2.setMargins(10, 10, 0, 0);
		addView(label, lp2);

		// Starting at 0 gives a new card empty text and a fully transparent label, so only the
		// backing view shows.
		setNum(0);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
		if(num <=0) {
			label.setText("");
		} else {
			label.setText(num + "");
		}

		switch(num) {
			case 0:
				label.setBackgroundColor(0x00000000);
				break;
			case 2:
				label.setBackgroundColor(0xffeee4da);
				break;
			case 4:
				label.setBackgroundColor(0xffede0c8);
				break;
			case 8:
				label.setBackgroundColor(0xfff2b179);
				break;
			case 16:
				label.setBackgroundColor(0xfff59563);
				break;
			case 32:
				label.setBackgroundColor(0xfff67c5f);
				break;
			case 64:
				label.setBackgroundColor(0xfff65e3b);
				break;
			case 128:
				label.setBackgroundColor(0xffedcf72);
				break;
			case 256:
				label.setBackgroundColor(0xffedcc61);
				break;
			case 512:
				label.setBackgroundColor(0xffedc850);
				break;
			case 1024:
				label.setBackgroundColor(0xffedc53f);
				break;
			case 2048:
				label.setBackgroundColor(0xffedc22e);
				break;
			// Every value outside the listed powers of two, such as 4096 or 3, gets this one dark
			// fill.
			default:
				label.setBackgroundColor(0xff3c3a32);
				break;
		}
	}

	/**
	 * Compares numbers only, so two cards holding 8 match; it takes a Card, not Object.
	 */
	public boolean equals(Card o) {
		return getNum() == o.getNum();
	}
	
	@Override
	protected Card clone() {
		// The copy is a new, unattached view with this card's context and number.
		Card c = new Card(getContext());
		c.setNum(getNum());
		return c;
	}

	public TextView getLabel() {
		return label;
	}
}
