/*
 * Runs the game screen. BaseActivity.onCreate calls initParam, initView, initAction and initData
 * in that order, so preferences are open before views are bound and listeners exist before saved
 * values are applied. The score is one field pushed to a TextSwitcher on every change. The "open"
 * and "color" preferences hold the switch state and the chosen background, which also fills the
 * exit dialog.
 */
package com.brinevia.game2048publish;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lanrinex.base.BaseActivity;
import com.lanrinex.myview.R;

public class MainActivity extends BaseActivity implements ViewSwitcher.ViewFactory {

	/**
	 * Set in the constructor and cleared in onDestroy, so getMainActivity returns null before
	 * creation or after destruction.
	 */
	private static MainActivity mainActivity = null;
	private SharedPreferences mXml;

	private RelativeLayout gameContainer;
	private TextSwitcher mSwitcher;
	private LinearLayout root;
	private GameView gameView;
	private int score = 0;
	private Button btnNewGame;
	private AnimLayer animLayer = null;
	private Switch switch1;
	private LinearLayout LinearLayout_youmi;

	public static MainActivity getMainActivity() {
		return mainActivity;
	}

	public MainActivity() {
		mainActivity = this;
	}

	@Override
	protected void initParam() {
		// SoundPoolManager opens the same file by package name, so the "open" key written here
		// controls its sound.
		mXml = getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		gameContainer = findViewById(com.lanrinex.games2048.R.id.gameContainer);
		root = findViewById(com.lanrinex.games2048.R.id.container);
		mSwitcher = findViewById(com.lanrinex.games2048.R.id.switcher);
		gameView = findViewById(com.lanrinex.games2048.R.id.gameView);
		btnNewGame = findViewById(com.lanrinex.games2048.R.id.btnNewGame);
		animLayer = findViewById(com.lanrinex.games2048.R.id.animLayer);
		switch1 = findViewById(com.lanrinex.games2048.R.id.switch1);
		LinearLayout_youmi = findViewById(com.lanrinex.games2048.R.id.LinearLayout_youmi);
	}

	@Override
	protected void initAction() {
		// TextSwitcher.setText writes into views built by makeView, so the factory must be
		// installed before any score is shown.
		mSwitcher.setFactory(this);

		btnNewGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameView.startGame();
			}
		});

		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mXml.edit().putBoolean("open", isChecked).commit();
			}
		});

	}

	@Override
	protected void initData() {
		// Square game area: height equals the screen width
		gameContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.getResources().getDisplayMetrics().widthPixels));
		// The default true matches the default in SoundPoolManager.play, so sound is on until the
		// user switches it off.
		switch1.setChecked(mXml.getBoolean("open", true));
		// Hands the ad container to the inherited helper, which adds the app id and key that
		// BaseActivity read before calling initParam.
		AadMinView(LinearLayout_youmi);

		// Uses the same fallback color as dialogShow when no color has been saved.
		root.setBackground(new ColorDrawable(mXml.getInt("color", 0xffbbada0)));
	}

	public void clearScore() {
		score = 0;
		showScore();
	}

	public void showScore() {
		mSwitcher.setText(score + "");
	}

	/**
	 * Accumulates: a score of 12 plus addScore(4) displays "16"; clearScore resets it and shows
	 * "0".
	 */
	public void addScore(int s) {
		score += s;
		showScore();
	}

	/**
	 * The clicked view's background must be a ColorDrawable or the cast throws; its ARGB value is
	 * saved under "color", which initData and dialogShow read later.
	 */
	public void onColorClicked(View s) {
		mXml.edit().putInt("color", ((ColorDrawable) s.getBackground()).getColor()).commit();
		root.setBackground(s.getBackground());
	}

	public AnimLayer getAnimLayer() {
		return animLayer;
	}

	@Override
	protected void onDestroy() {
		mainActivity = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Replaces BaseActivity's back handling, so its spot-ad check and exit dialog never run
		// here; only the confirm button finishes the activity.
		dialogShow("退出游戏", new OnClick() {

			@Override
			public void onButton2Click() {
			}

			@Override
			public void onButton1Click() {
				finish();
			}
		});
	}

	@Override
	public View makeView() {
		// TextSwitcher calls this for each view it alternates between, so both score views get the
		// same centered 30sp text.
		TextView t = new TextView(this);
		t.setGravity(Gravity.CENTER);
		t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		t.setTextSize(30);
		return t;
	}

	/*
	 * 自定义dialog
	 * 
	 * @param Message 提示内容
	 * 
	 * @param mOnClick 回调函数
	 */
	public void dialogShow(String Message, final OnClick mOnClick) {

		// Unlike the BaseActivity overload, this dialog cannot be closed by back or an outside
		// touch, takes its fill from the saved "color" value, and each button runs its callback
		// before closing.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		effect = Effectstype.Flipv;
		dialogBuilder.withTitle("提示").withTitleColor("#FFFFFF").withDividerColor("#11000000").withMessage(Message)
				.withMessageColor("#FFFFFFFF")
				.withDialogDrawable(new ColorDrawable(mXml.getInt("color", 0xffbbada0)))
				.withIcon(this.getResources().getDrawable(com.lanrinex.games2048.R.drawable.icon)).isCancelableOnTouchOutside(false)
				.isCancelable(false).withDuration(300)
				.withEffect(effect)
				.withButton1Text("确定")
				.withButton2Text("取消")
				.setCustomView(com.lanrinex.games2048.R.layout.custom_view, this)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnClick != null) {
							mOnClick.onButton1Click();
						}
						dialogBuilder.dismiss();
						dialogBuilder.cancel();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnClick != null) {
							mOnClick.onButton2Click();
						}
						dialogBuilder.dismiss();
						dialogBuilder.cancel();
					}
				}).show();

	}
}
