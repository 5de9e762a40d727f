package com.selrirex.namazsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private sureler menu;

	@Before
	public void launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(sureler.class.getName(), launch.getComponent().getClassName());
		menu = Robolectric.buildActivity(sureler.class, launch).setup().get();
	}

	private String opened(int button) {
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		return app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
	}

	@Test
	public void startShowsButtonsAndBannerAndNoInterstitialLoads() {
		assertEquals("Fatiha", ((Button) menu.findViewById(R.id.button1)).getText().toString());
		assertEquals("Diğer", ((Button) menu.findViewById(R.id.button24)).getText().toString());
		assertTrue(menu.findViewById(R.id.reklam) instanceof AdView);
		assertNull(ReflectionHelpers.getField(menu, "mInterstitialAd"));
	}

	@Test
	public void tebbetButtonOpensTebbet() {
		shadowOf(app).checkActivities(true);
		assertEquals(tebbet.class.getName(), opened(R.id.button8));
	}

	@Test
	public void adButtonsOpenTheirScreenWhenNoInterstitialLoaded() {
		String[] actions = {"TEBBET", "TIN", "HUVALLAHULLEZI"};
		int[] buttons = {R.id.button8, R.id.button14, R.id.button23};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals("com.selrirex.namazsure." + actions[i],
					shadowOf(menu).getNextStartedActivity().getAction());
		}
		assertEquals(3, ShadowLog.getLogsForTag("TAG").size());
	}
}
