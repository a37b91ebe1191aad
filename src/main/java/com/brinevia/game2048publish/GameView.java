/*
 * Runs the game on a square grid of Card views. A finished touch gesture becomes a direction, and
 * swipe slides and merges each line. It deals one new card if anything changed, then checks for
 * game over. Card size comes from onMeasure, and each size change starts a new game. Score, sound
 * and animations go through MainActivity.getMainActivity().
 */
package com.brinevia.game2048publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The board: Config.LINES x Config.LINES cards, cardsMap[x][y] at column x and row y.
 */
public class GameView extends GridLayout {

	/**
	 * Indexed [column][row]. The constructor adds cards row by row, so grid child i is cardsMap[i
	 * % LINES][i / LINES], and the tests reach cards by that child index.
	 */
	private Card[][] cardsMap = new Card[Config.LINES][Config.LINES];
	private float startX, startY;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColumnCount(Config.LINES);
		for (int y = 0; y < Config.LINES; y++) {
			for (int x = 0; x < Config.LINES; x++) {
				cardsMap[x][y] = new Card(context);
				addView(cardsMap[x][y]);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = event.getX();
			startY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float offsetX = event.getX() - startX;
			float offsetY = event.getY() - startY;
			// The larger offset picks the direction; within the touch slop it is a tap.
			if (Math.max(Math.abs(offsetX), Math.abs(offsetY)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				// A tie goes vertical: offsets (30, -30) past the slop make an upward swipe. A
				// positive offset means right or down.
				boolean horizontal = Math.abs(offsetX) > Math.abs(offsetY);
				swipe(horizontal, (horizontal ? offsetX : offsetY) > 0);
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The cards take their size from the smaller side before they are measured. Card insets
		// its views 10px at the top and left; the last 10px close the right and bottom.
		Config.CARD_WIDTH = (Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) - 10) / Config.LINES;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getLayoutParams().width = Config.CARD_WIDTH;
			getChildAt(i).getLayoutParams().height = Config.CARD_WIDTH;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Every size change, the first layout included, deals a fresh game and clears the score.
		startGame();
	}

	public void startGame() {
		MainActivity.getMainActivity().clearScore();
		for (Card[] column : cardsMap) {
			for (Card card : column) {
				card.setNum(0);
			}
		}
		addRandomNum();
		addRandomNum();
	}

	private void addRandomNum() {
		List<Card> empty = new ArrayList<Card>();
		for (Card[] column : cardsMap) {
			for (Card card : column) {
				if (card.getNum() <= 0) {
					empty.add(card);
				}
			}
		}
		if (empty.isEmpty()) {
			return;
		}
		Card card = empty.get((int) (Math.random() * empty.size()));
		card.setNum(Math.random() > 0.1 ? 2 : 4);
		MainActivity.getMainActivity().getAnimLayer().createScaleTo1(card);
	}

	/**
	 * Slides every line toward the swipe (horizontal: left or right; toEnd: right or down) and
	 * merges two equal cards into one, each card at most once a move.
	 */
	private void swipe(boolean horizontal, boolean toEnd) {
		boolean changed = false;
		for (int line = 0; line < Config.LINES; line++) {
			// The line's cells, counted from the side the cards go toward.
			int[] xs = new int[Config.LINES], ys = new int[Config.LINES];
			for (int i = 0; i < Config.LINES; i++) {
				// For a right swipe on row 1 with 4 lines, xs runs 3, 2, 1, 0 and ys stays 1, so
				// position 0 is the cell the cards pack against.
				int along = toEnd ? Config.LINES - 1 - i : i;
				xs[i] = horizontal ? along : line;
				ys[i] = horizontal ? line : along;
			}
			// The next free cell, and whether the card before it may still take a merge.
			int target = 0;
			boolean canMerge = false;
			// Take row 2, 2, 2, 2 swiped left. The first 2 takes position 0, and the second merges
			// into it as 4 and clears canMerge. The third takes 1 and the fourth merges there,
			// leaving 4, 4, 0, 0 and adding 8.
			for (int i = 0; i < Config.LINES; i++) {
				Card from = cardsMap[xs[i]][ys[i]];
				int num = from.getNum();
				if (num <= 0) {
					continue;
				}
				int to;
				// canMerge is true only after a card was placed, so target - 1 is valid. The check
				// is against that card as already updated in this pass.
				if (canMerge && from.equals(cardsMap[xs[target - 1]][ys[target - 1]])) {
					to = target - 1;
					num *= 2;
					canMerge = false;
					MainActivity.getMainActivity().addScore(num);
					SoundPoolManager.Singleton(getContext()).play();
				} else {
					to = target++;
					canMerge = true;
				}
				// target never passes i, so a merge always moves. A card that stays put is neither
				// animated nor counted as a change.
				if (to != i) {
					Card card = cardsMap[xs[to]][ys[to]];
					// The animation must start before from is emptied, because it clones from.
					MainActivity.getMainActivity().getAnimLayer().createMoveAnim(from, card, xs[i], xs[to], ys[i], ys[to]);
					card.setNum(num);
					from.setNum(0);
					changed = true;
				}
			}
		}
		if (changed) {
			addRandomNum();
		}
		checkComplete();
	}

	/** Game over: no empty cell and no two equal neighbours. */
	private void checkComplete() {
		for (int y = 0; y < Config.LINES; y++) {
			for (int x = 0; x < Config.LINES; x++) {
				Card card = cardsMap[x][y];
				// Comparing each card only with its left and upper neighbour covers every adjacent
				// pair once. An empty cell or a matching pair ends the check.
				if (card.getNum() <= 0 || (x > 0 && card.equals(cardsMap[x - 1][y]))
						|| (y > 0 && card.equals(cardsMap[x][y - 1]))) {
					return;
				}
			}
		}
		MainActivity.getMainActivity().dialogShow("游戏结束", new MainActivity.OnClick() {

			@Override
			public void onButton1Click() {
				startGame();
			}

			@Override
			public void onButton2Click() {
			}
		});
	}
}
