/*
 * Builds the home screen. onCreate starts several ad networks and loads an AdMob interstitial and
 * an SPTNewAdPojo ad, then wires six image buttons and initializes the global ImageLoader. It also
 * seeds the stored cross promotion list, possibly starts its refresh, and stamps ShowAddUtility's
 * last display time. The ringtones and favourites buttons share the one SPTNewAdPojo and open
 * their screens only when it shows no ad. onBackPressed uses the same object to decide whether the
 * activity may close.
 */
package com.talvora.nokialumiaringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.talvora.nokialumiaringtones.update.util.DateUtil;
import com.talvora.nokialumiaringtones.util.AdmobUtility;
import com.talvora.nokialumiaringtones.util.OptionsUtility;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.soldarex.ringtone.addbaaji.AdBaajiUpdateAsyncTask;
import com.soldarex.ringtone.addbaaji.ShowAddUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppAd;

import full.banner.adbaaji.main.SPTNewAdPojo;
import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;

import java.util.Date;

public class HomeActivity extends Activity {

	private SPTNewAdPojo sptNewAdPojo;

	/**
	 * The activity itself, used as the Context for the ad objects and preference reads; it is
	 * assigned at construction, before onCreate runs.
	 */
	Context thisContext = this;

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		

		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

		setContentView(R.layout.activity_home2);

		/**
		 * Initializing admob and making request for new ad
		 */
		AdmobUtility.setupAdmobAd(this);

		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,
				MobileCore.AD_UNITS.OFFERWALL, MobileCore.AD_UNITS.STICKEEZ);

		// Shared by the two navigation buttons and onBackPressed; loadAd starts fetching now, so
		// an ad can be ready by the first click.
		sptNewAdPojo = new SPTNewAdPojo(thisContext, true, true);
		sptNewAdPojo.loadAd();

		// A separate AdMob interstitial, shown only on a back press and only if its load has
		// finished by then.
		interstitialAd = new InterstitialAd(thisContext);
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// These must follow setContentView, because their findViewById calls need the inflated
		// layout or they return null and setOnClickListener fails.
		setupSeeAllRingtonesButton();
		setupFavouritesButton();
		setupRateAppButton();
		setupShareAppButton();
		setupMoreAppButton();
		setupAboutButton();

		// Built from the application context rather than the activity, since the ImageLoader
		// instance is process-wide.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
		ImageLoader.getInstance().init(config);

		/**
		 * Store a default cross promotion list if none is stored yet
		 */
		if (SharedPreferencesUtility.getWORDPRESS_ADBAAJI(this) == null) {
			// Written only when the preference read returns null, so a list already stored is kept
			// on later launches.
			String WORDPRESS_ADBAAJI_STRING = "com.shopulapp.torch$$$$Torch Free$$$$Torch App Free$$$$Click To Download Best Free Torch App$$$$http://promo.example/2014/02/torchad1.png@@@@"
					+ "com.awesomeappsfree.wallpaper.meganfox$$$$Megan Fox Hot Wallpapers$$$$Megan Fox Hot Wallpapers$$$$Click To Download Megan Fox Wallpapers$$$$http://promo.example/2014/02/meganad.png@@@@"
					+ "com.appsbestfree.enriquesongs$$$$Enrique Iglesias Songs$$$$Enrique Iglesias Songs$$$$Click To Download Enrique Iglesias Songs$$$$http://promo.example/2014/02/enriquead.png@@@@"
					+ "com.bestcoolapps.onedirection$$$$One Direction Songs$$$$One Direction Songs$$$$Click To Download One Direction Songs$$$$http://promo.example/2014/02/onedirectonad.png";
			SharedPreferencesUtility.setWORDPRESS_ADBAAJI(this, WORDPRESS_ADBAAJI_STRING);
		}

		// Starting the update check and then setting lastAddDsiplayTime to now both happen on
		// every onCreate, including recreations of the activity.
		updateCrossPromotionAdIfPossible();
		// Setting last cross promotion showing time to current time
		ShowAddUtility.lastAddDsiplayTime = System.currentTimeMillis();
	}

	private void updateCrossPromotionAdIfPossible() {
		/**
		 * Runs the cross promotion update task when the stored update date is
		 * not in the future. When no date is stored yet, null is returned.
		 */
		Date lastDate = SharedPreferencesUtility.getWORDPRESS_ADBAAJI_DATE(thisContext);
		// 5 is only a non-negative fallback: any value >= 0 makes the update run, so a missing
		// date forces a refresh.
		long days = 5;
		/**
		 * If no date is present, the default value 5 is used
		 */
		if (lastDate != null) {
			// Whole days from the stored date to now, truncated toward zero by long division.
			// Stored 36 hours ago gives 1, and stored 12 hours ahead gives 0, which still runs.
			// Only a date at least 24 hours ahead skips the update, e.g. 30 hours ahead gives -1.
			days = DateUtil.getDifferenceInDays(lastDate, new Date());
		}

		if (days >= 0) {
			// Any exception while creating or starting the task is discarded, so onCreate
			// continues without an update.
			try {
				new AdBaajiUpdateAsyncTask(getApplicationContext()).execute("");
			} catch (Exception e) {
			}
		}
	}

	private void setupSeeAllRingtonesButton() {
		ImageButton main_page_see_ringtones = (ImageButton) findViewById(R.id.songs_page_see_ringtones);
		main_page_see_ringtones.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * Show add on user action if no add is showed on screen
				 */
				boolean isAddShowed = ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo);

				// A click that shows an ad does not navigate; the user must tap again after the ad
				// to reach the list.
				if (!isAddShowed) {
					Intent intent = new Intent(getApplicationContext(), AllRingtonesInnerActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	private void setupFavouritesButton() {
		ImageButton main_page_see_favourites = (ImageButton) findViewById(R.id.songs_page_see_favourite);
		main_page_see_favourites.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * Show add on user action if no add is showed on screen
				 */
				boolean isAddShowed = ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo);

				if (!isAddShowed) {
					Intent intent = new Intent(getApplicationContext(), FavouriteActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	private void setupAboutButton() {
		ImageButton main_page_biography = (ImageButton) findViewById(R.id.main_page_biography);
		main_page_biography.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BiographyWebViewActivity.class);
				startActivity(intent);
			}
		});
	}

	private void setupRateAppButton() {
		ImageButton main_page_rate_app = (ImageButton) findViewById(R.id.songs_page_rate_app);
		main_page_rate_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OptionsUtility.launchAppMarketPage(HomeActivity.this);
			}
		});
	}

	private void setupShareAppButton() {
		ImageButton main_page_share_app = (ImageButton) findViewById(R.id.songs_page_share_app);
		main_page_share_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OptionsUtility.shareApp(HomeActivity.this);
			}
		});
	}

	private void setupMoreAppButton() {
		ImageButton main_page_other_apps = (ImageButton) findViewById(R.id.songs_page_more_from_web);
		main_page_other_apps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OptionsUtility.launchMoreAppsPage(HomeActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		AdBuddiz.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity only when the SPTNewAdPojo returns true; otherwise the press is
		// consumed and the activity stays.
		if (sptNewAdPojo.onBackPressed()) {
			// Shown right before finishing, and only if the load started in onCreate has
			// completed; otherwise the activity closes without it.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			super.onBackPressed();
		}

	}
}
