package com.selrirex.namazsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private ActivityController<tebbet> controller;
	private tebbet screen;

	@Before
	public void open() {
		// The host knows every raw audio as 10 s long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
		controller = Robolectric.buildActivity(tebbet.class).setup();
		screen = controller.get();
	}

	static MediaPlayer player(Activity activity) {
		return ReflectionHelpers.getField(activity, "mp");
	}

	/** Checks that the screen plays its own audio and shows its own texts. */
	static void assertShows(Activity activity, int audio, int title, int arabic, int meal, int reading) {
		MediaPlayer mp = player(activity);
		assertTrue(mp.isPlaying());
		assertEquals(DataSource.toDataSource("android.resource://com.selrirex.namazsure/" + audio),
				shadowOf(mp).getDataSource());
		assertEquals(activity.getString(title), text(activity, R.id.imageView1));
		assertEquals(activity.getString(R.string.meal), text(activity, R.id.imageView2));
		assertEquals(activity.getString(title), text(activity, R.id.imageView3));
		assertEquals(activity.getString(arabic), text(activity, R.id.arap));
		assertEquals(activity.getString(meal), text(activity, R.id.meal));
		assertEquals(activity.getString(reading), text(activity, R.id.turkce));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int icon(int id) {
		return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Clicks, then runs what the click queued now (the player seeks through the looper). */
	private void click(int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void seek(int position) {
		player(screen).seekTo(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsAtOnceAndShowsItsTextsInTheAssetFont() {
		assertShows(screen, R.raw.tebbet, R.string.a29, R.string.b29, R.string.c29, R.string.d29);
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
		TextView arap = screen.findViewById(R.id.arap);
		assertNotEquals(Typeface.DEFAULT, arap.getTypeface());
		assertEquals(30f, arap.getTextSize(), 0f);
		assertEquals(18f, ((TextView) screen.findViewById(R.id.meal)).getTextSize(), 0f);
	}

	@Test
	public void zoomButtonsMoveAllTextsByTwo() {
		click(R.id.zoomButton1);
		click(R.id.zoomButton1);
		click(R.id.zoomButton2);
		assertEquals(32f, ((TextView) screen.findViewById(R.id.arap)).getTextSize(), 0f);
		assertEquals(20f, ((TextView) screen.findViewById(R.id.meal)).getTextSize(), 0f);
		assertEquals(20f, ((TextView) screen.findViewById(R.id.turkce)).getTextSize(), 0f);
	}

	@Test
	public void playButtonPausesAndResumes() {
		click(R.id.btnPlay);
		assertFalse(player(screen).isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		click(R.id.btnPlay);
		assertTrue(player(screen).isPlaying());
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
	}

	@Test
	public void seeksMoveFiveSecondsAndStopAtTheEnds() {
		seek(2000);
		click(R.id.btnForward);
		assertEquals(7000, player(screen).getCurrentPosition());
		click(R.id.btnForward);
		assertEquals(10000, player(screen).getCurrentPosition());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		seek(8000);
		click(R.id.btnBackward);
		assertEquals(3000, player(screen).getCurrentPosition());
		click(R.id.btnBackward);
		assertEquals(0, player(screen).getCurrentPosition());
	}

	@Test
	public void repeatTogglesLoopingWithToastAndIcon() {
		click(R.id.btnRepeat);
		assertTrue(player(screen).isLooping());
		assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat_focused, icon(R.id.btnRepeat));
		click(R.id.btnRepeat);
		assertFalse(player(screen).isLooping());
		assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat, icon(R.id.btnRepeat));
	}

	@Test
	public void seekBarFollowsPlaybackAndSeeksOnRelease() {
		click(R.id.btnPlay);
		seek(2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SeekBar bar = screen.findViewById(R.id.songProgressBar);
		assertEquals(20, bar.getProgress());
		assertEquals("0:02", text(screen, R.id.songCurrentDurationLabel));
		assertEquals("0:10", text(screen, R.id.songTotalDurationLabel));
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(60);
		listener.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6000, player(screen).getCurrentPosition());
	}

	@Test
	public void focusLossPausesAndGainResumes() {
		AudioManager.OnAudioFocusChangeListener focus =
				shadowOf(screen.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertFalse(player(screen).isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player(screen).isPlaying());
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
	}

	@Test
	public void leavingPausesAndBackStops() {
		controller.pause();
		assertFalse(player(screen).isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(State.STOPPED, shadowOf(player(screen)).getState());
	}

	@Test
	public void kunutScreensPlayAndShowTheirOwnTexts() {
		assertShows(Robolectric.buildActivity(kunutbir.class).setup().get(),
				R.raw.kunutbir, R.string.a19, R.string.b19, R.string.c19, R.string.d19);
		assertShows(Robolectric.buildActivity(kunutiki.class).setup().get(),
				R.raw.kunutiki, R.string.a20, R.string.b20, R.string.c20, R.string.d20);
	}
}
