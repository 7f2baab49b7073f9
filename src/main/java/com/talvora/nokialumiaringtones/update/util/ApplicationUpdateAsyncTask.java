/*
 * Fetches the app's latest release date string and release comment through
 * GetDownloadLinkFormWordpressBlog on a background thread and saves both in shared preferences.
 * ApplicationUpdateUtil.isNewVersionAvailable starts it when no release date is stored or its last
 * update date is more than 4 days old. It then compares the stored date with a fixed release date.
 */
package com.talvora.nokialumiaringtones.update.util;

import android.content.Context;
import android.os.AsyncTask;

import com.talvora.nokialumiaringtones.util.GetDownloadLinkFormWordpressBlog;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

/**
 * AsyncTask to get latest release date and comment of the application from
 * the wordpress blog and store them in shared preferences
 */
public class ApplicationUpdateAsyncTask extends AsyncTask<String, String, String> {

	private Context context = null;

	public ApplicationUpdateAsyncTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// If either fetch throws, nothing is written, because both stores come after both fetches;
		// the error is dropped and the task ends with null.
		try {
			GetDownloadLinkFormWordpressBlog wordpressBlog = new GetDownloadLinkFormWordpressBlog();
			String APPLICTAION_RELEASE_DATE_STRING_WORDPRESS = wordpressBlog
					.getDownloadLinkFormWordpressBlog("APPLICTAION_RELEASE_DATE_STRING");

			wordpressBlog = new GetDownloadLinkFormWordpressBlog();
			String APPLICTAION_RELEASE_COMMENT = wordpressBlog
					.getDownloadLinkFormWordpressBlog("APPLICTAION_RELEASE_COMMENT");

			SharedPreferencesUtility.setUpdateFlagDateAndComment(context, APPLICTAION_RELEASE_COMMENT);
			SharedPreferencesUtility.setAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(context,
					APPLICTAION_RELEASE_DATE_STRING_WORDPRESS);

		} catch (Exception e) {
		}
		return null;
	}
}
