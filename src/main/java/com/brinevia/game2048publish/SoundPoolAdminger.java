package com.brinevia.game2048publish;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanrinex.games2048.R;

public class SoundPoolAdminger {
	private static SoundPoolAdminger mSoundPoolAdminger;// 音乐
	private SoundPool sp;
	private int streamID;
	private SharedPreferences mXml;

	private SoundPoolAdminger() {
	}

	/**
	 * Lazy singleton guarded by synchronized. The first caller's context supplies the preferences,
	 * and later contexts are ignored.
	 */
	public static synchronized SoundPoolAdminger Singleton(Context mContext) {
		if (mSoundPoolAdminger == null) {
			// 第一次使用的时候就初始化
			mSoundPoolAdminger = new SoundPoolAdminger();
			mSoundPoolAdminger.mXml = mContext.getSharedPreferences(mContext.getPackageName(), 0);
			// At most one stream, so a new merge sound cuts off the previous one.
			mSoundPoolAdminger.sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			// load returns a sound ID and loads asynchronously, so a play() before loading
			// completes may be silent.
			mSoundPoolAdminger.streamID = mSoundPoolAdminger.sp.load(mContext.getApplicationContext(), R.raw.merge, 1);
		}
		return mSoundPoolAdminger;
	}

	public void play() {
		if (mXml.getBoolean("open", true)) {
			// Half volume on both channels, no loop, rate 2f: double speed, the highest rate
			// SoundPool accepts.
			sp.play(streamID, 0.5f, 0.5f, 1, 0, 2f);
		}
	}
}
