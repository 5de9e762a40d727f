/*
 * Runs one set of player tests for each of four screens, each built from the action intent the
 * menus send, with every audio source reporting 10 s. The tests reach the player, handler and
 * refresh task through reflection on the fields mp, mHandler and mUpdateTimeTask, so every screen
 * must keep those names. Seeks and the refresh run on Robolectric's main looper, so each step
 * idles it before checking the player, the labels or the icons.
 */
package com.selrirex.namazsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Every player screen, opened by its action as the menus open it, with its audio and texts. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlayerTest {
	private final Class<? extends Activity> type;
	private final String action;
	private final int audio;
	/** title, Arabic text, meal, reading; or the one string-array that holds them */
	private final int[] texts;
	private ActivityController<? extends Activity> controller;
	private Activity screen;

	public PlayerTest(String action, Class<? extends Activity> type, int audio, int[] texts) {
		// Each parameter row gives only the last word of the action.
		this.action = "com.selrirex.namazsure." + action;
		this.type = type;
		this.audio = audio;
		this.texts = texts;
	}

	/**
	 * {0} names each run after its action word, e.g. FATIHA.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// Three screens take four separate strings; sure takes its single string-array, which the
		// test tells apart by the array's length of 1.
		return Arrays.asList(new Object[][] {
			{"TEBBET", tebbet.class, R.raw.tebbet, new int[] {R.string.a29, R.string.b29, R.string.c29, R.string.d29}},
			{"KUNUTBIR", kunutbir.class, R.raw.kunutbir, new int[] {R.string.a19, R.string.b19, R.string.c19, R.string.d19}},
			{"KUNUTIKI", kunutiki.class, R.raw.kunutiki, new int[] {R.string.a20, R.string.b20, R.string.c20, R.string.d20}},
			{"FATIHA", sure.class, R.raw.fatiha, new int[] {R.array.fatiha}},
		});
	}

	@Before
	public void open() {
		// The host knows every raw audio as 10 s long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
		// setup() runs create, start and resume, so playback has already begun when a test starts.
		controller = Robolectric.buildActivity(type, new Intent(action)).setup();
		screen = controller.get();
	}

	private MediaPlayer player() {
		// Reads the private field mp, so renaming it breaks every test.
		return ReflectionHelpers.getField(screen, "mp");
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private int icon(int id) {
		// Gives the drawable resource id the button's image was created from, so icons are
		// compared by id.
		return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Clicks, then runs what the click queued now (the player seeks through the looper). */
	private void click(int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void seek(int position) {
		player().seekTo(position);
		// Seeks on the player directly, then idles so the seek takes effect before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsItsAudioAtOnceAndShowsItsTextsInTheAssetFont() {
		assertTrue(player().isPlaying());
		// The player's source has to be the android.resource URI of the expected raw id.
		assertEquals(DataSource.toDataSource("android.resource://com.selrirex.namazsure/" + audio),
				shadowOf(player()).getDataSource());
		Resources res = screen.getResources();
		String[] shown = texts.length == 1 ? res.getStringArray(texts[0]) : new String[] {
				res.getString(texts[0]), res.getString(texts[1]), res.getString(texts[2]), res.getString(texts[3])};
		// Expected order: title, fixed meal label, title again, Arabic text, meal, reading.
		assertEquals(Arrays.asList(shown[0], screen.getString(R.string.meal), shown[0], shown[1], shown[2], shown[3]),
				Arrays.asList(text(R.id.imageView1), text(R.id.imageView2), text(R.id.imageView3),
						text(R.id.arap), text(R.id.meal), text(R.id.turkce)));
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
		TextView arap = screen.findViewById(R.id.arap);
		assertNotEquals(Typeface.DEFAULT, arap.getTypeface());
		// The sizes set in onCreate: 30 for Arabic, 18 for meal and reading.
		assertEquals(30f, arap.getTextSize(), 0f);
		assertEquals(18f, ((TextView) screen.findViewById(R.id.meal)).getTextSize(), 0f);
	}

	@Test
	public void zoomButtonsMoveAllTextsByTwo() {
		// Two steps up and one down: 30 + 2 + 2 − 2 = 32 and 18 + 2 + 2 − 2 = 20.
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
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		click(R.id.btnPlay);
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
	}

	@Test
	public void seeksMoveFiveSecondsAndStopAtTheEnds() {
		// From 2000 one jump reaches 7000; the next would reach 12000, past 10000, so it stops at
		// the end and shows the play icon. From 8000 back to 3000, then 3000 − 5000 clamps to 0.
		seek(2000);
		click(R.id.btnForward);
		assertEquals(7000, player().getCurrentPosition());
		click(R.id.btnForward);
		assertEquals(10000, player().getCurrentPosition());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		seek(8000);
		click(R.id.btnBackward);
		assertEquals(3000, player().getCurrentPosition());
		click(R.id.btnBackward);
		assertEquals(0, player().getCurrentPosition());
	}

	@Test
	public void repeatTogglesLoopingWithToastAndIcon() {
		click(R.id.btnRepeat);
		assertTrue(player().isLooping());
		assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat_focused, icon(R.id.btnRepeat));
		click(R.id.btnRepeat);
		assertFalse(player().isLooping());
		assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat, icon(R.id.btnRepeat));
	}

	@Test
	public void seekBarFollowsPlaybackAndSeeksOnRelease() {
		// Pausing first keeps the position at 2000 while 100 ms of looper time runs one refresh:
		// 2000 * 100 / 10000 = 20, with labels 0:02 and 0:10.
		click(R.id.btnPlay);
		seek(2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SeekBar bar = screen.findViewById(R.id.songProgressBar);
		assertEquals(20, bar.getProgress());
		assertEquals("0:02", text(R.id.songCurrentDurationLabel));
		assertEquals("0:10", text(R.id.songTotalDurationLabel));
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		// Released at 60 on a 10000 ms audio, the screen seeks to 6000.
		bar.setProgress(60);
		listener.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6000, player().getCurrentPosition());
	}

	@Test
	public void focusLossPausesAndGainResumes() {
		AudioManager.OnAudioFocusChangeListener focus =
				shadowOf(screen.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
		// The duck code is negative, so it pauses like any loss.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.btn_pause, icon(R.id.btnPlay));
	}

	@Test
	public void leavingPausesBackStopsAndDestroyReleases() {
		controller.pause();
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.btn_play, icon(R.id.btnPlay));
		// Back stops the player; destroy then releases it, leaving it in END, and removes the
		// refresh task from the handler.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(State.STOPPED, shadowOf(player()).getState());
		controller.stop().destroy();
		assertEquals(State.END, shadowOf(player()).getState());
		Handler refresh = ReflectionHelpers.getField(screen, "mHandler");
		assertFalse(refresh.hasCallbacks(ReflectionHelpers.getField(screen, "mUpdateTimeTask")));
	}
}
