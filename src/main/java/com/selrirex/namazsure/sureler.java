/*
 * Shows a screen of 24 buttons, each of which opens another screen by firing an implicit Intent
 * whose action is the package prefix plus the button's variable name in capitals. onCreate wires
 * everything: it inflates the layout, starts an interstitial load and a banner load that share one
 * AdRequest, then attaches a click listener to each button. The interstitial is state shared
 * between the load callback, which fills mInterstitialAd, and three click handlers, which show it
 * once and clear it. Nothing else in the class reads or writes that field.
 */
package com.selrirex.namazsure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Plain Activity whose setup happens entirely in onCreate.
 */
public class sureler extends Activity {

	/**
	 * Stays null until the load callback delivers an ad, and is set back to null when loading
	 * fails or once the ad is shown, as an ad shows only once. Every click handler must check it
	 * before calling show.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Banner view found by R.id.reklam in onCreate; it is loaded once there and not touched
	 * afterwards.
	 */
	private AdView adView;

	/** The view to show the ad. */
	private FrameLayout adContainerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or each lookup returns null.
		setContentView(R.layout.sureler);
		// Each lookup assumes the id exists in R.layout.sureler; a missing id yields null, and the
		// matching setOnClickListener call later throws a NullPointerException.
		Button fatiha = (Button) findViewById(R.id.button1);
		Button fil = (Button) findViewById(R.id.button2);
		Button kureys = (Button) findViewById(R.id.button3);
		Button maun = (Button) findViewById(R.id.button4);
		Button kevser = (Button) findViewById(R.id.button5);
		Button kafirun = (Button) findViewById(R.id.button6);
		Button nasr = (Button) findViewById(R.id.button7);
		Button tebbet = (Button) findViewById(R.id.button8);
		Button ihlas = (Button) findViewById(R.id.button9);
		Button felak = (Button) findViewById(R.id.button10);
		Button nas = (Button) findViewById(R.id.button11);
		Button duha = (Button) findViewById(R.id.button12);
		Button insirah = (Button) findViewById(R.id.button13);
		Button tin = (Button) findViewById(R.id.button14);
		Button kadir = (Button) findViewById(R.id.button15);
		Button tekasur = (Button) findViewById(R.id.button16);
		Button asr = (Button) findViewById(R.id.button17);
		// Ids are not in declaration order here: karia takes button19 and zilzal takes button18,
		// so swapping these lines would swap which screen each button opens.
		Button karia = (Button) findViewById(R.id.button19);
		Button zilzal = (Button) findViewById(R.id.button18);
		Button adiyat = (Button) findViewById(R.id.button20);
		Button ayetelkursi = (Button) findViewById(R.id.button21);
		Button amenerresulu = (Button) findViewById(R.id.button22);
		Button huvallahullezi = (Button) findViewById(R.id.button23);
		Button diger = (Button) findViewById(R.id.button24);

		// reklam burada
		AdRequest adRequest = new AdRequest.Builder().build();

