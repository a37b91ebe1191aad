/*
 * Board settings: four cells per side, and card width starting at zero.
 */
package com.brinevia.game2048publish;

public class Config {

	public final static int LINES = 4;
	public static int CARD_WIDTH = 0;
}
