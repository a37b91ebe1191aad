/*
 * Plays MainActivity in Robolectric as a user would. Each test gets a freshly started screen from
 * Play.start, lays out cards with Play.set and swipes with real touch events. It then checks the
 * board, the shown score, the merge sound, dialogs and settings kept across restarts. Board arrays
 * read row by row, with cells past their end empty.
 */
package com.brinevia.game2048publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.lanrinex.games2048.R;

import net.youmi.android.diy.banner.DiyBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The game screen and its board, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Play.start();
	}

	/**
	 * Each move checked here merges at least once, so it expects exactly one new card, the given
	 * score text and the merge sound.
	 */
	private void assertMove(char move, String score, int[] before, int... after) throws Exception {
		Play.set(activity, before);
		Play.swipe(activity, move);
		Play.assertBoard(activity, 1, after);
		assertEquals(score, Play.score(activity));
		assertTrue(Play.sound(activity).wasResourcePlayed(R.raw.merge));
	}

	@Test
	public void swipeLeftMergesEachCardOnce() throws Exception {
		// Score 20 is 4 + 4 + 4 + 8. The row 2, 2, 2, 2 ends as 4, 4 rather than 8 because a card
		// merges at most once per move.
		assertMove('L', "20", new int[] {2, 2, 4, 0,
				2, 2, 2, 2,
				4, 0, 0, 4},
				4, 4, 0, 0,
				4, 4, 0, 0,
				8, 0, 0, 0);
	}

	@Test
	public void swipeRight() throws Exception {
		// The 2s merge against the right edge, and the 4 slides beside the new 4 without merging
		// with it.
		assertMove('R', "4", new int[] {0, 4, 2, 2}, 0, 0, 4, 4);
	}

	@Test
	public void swipeUp() throws Exception {
		assertMove('U', "4", new int[] {2, 0, 0, 0,
				2, 0, 0, 0,
				4},
				4, 0, 0, 0,
				4);
	}

	@Test
	public void swipeDown() throws Exception {
		assertMove('D', "4", new int[] {0, 0, 0, 0,
				4, 0, 0, 0,
				2, 0, 0, 0,
				2},
				0, 0, 0, 0,
				0, 0, 0, 0,
				4, 0, 0, 0,
				4);
	}

	@Test
	public void noNewCardAfterAMoveThatChangesNothingOrATap() throws Exception {
		// The cards already sit left and at the top, so neither swipe moves anything, and the tap
		// stays under the slop. So no card is dealt and no sound plays.
		Play.set(activity, 2, 4);
		Play.swipe(activity, 'L');
		Play.swipe(activity, 'U');
		Play.swipe(activity, '.');
		Play.assertBoard(activity, 0, 2, 4);
		assertFalse(Play.sound(activity).wasResourcePlayed(R.raw.merge));
	}

	@Test
	public void gameOverDialogConfirmDealsANewGame() {
		// There is no empty cell and no equal neighbour, so the unchanged left swipe ends in the
		// game-over dialog. Its 确定 deals two cards and resets the score.
		Play.set(activity, 2, 4, 2, 4,
				4, 2, 4, 2,
				2, 4, 2, 4,
				4, 2, 4, 2);
		Play.swipe(activity, 'L');
		Play.click(ShadowDialog.getLatestDialog(), "确定");
		Play.assertBoard(activity, 2);
		assertEquals("0", Play.score(activity));
	}

	@Test
	public void startThenNewGameButton() {
		assertEquals("0", Play.score(activity));
		Play.assertBoard(activity, 2);
		// The banner shows "Ad" only after AdManager.init runs, since Play.start cleared appId
		// first.
		assertEquals("Ad", ((DiyBanner) ((ViewGroup) activity.findViewById(R.id.LinearLayout_youmi)).getChildAt(0)).getText());
		assertEquals(0xffbbada0, color(activity.findViewById(R.id.container)));

		Play.set(activity, 2, 2);
		Play.swipe(activity, 'L');
		activity.findViewById(R.id.btnNewGame).performClick();
		Play.assertBoard(activity, 2);
		assertEquals("0", Play.score(activity));
	}

	@Test
	public void soundSwitchSilencesMergesAndIsKept() throws Exception {
		activity.findViewById(R.id.switch1).performClick();
		Play.set(activity, 2, 2);
		Play.swipe(activity, 'L');
		assertEquals("4", Play.score(activity));
		assertFalse(Play.sound(activity).wasResourcePlayed(R.raw.merge));
		// A second screen shows the switch off, so the setting outlives the activity; Play.start
		// resets only the sound singleton.
		assertFalse(((Switch) Play.start().findViewById(R.id.switch1)).isChecked());
	}

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** The colour swatches from view down. */
	private static void swatches(View view, List<View> found) {
		// A swatch is any clickable view with a plain colour background. Views are collected depth
		// first, parent before children.
		if (view.hasOnClickListeners() && view.getBackground() instanceof ColorDrawable) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			swatches(((ViewGroup) view).getChildAt(i), found);
		}
	}

	/** The back dialog, opened as the user opens it. */
	private static Dialog back(MainActivity activity) {
		activity.onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void colourSwatchRecoloursScreenAndNextDialog() throws Exception {
		List<View> found = new ArrayList<View>();
		swatches(back(activity).getWindow().getDecorView(), found);
		View swatch = found.get(found.size() - 1);
		swatch.performClick();
		assertEquals(color(swatch), color(activity.findViewById(R.id.container)));

		activity = Play.start();
		assertEquals(color(swatch), color(activity.findViewById(R.id.container)));
		// A new activity and its back dialog both take the colour. Child 0 of android.R.id.content
		// is the view the dialog set as its content.
		ViewGroup dialog = back(activity).findViewById(android.R.id.content);
		assertEquals(color(swatch), color(dialog.getChildAt(0)));
	}

	@Test
	public void backAsksBeforeExit() {
		Dialog dialog = back(activity);
		// Back cannot dismiss this dialog; only its buttons close it.
		assertFalse(shadowOf(dialog).isCancelable());
		Play.click(dialog, "取消");
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		Play.click(back(activity), "确定");
		assertTrue(activity.isFinishing());
	}
}
