/*
 * Checks the cross promotion end to end: the banner on AllRingtonesInnerActivity, the list refresh
 * from the blog page, the parsing of stored records, and the list cached in AdvertisementUtil.
 * AppTestCase clears that cache before each test, so each test starts from whatever it stores in
 * preferences.
 */
package com.soldarex.ringtone.addbaaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvora.nokialumiaringtones.AllRingtonesInnerActivity;
import com.talvora.nokialumiaringtones.AppTestCase;
import com.talvora.nokialumiaringtones.R;
import com.talvora.nokialumiaringtones.host.LoopbackServer;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;
import com.talvora.nokialumiaringtones.wwf.ApplicationDetails;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;

public class CrossPromotionTest extends AppTestCase {

	/**
	 * One record of five fields separated by $$$$: package, name, first text, second text and
	 * image URL.
	 */
	private static final String RECORD = "com.example.one$$$$One$$$$Text one$$$$More one$$$$http://promo.example/one.png";

	@Test
	public void bannerShowsTheNextPromotionEachTimeAndOpensItsMarketPage() {
		// Each start shows the promotion after the one shown last, so the fifth start shows the
		// first one again.
		SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, ApplicationDetails.ADBAAJI_INITIAL);
		String[] shown = { "Torch App Free", "Megan Fox Hot Wallpapers", "Enrique Iglesias Songs", "One Direction Songs",
				"Torch App Free" };
		AllRingtonesInnerActivity screen = null;
		for (String promoText : shown) {
			screen = start(AllRingtonesInnerActivity.class);
			assertEquals(promoText, ((TextView) screen.findViewById(R.id.promoText1)).getText().toString());
		}
		assertEquals("Click To Download Best Free Torch App",
				((TextView) screen.findViewById(R.id.promoText2)).getText().toString());
		for (int id : new int[] { R.id.promoText1, R.id.promoText2 }) {
			assertTrue(shadowOf((View) screen.findViewById(id)).getAnimations().get(0) instanceof AlphaAnimation);
		}

		// A banner click opens the market page of the promotion on show, started as a new task
		// just as launchAppMarketPageNewActivity does.
		screen.findViewById(R.id.crossPromotionLinearLayout).performClick();
		Intent market = shadowOf(context).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.shopulapp.torch"), market.getData());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void bannerLoadsThePromotionImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 x 30 image served over loopback lets the size check prove that the bitmap came from
		// the URL and not from the placeholder.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		try (LoopbackServer server = new LoopbackServer(Map.of("/promo.png", png.toByteArray()))) {
			SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context,
					"com.example.one$$$$One$$$$Text one$$$$More one$$$$" + server.url("/promo.png"));
			ImageView promoImage = start(AllRingtonesInnerActivity.class).findViewById(R.id.promoImage);
			// Polls up to 100 times, 50 ms apart (about 5 s in all), while the view still shows
			// the ic_empty placeholder. idle lets the main-thread work posted by the loader run.
			for (int wait = 0; wait < 100 && shadowOf(promoImage.getDrawable()).getCreatedFromResId() == R.drawable.ic_empty; wait++) {
				Thread.sleep(50);
				idle();
			}
			Bitmap loaded = ((BitmapDrawable) promoImage.getDrawable()).getBitmap();
			assertEquals(40, loaded.getWidth());
			assertEquals(30, loaded.getHeight());
		}
	}

	@Test
	public void bannerIsHiddenWithoutAList() {
		View banner = start(AllRingtonesInnerActivity.class).findViewById(R.id.crossPromotionLinearLayout);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void aFailedRefreshKeepsTheStoredList() throws Exception {
		SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, RECORD);
		// get waits up to 30 s for the task. The stored list survives, and neither the flag nor
		// the date is set, so the old list stays in use.
		new AdBaajiUpdateAsyncTask(context).execute("").get(30, TimeUnit.SECONDS);
		assertEquals(RECORD, SharedPreferencesUtility.getWORDPRESS_ADBAAJI(context));
		assertFalse(SharedPreferencesUtility.getWORDPRESS_ADBAAJI_FLAG(context));
		assertNull(SharedPreferencesUtility.getWORDPRESS_ADBAAJI_DATE(context));
	}

	/**
	 * Replaces the page fetch with fixed text, so the parsing runs without any network.
	 */
	private static GetAdBaajiFromWordpressBlog blogShowing(String page) {
		return new GetAdBaajiFromWordpressBlog() {
			@Override
			public StringBuffer fetchWholePage() {
				return new StringBuffer(page);
			}
		};
	}

	@Test
	public void blogPageGivesTheTextAfterTheLastKeyUpToTheNextSeparator() {
		// When the key appears twice, the text after the last "KEY####" up to the next "####" is
		// returned.
		assertEquals(RECORD, blogShowing("<p>WORDPRESS_ADBAAJI####old####</p><p>WORDPRESS_ADBAAJI####" + RECORD + "####</p>")
				.getDownloadLinkFormWordpressBlog("WORDPRESS_ADBAAJI"));
		// A value with no closing #### after it, or a page without the key, gives null.
		assertNull(blogShowing("<p>WORDPRESS_ADBAAJI####" + RECORD + "</p>").getDownloadLinkFormWordpressBlog("WORDPRESS_ADBAAJI"));
		assertNull("key not on the page", blogShowing("<p>APPLICTAION_RELEASE_DATE_STRING####01/12/2013####</p>")
				.getDownloadLinkFormWordpressBlog("WORDPRESS_ADBAAJI"));
	}

	@Test
	public void recordsParseInFieldOrderAndSkipThisApp() {
		// Records are split on @@@@. The middle record carries this app's own package and is
		// dropped, so three records give two.
		List<Advertisement> ads = ParseAdBaaji.parseAdBaaji(
				RECORD + "@@@@com.talvora.nokialumiaringtones$$$$Self$$$$a$$$$b$$$$c@@@@com.example.two$$$$Two$$$$t$$$$m$$$$i");
		assertEquals(2, ads.size());
		Advertisement one = ads.get(0);
		assertEquals("com.example.one", one.getApplicationPackageName());
		assertEquals("One", one.getApplicationName());
		assertEquals("Text one", one.getApplicationPromoText1());
		assertEquals("More one", one.getApplicationPromoText2());
		assertEquals("http://promo.example/one.png", one.getApplicationSmallImageUrl());
		assertEquals("com.example.two", ads.get(1).getApplicationPackageName());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void recordWithMissingFieldsIsRejected() {
		// A record with three fields where five are read fails with ArrayIndexOutOfBoundsException
		// instead of giving a partial Advertisement.
		ParseAdBaaji.parseAdBaaji("com.example.one$$$$One$$$$Text one");
	}

	@Test
	public void newListIsUsedOnlyOnceFlagged() {
		SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, RECORD);
		// The first call loads the stored list and caches it.
		assertEquals("One", AdvertisementUtil.getAdvertismentToDisplay(context).getApplicationName());

		SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, RECORD.replace("One", "Two"));
		// A changed list is ignored while the flag is false, so the cached "One" still shows.
		assertEquals("One", AdvertisementUtil.getAdvertismentToDisplay(context).getApplicationName());

		SharedPreferencesUtility.setWORDPRESS_ADBAAJI_FLAG(context, true);
		// Once the flag is set, the next call reloads the list and shows "Two". The replace only
		// touches the name field, because the other fields use lower-case "one".
		assertEquals("Two", AdvertisementUtil.getAdvertismentToDisplay(context).getApplicationName());
	}
}
