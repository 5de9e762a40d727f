/*
 * Builds the launcher's menu screen under Robolectric before each test and checks where its
 * buttons lead. A click only records the started intent, so the tests read it back from the shadow
 * and resolve it through the package manager to an activity class. For screens that resolve to
 * sure, the tests build that screen themselves to read its title.
 */
package com.selrirex.namazsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private sureler menu;

	@Before
	public void launch() {
		// Makes startActivity fail for an intent that no manifest activity resolves, so a click
		// with an unknown action fails the test.
		shadowOf(app).checkActivities(true);
		// Every audio source reports 10000 ms and no preparation delay, so the sure screens built
		// below can create and start their players.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent has to name sureler.
		assertEquals(sureler.class.getName(), launch.getComponent().getClassName());
		menu = Robolectric.buildActivity(sureler.class, launch).setup().get();
	}

	private String opened(int button) {
		menu.findViewById(button).performClick();
		return resolve(shadowOf(menu).getNextStartedActivity());
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.imageView1)).getText().toString();
	}

	private String resolve(Intent intent) {
		// Maps an action intent to the class name of the manifest activity that handles it.
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void startShowsButtonsAndBannerAndNoInterstitialLoads() {
		assertEquals("Fatiha", ((Button) menu.findViewById(R.id.button1)).getText().toString());
		assertEquals("Diğer", ((Button) menu.findViewById(R.id.button24)).getText().toString());
		assertTrue(menu.findViewById(R.id.reklam) instanceof AdView);
		// The menu's interstitial field is read by reflection, so its name must stay
		// mInterstitialAd; it has to be null at start.
		assertNull(ReflectionHelpers.getField(menu, "mInterstitialAd"));
	}

	@Test
	public void everyButtonOpensAScreenOfThisAppThatShowsItsLabel() {
		Resources res = app.getResources();
		// The 24 ids are found by name, so a missing one gives id 0 and a null button.
		for (int i = 1; i <= 24; i++) {
			Button button = menu.findViewById(res.getIdentifier("button" + i, "id", app.getPackageName()));
			button.performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			if (resolve(next).equals(sure.class.getName())) {
				String label = button.getText().toString();
				// The sure title has to begin with the button's label, and the label is also the
				// failure message.
				assertTrue(label, title(Robolectric.buildActivity(sure.class, next).setup().get()).startsWith(label));
			}
		}
		assertEquals(tebbet.class.getName(), opened(R.id.button8));
		assertEquals(diger.class.getName(), opened(R.id.button24));
	}

	@Test
	public void ihlasOpensUnderATurkishDefaultLocale() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			menu.findViewById(R.id.button9).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals("İhlas Suresi", title(Robolectric.buildActivity(sure.class, next).setup().get()));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void digerOpensTheTwoKunutScreens() {
		menu.findViewById(R.id.button24).performClick();
		Activity other = Robolectric.buildActivity(diger.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertEquals(app.getString(R.string.a19), ((Button) other.findViewById(R.id.button1)).getText().toString());
		assertEquals(app.getString(R.string.a20), ((Button) other.findViewById(R.id.button2)).getText().toString());
		other.findViewById(R.id.button1).performClick();
		assertEquals(kunutbir.class.getName(), resolve(shadowOf(other).getNextStartedActivity()));
		other.findViewById(R.id.button2).performClick();
		assertEquals(kunutiki.class.getName(), resolve(shadowOf(other).getNextStartedActivity()));
	}

	@Test
	public void adButtonsOpenTheirScreenWhenNoInterstitialLoaded() {
		// The ad-linked buttons and the actions they must start; after the three clicks, three
		// entries must be logged under the tag TAG.
		String[] actions = {"TEBBET", "TIN", "HUVALLAHULLEZI"};
		int[] buttons = {R.id.button8, R.id.button14, R.id.button23};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals("com.selrirex.namazsure." + actions[i], next.getAction());
		}
		assertEquals(3, ShadowLog.getLogsForTag("TAG").size());
	}
}
