/*
 * Checks ApplicationUpdateUtil's decisions, which come from values in the NokiaLumiaRingtones
 * SharedPreferences: whether a newer release's comment is returned, when a refresh from the blog
 * is submitted, the launch-count popup, and whole-day date differences. Each submitted refresh is
 * queued in refreshes and not run, except in the test that runs the task inline against an
 * unreachable blog.
 */
package com.talvora.nokialumiaringtones.update.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvora.nokialumiaringtones.AppTestCase;
import com.talvora.nokialumiaringtones.util.GetDownloadLinkFormWordpressBlog;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class UpdateCheckTest extends AppTestCase {

	/**
	 * 86,400,000 ms fits in an int, and assigning it to a long makes later products such as 5 *
	 * DAY long arithmetic.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000;
	private final List<Runnable> refreshes = new ArrayList<>();

	@Before
	public void holdRefreshes() {
		ShadowPausedAsyncTask.overrideExecutor(refreshes::add);
	}

	/**
	 * Writes raw values under the preference names, so the test can backdate a check or set a
	 * launch count. A Long is stored with putLong; any other value is cast to Integer, so a
	 * different type throws ClassCastException. commit writes synchronously.
	 */
	private void storedPreference(String key, Object value) {
		android.content.SharedPreferences.Editor editor =
				context.getSharedPreferences("NokiaLumiaRingtones", Context.MODE_PRIVATE).edit();
		if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putInt(key, (Integer) value);
		}
		editor.commit();
	}

	@Test
	public void newerReleaseGivesItsComment() {
		SharedPreferencesUtility.setAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(context, "24/11/2013");
		SharedPreferencesUtility.setUpdateFlagDateAndComment(context, "Faster lists");
		// A stored release date of 24/11/2013 counts as newer, so its comment is returned. Nothing
		// is queued because the check date was set moments before.
		assertEquals("Faster lists", ApplicationUpdateUtil.isNewVersionAvailable(context));
		assertTrue(refreshes.isEmpty());
	}

	@Test
	public void refreshRunsWhenNothingIsStoredOrTheLastIsOverFourDaysOld() {
		// With nothing stored the answer is null, and one refresh is submitted.
		assertNull(ApplicationUpdateUtil.isNewVersionAvailable(context));
		assertEquals(1, refreshes.size());

		SharedPreferencesUtility.setAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(context, "23/11/2013");
		SharedPreferencesUtility.setUpdateFlagDateAndComment(context, "Initial Market Release");
		// A release of 23/11/2013 gives null. No second refresh is submitted because the check was
		// just recorded.
		assertNull(ApplicationUpdateUtil.isNewVersionAvailable(context));
		assertEquals("checked just now", 1, refreshes.size());

		// A check date backdated by five days is more than four days old, so the next call submits
		// another refresh.
		storedPreference("UPDATE_FLAG_DATE", new Date().getTime() - 5 * DAY);
		assertNull(ApplicationUpdateUtil.isNewVersionAvailable(context));
		assertEquals(2, refreshes.size());
	}

	@Test
	public void unreachableBlogStoresNoReleaseDate() throws Exception {
		// Runnable::run executes the task on the calling thread, so get returns once it has
		// finished; the 30 second bound guards against a hang.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new ApplicationUpdateAsyncTask(context).execute("").get(30, TimeUnit.SECONDS);
		assertNull(SharedPreferencesUtility.getAPPLICTAION_RELEASE_DATE_STRING_WORDPRESS_STORED_IN_PREFERENCES(context));
		assertNull(SharedPreferencesUtility.getUpdateFlagComment(context));
		// Even when the fetch fails, the check date is recorded as recent, while no release date
		// or comment is stored.
		assertTrue(new Date().getTime() - SharedPreferencesUtility.getUpdateFlagDate(context).getTime() < DAY);
	}

	@Test
	public void blogPageGivesTheValueAfterItsName() {
		// Overriding fetchWholePage supplies a fixed page, so the parsing is tested without a
		// network. The value is read between the #### markers that follow the name.
		GetDownloadLinkFormWordpressBlog blog = new GetDownloadLinkFormWordpressBlog() {
			@Override
			public StringBuffer fetchWholePage() {
				return new StringBuffer("<p>APPLICTAION_RELEASE_DATE_STRING####01/12/2013####</p>");
			}
		};
		assertEquals("01/12/2013", blog.getDownloadLinkFormWordpressBlog("APPLICTAION_RELEASE_DATE_STRING"));
		assertNull("not on the page", blog.getDownloadLinkFormWordpressBlog("APPLICTAION_RELEASE_COMMENT"));
	}

	@Test
	public void popupAfterTenLaunchesThenCountsAgain() {
		storedPreference("APPLICATION_LAUNCHED_TIMES", 10);
		// 10 launches is not yet enough; 11 shows the popup and resets the counter to 0.
		assertFalse(ApplicationUpdateUtil.doINeedToShowPopupForNewVersion(context));
		storedPreference("APPLICATION_LAUNCHED_TIMES", 11);
		assertTrue(ApplicationUpdateUtil.doINeedToShowPopupForNewVersion(context));
		assertEquals(0, SharedPreferencesUtility.getApplicationLaunchedTimes(context));
	}

	@Test
	public void differenceInWholeDaysTruncatesTowardZero() {
		Date now = new Date();
		// 47 hours back is 1.96 days, which truncates to 1. 30 hours ahead is -1.25, which gives
		// -1. 10 hours ahead is 0.42, which gives 0.
		assertEquals(1, DateUtil.getDifferenceInDays(new Date(now.getTime() - 47 * DAY / 24), now));
		assertEquals(-1, DateUtil.getDifferenceInDays(new Date(now.getTime() + 30 * DAY / 24), now));
		assertEquals(0, DateUtil.getDifferenceInDays(new Date(now.getTime() + 10 * DAY / 24), now));
	}
}
