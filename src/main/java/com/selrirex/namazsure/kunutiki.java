/*
 * Plays one bundled audio track beside three texts, with controls for playback and text size.
 * onCreate sets up the views, starts the track right away and schedules mUpdateTimeTask. Every 100
 * ms that task writes the player's length and position into the time labels and the seek bar.
 * Dragging the bar suspends the task, and releasing it seeks and restarts the task. All handlers,
 * the focus callback and the lifecycle methods share the MediaPlayer in mp, and onDestroy clears
 * the task before releasing it.
 */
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

public class kunutiki extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener {
    private AdView adView;
    private FrameLayout adContainerView;
    TextView arap;
    TextView baslik1;
    TextView baslik2;
    TextView baslik3;
    private ImageButton btnBackward;
    private ImageButton btnForward;
    private ImageButton btnPlay;
    private ImageButton btnRepeat;
    private AudioManager mAudioManager;
    TextView meal;
    private MediaPlayer mp;
    /**
     * Arabic text size, 30 after onCreate, changed 2 at a time by the zoom buttons.
     */
    private int size;
    private TextView songCurrentDurationLabel;
    private SeekBar songProgressBar;
    private TextView songTotalDurationLabel;
    TextView turkce;
    private Utilities utils;
    private ImageButton video;
    private ZoomButton zoombir;
    /**
     * Built during construction of the activity, so its posts run on the main thread where views
     * may be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Milliseconds skipped per forward press; seekBackwardTime holds the backward step.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    /**
     * Mirrors the player's looping so the repeat button knows the current state; false at the
     * start.
     */
    private boolean isRepeat = false;
    private ZoomButton zoomiki = null;
    /**
     * Size used for both the meal and turkce views; onCreate sets it to 18.
     */
    private int size_iki = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is adiyat; the text resources set below are what fill this screen.
        setContentView(R.layout.adiyat);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for focus on the music stream as a lasting gain. onDestroy gives it back.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // All player buttons
        this.btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        this.btnForward = (ImageButton) findViewById(R.id.btnForward);
        this.btnBackward = (ImageButton) findViewById(R.id.btnBackward);
        this.btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
        this.songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        this.songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        this.songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
      //Reklam eklendi...
        adView = (AdView) this.findViewById(R.id.reklam);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
      //Reklam eklendi...
        this.mp = new MediaPlayer();
        this.utils = new Utilities();
        this.songProgressBar.setOnSeekBarChangeListener(this);
        this.mp.setOnCompletionListener(this);
        this.mp.release();
        // MediaPlayer.create hands back a prepared player, so start may follow at once; this
        // instance is the one the handlers use from here on.
        this.mp = MediaPlayer.create(this, R.raw.kunutiki);
        this.mp.start();
        this.btnPlay.setImageResource(R.drawable.btn_pause);
        // Begins the 100 ms loop that keeps the time labels and bar current.
        this.mHandler.postDelayed(this.mUpdateTimeTask, 100);
        this.arap = (TextView) findViewById(R.id.arap);
        this.turkce = (TextView) findViewById(R.id.turkce);
        this.meal = (TextView) findViewById(R.id.meal);
        this.baslik1 = (TextView) findViewById(R.id.imageView1);
        this.baslik2 = (TextView) findViewById(R.id.imageView2);
        this.baslik3 = (TextView) findViewById(R.id.imageView3);
        // Both titles use a20; the three bodies come from b20, c20 and d20.
        this.baslik1.setText(R.string.a20);
        this.baslik2.setText(R.string.meal);
        this.baslik3.setText(R.string.a20);
        this.arap.setText(R.string.b20);
        this.meal.setText(R.string.c20);
        this.turkce.setText(R.string.d20);
        // Only the Arabic view gets the asset font; meal and turkce stay on the default one.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ShaikhHamdullahMushaf.ttf");
        this.arap.setTypeface(font);
        this.size = 30;
        this.size_iki = 18;
        // The one-argument setTextSize uses scaled pixels, so the user's font scale applies too.
        this.arap.setTextSize(this.size);
        this.meal.setTextSize(this.size_iki);
        this.turkce.setTextSize(this.size_iki);
        this.zoombir = (ZoomButton) findViewById(R.id.zoomButton1);
        this.zoombir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Adds 2 to each size per press, e.g. 34 and 22 become 36 and 24; no ceiling is
                // applied.
                kunutiki.this.size = kunutiki.this.size + 2;
                kunutiki.this.size_iki = kunutiki.this.size_iki + 2;
                kunutiki.this.arap.setTextSize(kunutiki.this.size);
                kunutiki.this.meal.setTextSize(kunutiki.this.size_iki);
                kunutiki.this.turkce.setTextSize(kunutiki.this.size_iki);
            }
        });
        this.zoomiki = (ZoomButton) findViewById(R.id.zoomButton2);
        this.zoomiki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Takes 2 from each size per press with no floor, so three presses from the start
                // leave 24 and 12.
                kunutiki.this.size = kunutiki.this.size - 2;
                kunutiki.this.size_iki = kunutiki.this.size_iki - 2;
                kunutiki.this.arap.setTextSize(kunutiki.this.size);
                kunutiki.this.meal.setTextSize(kunutiki.this.size_iki);
                kunutiki.this.turkce.setTextSize(kunutiki.this.size_iki);
            }
        });
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Decides from isPlaying rather than a stored flag; the icon always names what the
                // next press does.
                if (kunutiki.this.mp.isPlaying()) {
                    if (kunutiki.this.mp != null) {
                        kunutiki.this.mp.pause();
                        kunutiki.this.btnPlay.setImageResource(R.drawable.btn_play);
                    }
                } else if (kunutiki.this.mp != null) {
                    kunutiki.this.mp.start();
                    kunutiki.this.btnPlay.setImageResource(R.drawable.btn_pause);
                    // Posting the task again on resume gets the labels moving.
                    kunutiki.this.mHandler.postDelayed(kunutiki.this.mUpdateTimeTask, 100);
                }
            }
        });
        this.btnForward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                int currentPosition = kunutiki.this.mp.getCurrentPosition();
                // Skips ahead only if the full 5000 ms fits: at 8000 ms of a 10000 ms track, 13000
                // is too far, so the end is used and the play icon shown.
                if (kunutiki.this.seekForwardTime + currentPosition <= kunutiki.this.mp.getDuration()) {
                    kunutiki.this.mp.seekTo(kunutiki.this.seekForwardTime + currentPosition);
                    return;
                }
                kunutiki.this.btnPlay.setImageResource(R.drawable.btn_play);
                kunutiki.this.mp.seekTo(kunutiki.this.mp.getDuration());
            }
        });
        this.btnBackward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                int currentPosition = kunutiki.this.mp.getCurrentPosition();
                // At 2000 ms a 5000 ms step would go below zero, so the seek stops at 0.
                if (currentPosition - kunutiki.this.seekBackwardTime >= 0) {
                    kunutiki.this.mp.seekTo(currentPosition - kunutiki.this.seekBackwardTime);
                } else {
                    kunutiki.this.mp.seekTo(0);
                }
            }
        });
        this.btnRepeat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Toggles isRepeat and the player's looping as a pair, confirming the new state
                // with a toast and icon.
                if (kunutiki.this.isRepeat) {
                    kunutiki.this.isRepeat = false;
                    Toast.makeText(kunutiki.this.getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                    kunutiki.this.btnRepeat.setImageResource(R.drawable.btn_repeat);
                    kunutiki.this.mp.setLooping(false);
                    return;
                }
                kunutiki.this.isRepeat = true;
                Toast.makeText(kunutiki.this.getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                kunutiki.this.btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
                kunutiki.this.mp.setLooping(true);
            }
        });
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Both values are read from mp in one pass, so labels and bar percentage agree.
            long totalDuration = kunutiki.this.mp.getDuration();
            long currentDuration = kunutiki.this.mp.getCurrentPosition();
            kunutiki.this.songTotalDurationLabel.setText("" + kunutiki.this.utils.milliSecondsToTimer(totalDuration));
            kunutiki.this.songCurrentDurationLabel.setText("" + kunutiki.this.utils.milliSecondsToTimer(currentDuration));
            kunutiki.this.songProgressBar.setProgress(kunutiki.this.utils.getProgressPercentage(currentDuration, totalDuration));
            // Schedules itself again, so it keeps running until removeCallbacks removes it.
            kunutiki.this.mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Finishing a track triggers no work here; the play icon is not changed.
     */
    public void onCompletion(MediaPlayer arg0) {
    }

    /**
     * Intermediate thumb moves are ignored; the seek is done once, in onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    public void updateProgressBar() {
        this.mHandler.postDelayed(this.mUpdateTimeTask, 100);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Suspends the loop while the thumb is held so updates do not fight the user's drag.
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
        // Maps the bar value back to milliseconds using the track length, seeks, then restarts the
        // loop.
        int currentPosition = this.utils.progressToTimer(seekBar.getProgress(), this.mp.getDuration());
        this.mp.seekTo(currentPosition);
        updateProgressBar();
    }

    /**
     * Swaps mp for a fresh player on the given resource and starts it; that player releases itself
     * on completion, and exceptions are swallowed.
     */
    public void playSound(int id) {
        try {
            this.mp = MediaPlayer.create(this, id);
            this.mp.start();
            this.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops the track before the default back handling finishes the activity.
            this.mp.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        // Pausing the screen pauses playback and sets the icon so play resumes it.
        this.mp.pause();
        this.btnPlay.setImageResource(R.drawable.btn_play);
        super.onPause();
    }

    public void onDestroy() {
        // Focus is abandoned and the task removed before release, so no pending update reads a
        // released player.
        super.onDestroy();
        this.mAudioManager.abandonAudioFocus(this);
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
        this.mp.release();
    }

    public void onAudioFocusChange(int focusChange) {
        // Focus gains are positive and losses negative, so every gain restarts playback and every
        // loss pauses it.
        if (focusChange > 0) {
            this.mp.start();
            this.btnPlay.setImageResource(R.drawable.btn_pause);
            return;
        }
        this.mp.pause();
        this.btnPlay.setImageResource(R.drawable.btn_play);
    }
}
