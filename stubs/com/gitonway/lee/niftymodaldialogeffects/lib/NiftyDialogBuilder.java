// Stand-in for the effect-dialog library's dialog, built in code, played in with its effect.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog {

	private final LinearLayout root;
	private final ImageView icon;
	private final TextView title, message;
	private final View divider;
	private final FrameLayout custom;
	private final Button button1, button2;
	private Effectstype effect;
	private int duration;

	private NiftyDialogBuilder(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(24, 24, 24, 24);
		LinearLayout head = new LinearLayout(context);
		icon = new ImageView(context);
		head.addView(icon, 64, 64);
		title = new TextView(context);
		title.setPadding(16, 0, 0, 0);
		head.addView(title);
		root.addView(head);
		divider = new View(context);
		root.addView(divider, -1, 2);
		message = new TextView(context);
		root.addView(message);
		custom = new FrameLayout(context);
		root.addView(custom);
		LinearLayout buttons = new LinearLayout(context);
		button1 = new Button(context);
		buttons.addView(button1, new LinearLayout.LayoutParams(0, -2, 1));
		button2 = new Button(context);
		buttons.addView(button2, new LinearLayout.LayoutParams(0, -2, 1));
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * Builds a new dialog on every call, unlike the library's getInstance, which hands back one
	 * shared dialog while the context stays the same.
	 */
	public static NiftyDialogBuilder getInstance(Context context) {
		return new NiftyDialogBuilder(context);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(String color) {
		title.setTextColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(String color) {
		divider.setBackgroundColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(String color) {
		message.setTextColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withDialogColor(String color) {
		root.setBackgroundColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withDialogDrawable(Drawable drawable) {
		root.setBackground(drawable);
		return this;
	}

	public NiftyDialogBuilder withIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder isCancelable(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	public NiftyDialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype effect) {
		this.effect = effect;
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		button2.setText(text);
		return this;
	}

	/** Inflated with the given context, so the layout's android:onClick methods are found there. */
	public NiftyDialogBuilder setCustomView(int layout, Context context) {
		LayoutInflater.from(context).inflate(layout, custom, true);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		button1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		button2.setOnClickListener(click);
		return this;
	}

	@Override
	public void show() {
		super.show();
		if (effect != null) {
			effect.start(root, duration);
		}
	}
}
