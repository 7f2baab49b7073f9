/*
 * Stand-in for the MobileCore SDK (not served here): nothing becomes ready, so the listener is
 * never called and no offer wall or stickee shows.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		OFFERWALL, STICKEEZ
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
	}

	public static void showStickee(Activity activity) {
	}

	public static boolean isOfferwallReady() {
		return false;
	}

	public static void showOfferWall(Activity activity, Object callback, boolean showToast) {
	}
}
