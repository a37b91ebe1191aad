/*
 * Shared helpers for the Robolectric game tests, plus a runnable test. It plays the moves in the
 * system property "moves", one character each, prints the board after every step and saves a PNG
 * of the whole window. The helpers work on the live views: cards are the board's children in row
 * order, and swipes go through the decor view as real touches. The main looper is idled so posted
 * work has run before anything is checked.
 */
package com.brinevia.game2048publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lanrinex.games2048.R;

import net.youmi.android.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** The README's start: plays -Dmoves and writes target/screen.png. The tests use its helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		MainActivity activity = start();
		print(activity, "start");
		// With no property nothing is played; -Dmoves=LLU plays left, left, up.
		for (char move : System.getProperty("moves", "").toCharArray()) {
			swipe(activity, move);
			print(activity, String.valueOf(move));
		}
		// Advancing the clock lets the 100 ms animations end, so the picture shows no sliding
		// copies and no labels still hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// The NATIVE graphics mode on the class is what makes this draw real pixels.
		decor.draw(new Canvas(bitmap));
		// Throws FileNotFoundException when the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Starts the game screen with a new sound singleton and ad SDK. */
	static MainActivity start() throws Exception {
		AdManager.appId = null;
		Field singleton = SoundPoolManager.class.getDeclaredField("mSoundPoolManager");
		singleton.setAccessible(true);
		// Clearing the singleton makes the next Singleton call build a new SoundPool with the new
		// activity. That way, sounds played in an earlier test are not seen by wasResourcePlayed.
		singleton.set(null, null);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The merge sound's pool, as Robolectric records what it plays. */
	static ShadowSoundPool sound(Activity activity) throws Exception {
		Field sp = SoundPoolManager.class.getDeclaredField("sp");
		sp.setAccessible(true);
		return shadowOf((SoundPool) sp.get(SoundPoolManager.Singleton(activity)));
	}

	/** Swipes the board with real touch events: L, R, U or D; any other character taps. */
	static void swipe(Activity activity, char move) {
		View board = activity.findViewById(R.id.gameView);
		int[] at = new int[2];
		board.getLocationInWindow(at);
		float x = at[0] + board.getWidth() / 2f, y = at[1] + board.getHeight() / 2f;
		// The touch moves 100 pixels from the board's centre, which must exceed the scaled touch
		// slop. Any other character gives a zero offset, which GameView takes as a tap.
		float dx = move == 'L' ? -100 : move == 'R' ? 100 : 0, dy = move == 'U' ? -100 : move == 'D' ? 100 : 0;
		View decor = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		// Runs the work the move posted before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Card card(Activity activity, int i) {
		// Child index i is row i / LINES, column i % LINES, matching the order in which GameView
		// adds its cards.
		return (Card) ((ViewGroup) activity.findViewById(R.id.gameView)).getChildAt(i);
	}

	/** Sets the board row by row; the cells after the given numbers are emptied. */
	static void set(Activity activity, int... nums) {
		for (int i = 0; i < Config.LINES * Config.LINES; i++) {
			// Sets numbers directly, with no animation, no score and no new card.
			card(activity, i).setNum(i < nums.length ? nums[i] : 0);
		}
	}

	/** The board is as expected (empty after the given numbers) but for added new 2s or 4s. */
	static void assertBoard(Activity activity, int added, int... expected) {
		for (int i = 0; i < Config.LINES * Config.LINES; i++) {
			int num = card(activity, i).getNum();
			if (num != (i < expected.length ? expected[i] : 0)) {
				// Say expected is 2, 4 and the board is 2, 4 plus a 2 at cell 7. Only cell 7
				// differs, and it lies past the expected numbers and holds a 2. So added drops
				// from 1 to 0 and the check passes. A wrong number in an expected cell fails at
				// once.
				assertTrue("cell " + i, (i >= expected.length || expected[i] == 0) && (num == 2 || num == 4));
				added--;
			}
		}
		assertEquals("new cards", 0, added);
	}

	/** Clicks the dialog's view that shows text. */
	static void click(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds every view whose text contains the given text, ignoring case; found.get(0) throws
		// when none does.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The score as the switcher shows it. */
	static String score(Activity activity) {
		TextSwitcher switcher = activity.findViewById(R.id.switcher);
		// getCurrentView is the child on screen, as a TextSwitcher moves between two children on
		// each setText.
		return ((TextView) switcher.getCurrentView()).getText().toString();
	}

	private static void print(Activity activity, String title) {
		StringBuilder board = new StringBuilder(title + "  score " + score(activity));
		for (int i = 0; i < Config.LINES * Config.LINES; i++) {
			String label = card(activity, i).getLabel().getText().toString();
			board.append(i % Config.LINES == 0 ? "\n" : "").append(String.format("%5s", label.isEmpty() ? "." : label));
		}
		System.out.println(board + "\n");
	}
}
