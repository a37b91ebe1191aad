/*
 * Tests what BaseActivity gives every screen, through a bare subclass: the dialogs that back
 * opens, the exit dialog's buttons and the coloured dialog from dialogShow.
 * AdManager.asyncGetOnlineConfig answers from AdManager.ONLINE_CONFIG, so a test sets the online
 * switch by putting a value under "key". tearDown clears it again.
 */
package com.lanrinex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import net.youmi.android.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/** Another screen on BaseActivity, keeping its back handling. */
	public static class Screen extends BaseActivity {
		boolean confirmed;

		/**
		 * Empty hooks, so the screen adds nothing of its own to BaseActivity.
		 */
		@Override
		protected void initParam() {
		}

		@Override
		protected void initView() {
		}

		@Override
		protected void initAction() {
		}

		@Override
		protected void initData() {
		}
	}

	private static Screen start() {
		return Robolectric.buildActivity(Screen.class).setup().get();
	}

	/** How many dialogs back opens on a new screen. */
	private static int back(String onlineSwitch, boolean openSpotAds) {
		// With null the key stays unset, so asyncGetOnlineConfig reports failure.
		if (onlineSwitch != null) {
			AdManager.ONLINE_CONFIG.put("key", onlineSwitch);
		}
		Screen screen = start();
		if (openSpotAds) {
			screen.openSpotAds();
		}
		// ShadowDialog keeps every dialog shown during the test, so only the growth is counted.
		int before = ShadowDialog.getShownDialogs().size();
		screen.onBackPressed();
		return ShadowDialog.getShownDialogs().size() - before;
	}

	@After
	public void tearDown() {
		AdManager.ONLINE_CONFIG.clear();
	}

	@Test
	public void backShowsSpotAdOnlyWhenSwitchedOnAndOpened() {
		assertEquals(1, back(null, true));
		assertEquals(1, back("off", true));
		assertEquals(1, back("on", false));
		// Back always opens one dialog. A second appears only with the switch "on" and openSpotAds
		// called.
		assertEquals(2, back("on", true));
	}

	@Test
	public void backExitButtonFinishesAndCancelOnlyCloses() {
		Screen screen = start();
		screen.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the dismissal run before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing() || screen.isFinishing());
		screen.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void dialogShowUsesTheColourAndCallsBack() {
		final Screen screen = start();
		screen.dialogShow("#ff336699", "message", new BaseActivity.OnClick() {
			@Override
			public void onButton1Click() {
				screen.confirmed = true;
			}

			@Override
			public void onButton2Click() {
			}
		});
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// Color.parseColor turns "#ff336699" into the ARGB int 0xff336699 on the dialog's root
		// view.
		assertEquals(0xff336699, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		ArrayList<View> confirm = new ArrayList<View>();
		content.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
		// 确定 runs onButton1Click and closes the dialog.
		confirm.get(0).performClick();
		assertTrue(screen.confirmed);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
