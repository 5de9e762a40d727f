// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server, so no ad loads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

	/** Reports the failure at once: there is no ad server to load from. */
	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		callback.onAdFailedToLoad(new LoadAdError(3, "No ad server in this build"));
	}

	public abstract void show(Activity activity);
}
