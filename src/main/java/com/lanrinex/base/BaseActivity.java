/*
 * Fixes the setup order for subclasses: onCreate reads the ad app id and key from string resources
 * looked up by name, runs the four abstract init hooks in order, then starts the ad SDK. The ad
 * helpers all pass the stored id and key. Back presses may show a spot ad and then always ask to
 * confirm exit.
 */
package com.lanrinex.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lanrinex.myview.Dialog.DialogUitl;
import com.lanrinex.myview.R;
import com.lanrinex.tool.MResource;
import com.lanrinex.youmi.YoumiSdk;

import net.youmi.android.AdManager;
import net.youmi.android.onlineconfig.OnlineConfigCallBack;

public abstract class BaseActivity extends Activity {
	protected abstract void initParam();

	protected abstract void initView();

	protected abstract void initAction();

	protected abstract void initData();

	public Activity mActivity;
	public Effectstype effect;

	/**
	 * Set only by openSpotAds; together with Value it decides whether back shows an ad.
	 */
	public boolean openCB;
	/**
	 * Starts false and turns true only when the online config returns "on" for "key".
	 */
	public boolean Value;

	private String app_id;
	private String app_key;
	private String mykey = "key";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the hooks so that a subclass's initData can already pass them to ad views,
		// as MainActivity does.
		app_id = getResources().getString(MResource.getIdByName(getApplicationContext(), "string", "app_id"));// app_id
		app_key = getResources().getString(MResource.getIdByName(getApplicationContext(), "string", "app_key"));// app_key
		mActivity = this;
		initParam();
		initView();
		initAction();
		initData();
		initYoumiSdk();
	}

	private void initYoumiSdk() {
		// Runs after initData, so any ad view a subclass adds there is requested before
		// AdManager.init.
		AdManager.getInstance(mActivity).init(app_id, app_key, false);
		YoumiSdk.initSpotAds(mActivity);
		// Online switch: spot ads on back press are only allowed when the key is "on"
		AdManager.getInstance(mActivity).asyncGetOnlineConfig(mykey, new OnlineConfigCallBack() {

			@Override
			public void onGetOnlineConfigSuccessful(String key, String value) {

				// Until this callback sets Value, and whenever the fetch fails, back presses show
				// no ad.
				if (key.equals(mykey)) {
					if (value.equals("on")) {
						Value = true;
					}
				}
			}

			@Override
			public void onGetOnlineConfigFailed(String key) {

			}
		});

	}

	public void showSpotAds() {
		YoumiSdk.showSpotAds(this);
	}

	public void AadMinView(ViewGroup mViewGroup) {
		YoumiSdk.AadMinView(mActivity, mViewGroup, app_id, app_key);
	}

	public void AadView(ViewGroup mViewGroup) {
		YoumiSdk.AadView(mActivity, mViewGroup, app_id, app_key);
	}

	public void showOffersWall() {
		YoumiSdk.showOffersWall(mActivity, app_id, app_key);
	}

	public void openSpotAds() {
		openCB = true;
	}

	@Override
	public void onBackPressed() {
		// The ad needs both the remote switch and an earlier openSpotAds call; the exit dialog
		// appears either way.
		if (Value && openCB) {
			YoumiSdk.showSpotAds(mActivity);
		}
		DialogUitl.ShowDialog(this, "确认退出！", "退出", null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, 0);
	}

	/**
	 * 自定义dialog
	 * @param Color 颜色值
	 * @param Message 提示内容
	 * @param mOnClick 回调函数
	 */
	public void dialogShow(String Color, String Message, final OnClick mOnClick) {

		// Takes the caller's color string and, unlike MainActivity's overload, closes on an
		// outside touch; each button runs the optional callback, then closes the dialog.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		effect = Effectstype.Flipv;
		dialogBuilder.withTitle("提示").withTitleColor("#FFFFFF").withDividerColor("#11000000").withMessage(Message)
				.withMessageColor("#FFFFFFFF").withDialogColor(Color)
				.withIcon(this.getResources().getDrawable(R.drawable.icon)).isCancelableOnTouchOutside(true)
				.withDuration(300)
				.withEffect(effect)
				.withButton1Text("确定")
				.withButton2Text("取消")
				.setCustomView(R.layout.custom_view, this)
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

	/**
	 * Callbacks for dialogShow's confirm button (1) and cancel button (2).
	 */
	public interface OnClick {
		public void onButton1Click();

		public void onButton2Click();
	}
}
