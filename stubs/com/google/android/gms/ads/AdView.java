// Stand-in for the Google Mobile Ads SDK, which is not served here: an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** There is no ad server, so the banner fetches nothing and stays empty. */
	public void loadAd(AdRequest request) {
	}
}
