/*
 * Stand-in for the AdBuddiz SDK (not served here): it caches and shows no ad.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	public static void showAd(Activity activity) {
	}

	public static void onDestroy() {
	}
}
