/*
 * Launches HomeActivity through the package's launcher Intent and checks its buttons, the stored
 * promotion list, the about page and the ad gate on repeated taps. Every AsyncTask that is
 * submitted is queued in backgroundTasks and never run. The tests therefore see only what launch
 * does on the main thread, plus how many tasks it submitted.
 */
package com.talvora.nokialumiaringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.soldarex.ringtone.addbaaji.ParseAdBaaji;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;
import com.talvora.nokialumiaringtones.wwf.ApplicationDetails;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class HomeActivityTest extends AppTestCase {

	/**
	 * Holds the Runnable of each submitted AsyncTask; nothing in this class runs them.
	 */
	private final List<Runnable> backgroundTasks = new ArrayList<>();

	@Before
	public void holdBackgroundTasks() {
		ShadowPausedAsyncTask.overrideExecutor(backgroundTasks::add);
	}

	private HomeActivity launch() {
		// The launcher Intent is resolved from the manifest, and the assertion proves that
		// HomeActivity is the entry point.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
	}

	/**
	 * Returns the Intent of the activity the click started, or null when the click started
	 * nothing.
	 */
	private Intent tap(HomeActivity home, int buttonId) {
		home.findViewById(buttonId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherStartsHome() {
		HomeActivity home = launch();

		for (int id : new int[] { R.id.songs_page_see_ringtones, R.id.songs_page_see_favourite, R.id.songs_page_rate_app,
				R.id.songs_page_share_app, R.id.songs_page_more_from_web, R.id.main_page_biography }) {
			assertTrue(home.findViewById(id).isShown());
		}
		// With nothing stored beforehand, launch leaves a promotion string that parses to four
		// entries. It also queues exactly one background task to refresh that string.
		String promotions = SharedPreferencesUtility.getWORDPRESS_ADBAAJI(home);
		assertEquals(4, ParseAdBaaji.parseAdBaaji(promotions).size());
		assertEquals("the promotion refresh", 1, backgroundTasks.size());
	}

	@Test
	public void storedPromotionListIsKeptAtLaunch() {
		// The refresh task never runs here, so launch must not replace a value that is already
		// stored.
		SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, "stored");
		launch();
		assertEquals("stored", SharedPreferencesUtility.getWORDPRESS_ADBAAJI(context));
	}

	@Test
	public void ringtonesAndFavouritesButtonsOpenTheirLists() {
		HomeActivity home = launch();
		assertEquals(AllRingtonesInnerActivity.class.getName(),
				tap(home, R.id.songs_page_see_ringtones).getComponent().getClassName());
		assertEquals(FavouriteActivity.class.getName(),
				tap(home, R.id.songs_page_see_favourite).getComponent().getClassName());
	}

	@Test
	public void rateOpensTheAppsMarketPage() {
		Intent market = tap(launch(), R.id.songs_page_rate_app);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(ApplicationDetails.Launch_App_Market_Page_URI), market.getData());
	}

	@Test
	public void shareOpensAChooserWithTheShareMessage() {
		Intent chooser = tap(launch(), R.id.songs_page_share_app);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual SEND Intent in its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(ApplicationDetails.App_Share_Message, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOpensTheMarketSearch() {
		Intent market = tap(launch(), R.id.songs_page_more_from_web);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(ApplicationDetails.Launch_More_Apps_Market_Page_URI), market.getData());
	}

	@Test
	public void aboutShowsTheBundledPage() throws Exception {
		Intent about = tap(launch(), R.id.main_page_biography);
		assertEquals(BiographyWebViewActivity.class.getName(), about.getComponent().getClassName());
		BiographyWebViewActivity page = Robolectric.buildActivity(BiographyWebViewActivity.class, about).setup().get();

		ViewGroup content = page.findViewById(android.R.id.content);
		// The WebView is the first child of the content view.
		WebView webView = (WebView) content.getChildAt(0);
		assertEquals("file:///android_asset/about.html", shadowOf(webView).getLastLoadedUrl());
		// Reads the asset directly, to confirm that the loaded page exists and names the app.
		try (InputStream in = page.getAssets().open("about.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Nokia Lumia Ringtones"));
		}
	}

	@Test
	public void everyFifthTapAfter15SecondsShowsAnAdInsteadOfOpening() {
		HomeActivity home = launch();
		// Moves the last ad time far enough back that the time condition for an ad is met.
		lastAdShownLongAgo();
		// Taps one to four each open the ringtone list.
		for (int tap = 1; tap <= 4; tap++) {
			assertNotNull(tap(home, R.id.songs_page_see_ringtones));
		}
		// The fifth tap shows an ad and starts no activity, so the next-started Intent is null.
		// The sixth tap opens the list again, so the count starts over.
		assertNull("the fifth tap shows an ad only", tap(home, R.id.songs_page_see_ringtones));
		assertNotNull(tap(home, R.id.songs_page_see_ringtones));
	}
}
