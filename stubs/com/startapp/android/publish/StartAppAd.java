/*
 * Stand-in for the StartApp SDK's StartAppAd (not served here): no ad is ever loaded or shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public static void init(Activity activity, String developerId, String appId) {
	}

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
