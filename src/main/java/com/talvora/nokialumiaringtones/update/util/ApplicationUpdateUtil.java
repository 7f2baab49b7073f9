package com.talvora.nokialumiaringtones.update.util;

import android.content.Context;

import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplicationUpdateUtil {

	/**
	 * Checks, if new version of application is available
	 */
	public static String isNewVersionAvailable(Context context) {
		Date APPLICTAION_RELEASE_DATE = null;
		
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			try {
				// The built-in release date of this build, in the same dd/MM/yyyy format expected
				// for the stored date.
				APPLICTAION_RELEASE_DATE = (Date) formatter.parseObject("23/11/2013");
			} catch (ParseException e) {

			}
			
			String APPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES = SharedPreferencesUtility
					.getAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(context);

			/**
			 * If date is persent in SharedPreferences then chech if that date
			 * is new than application, if so return comment
			 */
			if (APPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES != null) {

				Date APPLICTAION_RELEASE_DATE_WORDPRESS_STORED_IN_PREFERENCES = null;

				try {
					APPLICTAION_RELEASE_DATE_WORDPRESS_STORED_IN_PREFERENCES = (Date) formatter
							.parseObject(APPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES);
				} catch (ParseException e) {

				}

				if (APPLICTAION_RELEASE_DATE_WORDPRESS_STORED_IN_PREFERENCES != null
						&& APPLICTAION_RELEASE_DATE_WORDPRESS_STORED_IN_PREFERENCES.after(APPLICTAION_RELEASE_DATE)) {
					// Returning commmetn if available any new
					return SharedPreferencesUtility.getUpdateFlagComment(context);
				} else {
					Date lastDate = SharedPreferencesUtility.getUpdateFlagDate(context);
					// 5 exceeds the threshold of 4, so a missing update date always triggers a
					// refresh.
					long days = 5;

					/**
					 * If no date is present , then only the default value 5 is
					 * used
					 */
					if (lastDate != null) {
						days = DateUtil.getDifferenceInDays(lastDate, new Date());
					}
					/**
					 * If last date of update is more than 4 days old then only
					 * this sentence(try) will be executed
					 */
					if (days > 4) {
						try {
							new ApplicationUpdateAsyncTask(context).execute("");
						} catch (Exception e) {
						}
					}
				}

			} else {

				/**
				 * If date value isn't present in shared preferences then
				 * AsyncTask class is executed , which gets latest value from
				 * server and stores it in shared preferences
				 */
				new ApplicationUpdateAsyncTask(context).execute("");
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * True only when the launch count exceeds 10, that is on the 11th. The count is reset here, so
	 * each call that returns true also starts a new count.
	 */
	public static boolean doINeedToShowPopupForNewVersion(Context context) {
		boolean status = false;

		int launchedTimes = SharedPreferencesUtility.getApplicationLaunchedTimes(context);
		if (launchedTimes > 10) {
			status = true;
			/**
			 * Resetting count again from zero
			 */
			SharedPreferencesUtility.resetApplicationLaunchedTimes(context);
		}
		return status;
	}

}
