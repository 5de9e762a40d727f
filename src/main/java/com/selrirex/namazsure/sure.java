/*
 * Plays one raw audio and shows its texts, both picked by the last word of the starting intent's
 * action, and starts playback as soon as the screen is created. A Handler reposts mUpdateTimeTask
 * every 100 ms to copy the player's position into the two time labels and the seek bar through
 * Utilities; the seek bar's touch callbacks stop that loop while dragging and restart it after
 * seeking. Buttons pause or resume, jump 5 s, toggle looping and resize the texts through the
 * shared size fields. Focus loss and onPause pause mp, back stops it, and onDestroy gives up
 * focus, removes the loop and releases mp.
 */
package com.selrirex.namazsure;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Player screen in the form of tebbet for every text that has no screen of its own. The last word
 * of the intent's action, in lower case, names the raw audio and the string-array that holds the
 * title, the Arabic text, the meal and the reading: com.selrirex.namazsure.FATIHA plays
 * R.raw.fatiha and shows R.array.fatiha.
 */
public class sure extends Activity
		implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener {

	private ImageButton btnPlay;
	private ImageButton btnForward;
	private ImageButton btnBackward;
	private ImageButton btnRepeat;
	private SeekBar songProgressBar;
	private TextView songTotalDurationLabel;
	private TextView songCurrentDurationLabel;
	/**
	 * Arabic text size in the sp units of TextView.setTextSize; size_iki is the size of the meal
	 * and the reading, and both move together by 2 per zoom click.
	 */
	private int size;
	private int size_iki;
	private MediaPlayer mp;
	TextView arap, meal, turkce, baslik1, baslik2, baslik3;
	private Utilities utils;
	private Handler mHandler = new Handler();
	private int seekForwardTime = 5000;
	private int seekBackwardTime = 5000;
	private boolean isRepeat = false;
	private AudioManager mAudioManager;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adiyat);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.requestAudioFocus(sure.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnBackward = (ImageButton) findViewById(R.id.btnBackward);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		adView = findViewById(R.id.reklam);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		utils = new Utilities();
		songProgressBar.setOnSeekBarChangeListener(this);

		// FATIHA of com.selrirex.namazsure.FATIHA gives the name fatiha.
		String action = getIntent().getAction();
		String name = action.substring(action.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
		Resources res = getResources();

		// getIdentifier looks the name up among the raw resources at run time and gives 0 when
		// none has that name.
		mp = MediaPlayer.create(sure.this, res.getIdentifier(name, "raw", getPackageName()));
		mp.setOnCompletionListener(this);
		mp.start();
		btnPlay.setImageResource(R.drawable.btn_pause);
		mHandler.postDelayed(mUpdateTimeTask, 100);

		arap = (TextView) findViewById(R.id.arap);
		turkce = (TextView) findViewById(R.id.turkce);
		meal = (TextView) findViewById(R.id.meal);
		baslik1 = (TextView) findViewById(R.id.imageView1);
		baslik2 = (TextView) findViewById(R.id.imageView2);
		baslik3 = (TextView) findViewById(R.id.imageView3);

		// title, Arabic text, meal, reading
		String[] texts = res.getStringArray(res.getIdentifier(name, "array", getPackageName()));
		// The array needs at least four entries; the title fills the first and the third heading,
		// while the second gets the fixed meal label.
		baslik1.setText(texts[0]);
		baslik2.setText(R.string.meal);
		baslik3.setText(texts[0]);
		arap.setText(texts[1]);
		meal.setText(texts[2]);
		turkce.setText(texts[3]);

		arap.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ShaikhHamdullahMushaf.ttf"));

		size = 30;
		size_iki = 18;
		setTextSizes();

		((ZoomButton) findViewById(R.id.zoomButton1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Zoom in adds 2 to both sizes, so the first click turns 30 and 18 into 32 and 20.
				size = size + 2;
				size_iki = size_iki + 2;
				setTextSizes();
			}
		});
		((ZoomButton) findViewById(R.id.zoomButton2)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				size = size - 2;
				size_iki = size_iki - 2;
				setTextSizes();
			}
		});

		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The icon shows what the next click does: pause while playing, play while paused.
				if (mp.isPlaying()) {
					mp.pause();
					btnPlay.setImageResource(R.drawable.btn_play);
				} else {
					mp.start();
					btnPlay.setImageResource(R.drawable.btn_pause);
					mHandler.postDelayed(mUpdateTimeTask, 100);
				}
			}
		});

		btnForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int currentPosition = mp.getCurrentPosition();
				// On a 10 s audio, from 7000 the target 12000 passes 10000, so the else branch
				// seeks to the end and shows the play icon.
				if (currentPosition + seekForwardTime <= mp.getDuration()) {
					mp.seekTo(currentPosition + seekForwardTime);
				} else {
					btnPlay.setImageResource(R.drawable.btn_play);
					mp.seekTo(mp.getDuration());
				}
			}
		});

		btnBackward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int currentPosition = mp.getCurrentPosition();
				// From 3000 the target 3000 − 5000 is below 0, so the position clamps to the
				// start.
				if (currentPosition - seekBackwardTime >= 0) {
					mp.seekTo(currentPosition - seekBackwardTime);
				} else {
					mp.seekTo(0);
				}
			}
		});

		btnRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isRepeat = !isRepeat;
				Toast.makeText(getApplicationContext(), isRepeat ? "Repeat is ON" : "Repeat is OFF",
						Toast.LENGTH_SHORT).show();
				btnRepeat.setImageResource(isRepeat ? R.drawable.btn_repeat_focused : R.drawable.btn_repeat);
				// With looping on, the player starts over at the end by itself.
				mp.setLooping(isRepeat);
			}
		});
	}

	/**
	 * Arabic text uses size; the meal and the reading share size_iki.
	 */
	private void setTextSizes() {
		arap.setTextSize(size);
		meal.setTextSize(size_iki);
		turkce.setTextSize(size_iki);
	}

	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/** Refreshes both time labels and the seek bar every 100 ms. */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Reposts itself at the end, so it keeps running every 100 ms until removeCallbacks; at
		// 2000 of 10000 ms it shows 0:02 and 0:10 and sets the bar to 2000 * 100 / 10000 = 20.
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			mHandler.postDelayed(this, 100);
		}
	};

	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the refresh while the finger drags, so the task does not overwrite the thumb's
		// position.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		// Turns the released bar position back into time: 60 on a 10000 ms audio seeks to 6000,
		// then the refresh restarts.
		mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
		updateProgressBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops playback before the default back handling closes the screen.
			mp.stop();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		mp.pause();
		btnPlay.setImageResource(R.drawable.btn_play);
		super.onPause();
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAudioManager.abandonAudioFocus(this);
		// Removing the task before release keeps the refresh loop from reading a released player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Every loss code is negative, so even a duck request pauses; any gain resumes.
		if (focusChange <= 0) {
			mp.pause();
			btnPlay.setImageResource(R.drawable.btn_play);
		} else {
			mp.start();
			btnPlay.setImageResource(R.drawable.btn_pause);
		}
	}
}
