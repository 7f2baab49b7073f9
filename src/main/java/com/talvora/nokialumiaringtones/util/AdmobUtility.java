package com.talvora.nokialumiaringtones.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvora.nokialumiaringtones.R;

/**
 * Loads a banner request into the screen's banner view, R.id.adView.
 */
public class AdmobUtility {

	public static void setupAdmobAd(Activity activity) {
		AdView adView = (AdView) activity.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
