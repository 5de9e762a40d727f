package com.selrirex.namazsure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Player screen for one text. It plays the raw audio as soon as it opens and shows three text
 * blocks with adjustable size. It also offers play/pause, 5 second seeks, repeat, and a seek bar
 * that is refreshed every 100 ms.
 */
public class tebbet extends Activity
		implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener {

	private ImageButton btnPlay;
	private ImageButton btnForward;
	private ImageButton btnBackward;
	private ImageButton btnRepeat;
	private ImageButton video;
	private SeekBar songProgressBar;
	private TextView songTotalDurationLabel;
	private int size;
	private MediaPlayer mp;
	TextView arap, meal, turkce, baslik1, baslik2, baslik3;
	private Utilities utils;
	private Handler mHandler = new Handler();
	private ZoomButton zoombir;
	/**
	 * Both seek steps are 5000 ms, so one press moves 5 seconds.
	 */
	private int seekForwardTime = 5000; // 5000 milliseconds
	private int seekBackwardTime = 5000;
	private boolean isRepeat = false;
	private AudioManager mAudioManager;
	private ZoomButton zoomiki = null;
	private FrameLayout adContainerView;
	private int size_iki = 0;
	private TextView songCurrentDurationLabel;


	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen reuses the adiyat layout; only the strings, font sizes and raw audio set
		// below are specific to this class.
		setContentView(R.layout.adiyat);
		//odak ses
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested with this activity as listener, so onAudioFocusChange pauses and
		// resumes playback. Focus is given up again in onDestroy.
		mAudioManager.requestAudioFocus(tebbet.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnBackward = (ImageButton) findViewById(R.id.btnBackward);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		//reklam
		adView = findViewById(R.id.reklam);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//reklam bitti

		mp = new MediaPlayer();
		utils = new Utilities();


		// Listeners
		songProgressBar.setOnSeekBarChangeListener(this); // Important
		mp.setOnCompletionListener(this); // Important

		mp.release();
		// create returns a player that is already prepared, so start can follow directly without
		// prepare.
		mp = MediaPlayer.create(tebbet.this,R.raw.tebbet);
		mp.start();

		// Changing Button Image to pause image
		btnPlay.setImageResource(R.drawable.btn_pause);


		// Starts the refresh loop; the task reposts itself every 100 ms.
		mHandler.postDelayed(mUpdateTimeTask, 100);

		arap = (TextView) findViewById(R.id.arap);
		turkce = (TextView) findViewById(R.id.turkce);
		meal = (TextView) findViewById(R.id.meal);
		baslik1 = (TextView) findViewById(R.id.imageView1);
		baslik2 = (TextView) findViewById(R.id.imageView2);
		baslik3 = (TextView) findViewById(R.id.imageView3);

		// All texts come from the 29 set of strings; the first and third headings both show a29.
		baslik1.setText(R.string.a29);
		baslik2.setText(R.string.meal);
		baslik3.setText(R.string.a29);

		arap.setText(R.string.b29);
		meal.setText(R.string.c29);
		turkce.setText(R.string.d29);

		Typeface myfont =
				Typeface.createFromAsset(getAssets(), "fonts/ShaikhHamdullahMushaf.ttf");

		arap.setTypeface(myfont);
		
		// Sizes are in sp. The Arabic text starts at 30 and the other two at 18. Each zoom press
		// moves both by 2, so after two presses of zoombir they are 34 and 22.
		size = 30;
		size_iki = 18;
		arap.setTextSize(size);
		meal.setTextSize(size_iki);
		turkce.setTextSize(size_iki);

		zoombir = (ZoomButton) findViewById(R.id.zoomButton1);

		zoombir.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				size = size + 2;
				size_iki = size_iki + 2;
				arap.setTextSize(size);
				meal.setTextSize(size_iki);
				turkce.setTextSize(size_iki);
			}
		});
		zoomiki = (ZoomButton) findViewById(R.id.zoomButton2);
		zoomiki.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				size = size - 2;
				size_iki = size_iki - 2;
				arap.setTextSize(size);
				meal.setTextSize(size_iki);
				turkce.setTextSize(size_iki);
			}
		});

		/**
		 * Play button click event plays a song and changes button to pause
		 * image pauses a song and changes button to play image
		 */
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// check for already playing
				if(mp.isPlaying()){
					if(mp!=null){
						mp.pause();
						// Changing button image to play button
						btnPlay.setImageResource(R.drawable.btn_play);
					}
				}else{
					// Resume song
					if(mp!=null){
						mp.start();
						// Changing button image to pause button
						btnPlay.setImageResource(R.drawable.btn_pause);
						mHandler.postDelayed(mUpdateTimeTask, 100);
					}
				}
				
			}
		});
		
		/**
		 * Forward button click event
		 * Forwards song specified seconds
		 * */
		btnForward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// get current song position				
				int currentPosition = mp.getCurrentPosition();
				// check if seekForward time is lesser than song duration
				if(currentPosition + seekForwardTime <= mp.getDuration()){
					// forward song
					mp.seekTo(currentPosition + seekForwardTime);
				}else{
					// forward to end position
					btnPlay.setImageResource(R.drawable.btn_play);
					mp.seekTo(mp.getDuration());
					
				}
			}
		});
		
		/**
		 * Backward button click event
		 * Backward song to specified seconds
		 * */
		btnBackward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if(currentPosition - seekBackwardTime >= 0){
					// backward song
					mp.seekTo(currentPosition - seekBackwardTime);
				}else{
					// backward to starting position
					mp.seekTo(0);
				}
				
			}
		});
		
		/**
		 * Button Click event for Repeat button
		 * Enables repeat flag to true
		 * */
		btnRepeat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The flag only mirrors the state. The actual repeating is done by setLooping,
				// which makes the player restart on its own at the end.
				if(isRepeat){
					isRepeat = false;
					Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat);
					mp.setLooping(false);
				}else{
					// make repeat to true
					isRepeat = true;
					Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
					mp.setLooping(true);
				}
				
			}
		});						
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);        
	}	
	
	/**
	 * Runnable that refreshes the timer labels and the seek bar
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Each tick reads position and duration and pushes both labels and the bar; progress is
		// the result of getProgressPercentage.
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Displaying Total Duration time
			songTotalDurationLabel.setText(""+utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			songCurrentDurationLabel.setText(""+utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration, totalDuration);
			songProgressBar.setProgress(progress);

			// Run again after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};	


	/**
	 * Stops the refresh loop while the thumb is dragged, so the timer does not pull it back.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Bar progress is converted to milliseconds with progressToTimer before seeking. The loop
		// restarts only after the seek.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * Replaces mp with a new player for the given raw resource; that player releases itself when
	 * it finishes.
	 */
	public void playSound(int sound){
		try{
			mp = MediaPlayer.create(tebbet.this, sound);
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}catch (Exception e){
		}
	}
	@Override	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Playback stops before the default handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		    
			mp.stop();  
		}
		return super.onKeyDown(keyCode, event);	    
	}
	/**
	 * Leaving the screen pauses the audio and resets the icon, so returning shows play.
	 */
	protected void onPause() {
		mp.pause();
		// Changing button image to play button
		btnPlay.setImageResource(R.drawable.btn_play);
		super.onPause();
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {

	}
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	}
	public void onDestroy() {
		super.onDestroy();
		mAudioManager.abandonAudioFocus(this);
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// All loss codes are negative (LOSS -1, LOSS_TRANSIENT -2, LOSS_TRANSIENT_CAN_DUCK -3), so
		// even a duck request pauses; any gain resumes.
		if (focusChange<=0) {
			//LOSS -> PAUSE
			mp.pause();
			// Changing button image to play button
			btnPlay.setImageResource(R.drawable.btn_play);
		} else {
			//GAIN -> PLAY
			mp.start();
			// Changing button image to pause button
			btnPlay.setImageResource(R.drawable.btn_pause);
		}
		
	}

}
