/*
 * Keeps the app's settings in one private preferences file, each value under a fixed key with a
 * default for when the key is absent. Every setter commits at once, so a getter called right after
 * sees the new value. Dates are stored as epoch milliseconds and read back through getDate, and
 * the update check writes its comment and its date together.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import full.banner.adbaaji.main.InterstitialAdProfile;

/**
 * The app's own settings: the cross promotion list with its flag and date, the last shown
 * promotion, the active interstitial network, the update check's values and the launch count.
 */
public class SharedPreferencesUtility {

	private static SharedPreferences getPreferences(Context context) {
		// All accessors read and write this single file by name, so keys must be unique across the
		// whole class.
		return context.getSharedPreferences("NokiaLumiaRingtones", Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor edit(Context context) {
		return getPreferences(context).edit();
	}

	/** Null while no date is stored. */
	private static Date getDate(Context context, String key) {
		long time = getPreferences(context).getLong(key, -1);
		// -1 marks that no value is stored, so the caller gets null rather than a Date built from
		// -1.
		return time == -1 ? null : new Date(time);
	}

	public static String getWORDPRESS_ADBAAJI(Context context) {
		return getPreferences(context).getString("WORDPRESS_ADBAAJI", null);
	}

	public static void setWORDPRESS_ADBAAJI(Context context, String wordPressAdBaaji) {
		// Unlike apply, commit writes before it returns, so the value is stored by the time the
		// call ends.
		edit(context).putString("WORDPRESS_ADBAAJI", wordPressAdBaaji).commit();
	}

	public static boolean getWORDPRESS_ADBAAJI_FLAG(Context context) {
		return getPreferences(context).getBoolean("WORDPRESS_ADBAAJI_FLAG", false);
	}

	public static void setWORDPRESS_ADBAAJI_FLAG(Context context, boolean flag) {
		edit(context).putBoolean("WORDPRESS_ADBAAJI_FLAG", flag).commit();
	}

	public static Date getWORDPRESS_ADBAAJI_DATE(Context context) {
		return getDate(context, "WORDPRESS_ADBAAJI_DATE");
	}

	/** Stores now. */
	public static void setWORDPRESS_ADBAAJI_DATE(Context context) {
		edit(context).putLong("WORDPRESS_ADBAAJI_DATE", new Date().getTime()).commit();
	}

	/** -1 before any promotion was shown. */
	public static int getLastAdvertisementIndex(Context context) {
		return getPreferences(context).getInt("LAST_ADVERTISEMENT_INDEX", -1);
	}

	public static void setLastAdvertisementIndex(Context context, int index) {
		edit(context).putInt("LAST_ADVERTISEMENT_INDEX", index).commit();
	}

	/** ADMOB before any profile is stored. */
	public static InterstitialAdProfile getActiveAdProfile(Context context) {
		// The stored text is turned back into the enum by name. A name that is not a constant of
		// InterstitialAdProfile makes valueOf throw IllegalArgumentException.
		return InterstitialAdProfile.valueOf(getPreferences(context).getString("ACTIVE_AD_PROFILE",
				InterstitialAdProfile.ADMOB.name()));
	}

	public static void setActiveAdProfile(Context context, InterstitialAdProfile profile) {
		edit(context).putString("ACTIVE_AD_PROFILE", profile.name()).commit();
	}

	/** Stores the comment of the latest release and now as the date of this update check. */
	public static void setUpdateFlagDateAndComment(Context context, String comment) {
		// Both keys go into one edit and one commit, so they are written together.
		edit(context).putString("UPDATE_FLAG_COMMENT", comment)
				.putLong("UPDATE_FLAG_DATE", new Date().getTime()).commit();
	}

	public static String getUpdateFlagComment(Context context) {
		return getPreferences(context).getString("UPDATE_FLAG_COMMENT", null);
	}

	public static Date getUpdateFlagDate(Context context) {
		return getDate(context, "UPDATE_FLAG_DATE");
	}

	public static String getAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(Context context) {
		return getPreferences(context).getString("APPLICTAION_RELEASE_DATE_STRING_WORDPRESS", null);
	}

	public static void setAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(Context context,
			String releaseDate) {
		edit(context).putString("APPLICTAION_RELEASE_DATE_STRING_WORDPRESS", releaseDate).commit();
	}

	public static int getApplicationLaunchedTimes(Context context) {
		return getPreferences(context).getInt("APPLICATION_LAUNCHED_TIMES", 0);
	}

	public static void resetApplicationLaunchedTimes(Context context) {
		// Sets the count back to 0 rather than removing the key; a read afterwards gives 0 either
		// way.
		edit(context).putInt("APPLICATION_LAUNCHED_TIMES", 0).commit();
	}
}
