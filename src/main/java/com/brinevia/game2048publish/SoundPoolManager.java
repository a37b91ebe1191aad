/*
 * Plays the merge sound through one process-wide SoundPool, unless "open" is false in the app's
 * private preferences named after the package; a missing value counts as on. The pool and sound
 * are built once, by the first Singleton call, and the static field is never cleared here, which
 * is why the tests reset it by reflection.
 */
package com.brinevia.game2048publish;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanrinex.games2048.R;

public class SoundPoolManager {
	private static SoundPoolManager mSoundPoolManager;// 音乐
	private SoundPool sp;
	private int soundID;
	/**
	 * Read on each play, so a change to "open" applies from the next merge.
	 */
	private SharedPreferences mXml;

	private SoundPoolManager() {
	}

	/**
	 * Lazy singleton guarded by synchronized. The first caller's context supplies the preferences,
	 * and later contexts are ignored.
	 */
	public static synchronized SoundPoolManager Singleton(Context mContext) {
		if (mSoundPoolManager == null) {
			// 第一次使用的时候就初始化
			mSoundPoolManager = new SoundPoolManager();
			mSoundPoolManager.mXml = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
			// At most one stream, so a new merge sound cuts off the previous one.
			mSoundPoolManager.sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			// load returns a sound ID and loads asynchronously, so a play() before loading
			// completes may be silent.
			mSoundPoolManager.soundID = mSoundPoolManager.sp.load(mContext.getApplicationContext(), R.raw.merge, 1);
		}
		return mSoundPoolManager;
	}

	public void play() {
		if (mXml.getBoolean("open", true)) {
			// Half volume on both channels, no loop, rate 2f: double speed, the highest rate
			// SoundPool accepts.
			sp.play(soundID, 0.5f, 0.5f, 1, 0, 2f);
		}
	}
}
