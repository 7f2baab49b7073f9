/*
 * Turns each home-screen option and each promotion click into an intent that the activity starts:
 * the market page, the more-apps page, a plain-text share, or the market page of a promoted
 * package.
 */
package com.talvora.nokialumiaringtones.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soldarex.ringtone.addbaaji.Advertisement;
import com.talvora.nokialumiaringtones.wwf.ApplicationDetails;

/**
 * The home screen's options (rate, more apps, share) and the cross promotion's market link.
 */
public class OptionsUtility {

	public static void launchAppMarketPage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(ApplicationDetails.Launch_App_Market_Page_URI)));
	}

	public static void launchMoreAppsPage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(ApplicationDetails.Launch_More_Apps_Market_Page_URI)));
	}

	/**
	 * The chooser asks each time which app should share, under the title "Share via". The subject
	 * is the app name and the text is the share message.
	 */
	public static void shareApp(Activity activity) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationDetails.APP_NAME);
		shareIntent.putExtra(Intent.EXTRA_TEXT, ApplicationDetails.App_Share_Message);
		activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	/**
	 * Started from the application context, so the intent needs a task of its own.
	 */
	public static void launchAppMarketPageNewActivity(Context context, Advertisement advertisement) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + advertisement.getApplicationPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