		// The load runs asynchronously, so clicks that arrive before onAdLoaded see a null field
		// and take the log-only branch. It is requested only here, once per onCreate.
		InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i("ControlsProviderService", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.d("ControlsProviderService", loadAdError.toString());
						// Clearing the field on failure keeps all three ad-showing handlers on
						// their log-only branch; no retry is made.
						mInterstitialAd = null;
					}
				});
		// The same AdRequest built for the interstitial is reused for the banner load.
		adView = findViewById(R.id.reklam);
		adView.loadAd(adRequest);
		// burda bitiyor

		fatiha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The action string is resolved through intent filters declared in the manifest;
				// if no activity declares it, startActivity throws ActivityNotFoundException, and
				// nothing here catches it. Every handler below follows this pattern.
				Intent sure1Activity = new Intent("com.selrirex.namazsure.FATIHA");
				startActivity(sure1Activity);
			}
		});
		fil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure2Activity = new Intent("com.selrirex.namazsure.FIL");
				startActivity(sure2Activity);
			}
		});
		kureys.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure3Activity = new Intent("com.selrirex.namazsure.KUREYS");
				startActivity(sure3Activity);
			}
		});
		maun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure4Activity = new Intent("com.selrirex.namazsure.MAUN");
				startActivity(sure4Activity);
			}
		});
		kevser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure5Activity = new Intent("com.selrirex.namazsure.KEVSER");
				startActivity(sure5Activity);
			}
		});
		kafirun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure6Activity = new Intent("com.selrirex.namazsure.KAFIRUN");
				startActivity(sure6Activity);

			}
		});
		nasr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure7Activity = new Intent("com.selrirex.namazsure.NASR");
				startActivity(sure7Activity);
			}
		});
		tebbet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure8Activity = new Intent("com.selrirex.namazsure.TEBBET");
				startActivity(sure8Activity);

				// The sura screen is requested first, and the ad is shown only if the load
				// callback has already delivered one.
				if (mInterstitialAd != null) {
					mInterstitialAd.show(sureler.this);
					// An interstitial can be shown once, so the field is cleared; with no new
					// load, a later click on tebbet, tin or huvallahullezi only logs until this
					// activity is created again. Example: tin clicked after tebbet showed the ad
					// finds null.
					mInterstitialAd = null;
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}
			}
		});

		ihlas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure9Activity = new Intent("com.selrirex.namazsure.IHLAS");
				startActivity(sure9Activity);
			}
		});
		felak.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure10Activity = new Intent("com.selrirex.namazsure.FELAK");
				startActivity(sure10Activity);
			}
		});
		nas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure11Activity = new Intent("com.selrirex.namazsure.NAS");
				startActivity(sure11Activity);
			}
		});
		duha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure12Activity = new Intent("com.selrirex.namazsure.DUHA");
				startActivity(sure12Activity);
			}
		});
		insirah.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure13Activity = new Intent("com.selrirex.namazsure.INSIRAH");
				startActivity(sure13Activity);
			}
		});
		tin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure14Activity = new Intent("com.selrirex.namazsure.TIN");
				startActivity(sure14Activity);
				// Same show-once check as the tebbet handler; whichever of the three is clicked
				// first after the load consumes the ad.
				if (mInterstitialAd != null) {
					mInterstitialAd.show(sureler.this);
					mInterstitialAd = null;
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}
			}
		});
		kadir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure15Activity = new Intent("com.selrirex.namazsure.KADIR");
				startActivity(sure15Activity);
			}
		});
		tekasur.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure16Activity = new Intent("com.selrirex.namazsure.TEKASUR");
				startActivity(sure16Activity);
			}
		});
		asr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure17Activity = new Intent("com.selrirex.namazsure.ASR");
				startActivity(sure17Activity);
			}
		});
		zilzal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sure18Activity = new Intent("com.selrirex.namazsure.ZILZAL");
				startActivity(sure18Activity);
			}
		});
		adiyat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The local name sure20 matches button20, skipping 19, which karia uses.
				Intent sure20Activity = new Intent("com.selrirex.namazsure.ADIYAT");
				startActivity(sure20Activity);
			}
		});
		ayetelkursi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ayetelkursiActivity = new Intent("com.selrirex.namazsure.AYETELKURSI");
				startActivity(ayetelkursiActivity);
			}
		});
		amenerresulu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent amenerresuluActivity = new Intent("com.selrirex.namazsure.AMENERRESULU");
				startActivity(amenerresuluActivity);
			}
		});

		huvallahullezi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent huvallahulleziActivity = new Intent("com.selrirex.namazsure.HUVALLAHULLEZI");
				startActivity(huvallahulleziActivity);
				// Third and last place the shared interstitial can be shown.
				if (mInterstitialAd != null) {
					mInterstitialAd.show(sureler.this);
					mInterstitialAd = null;
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}

			}
		});

		karia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent kariaActivity = new Intent("com.selrirex.namazsure.KARIA");
				startActivity(kariaActivity);
			}
		});

		diger.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// diger is the last of the 24 bindings; it opens the DIGER action with no ad
				// shown.
				Intent digerActivity = new Intent("com.selrirex.namazsure.DIGER");
				startActivity(digerActivity);
			}
		});
	}

}
