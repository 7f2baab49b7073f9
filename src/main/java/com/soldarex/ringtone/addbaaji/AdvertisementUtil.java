/*
 * Fills an activity's cross-promotion area with one advertisement at a time, rotating through the
 * parsed list across calls. getAdvertismentToDisplay parses the stored promotion text, caches the
 * list in a static field and advances a persisted index. setupCrossPromotionAd shows the chosen
 * entry's texts and image and opens its market page on click, or hides the area when there is no
 * entry. The activity's layout must contain the crossPromotionLinearLayout, promoText1, promoText2
 * and promoImage views.
 */
package com.soldarex.ringtone.addbaaji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvora.nokialumiaringtones.R;
import com.talvora.nokialumiaringtones.util.OptionsUtility;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class AdvertisementUtil {

	/**
	 * Shared image loader singleton; it may still need initialising, which the display step below
	 * handles.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Parsed list cached for the life of the process; null until the first successful parse.
	 */
	protected static List<Advertisement> advertisements = null;

	// -------------------------------
	// Setup Cross promotion Ad
	// -------------------------------
	public static void setupCrossPromotionAd(final Activity activity) {
		// Get Ad to display
		final Advertisement advertisement = getAdvertismentToDisplay(activity
				.getApplicationContext());

		final LinearLayout crossPromotionMainLayout = (LinearLayout) activity
				.findViewById(R.id.crossPromotionLinearLayout);

		// Null covers both an empty list and any exception while choosing, so a failed parse just
		// hides the area.
		if (advertisement == null) {
			crossPromotionMainLayout.setVisibility(View.GONE);
		} else {
			// ------------------------------------
			// Make the Ad area clickable
			// ------------------------------------
			crossPromotionMainLayout.setClickable(true);
			// Opacity goes from 0.2 to full over 1000 ms after a 20 ms offset, then reverses. Ten
			// repeats give eleven passes, and both texts share this one animation so they pulse
			// together.
			Animation crossPromoTextBlinkAnimation = new AlphaAnimation(0.2f,
					1.0f);
			crossPromoTextBlinkAnimation.setDuration(1000); // You can manage
															// the blinking
															// time with this
															// parameter
			crossPromoTextBlinkAnimation.setStartOffset(20);
			crossPromoTextBlinkAnimation.setRepeatMode(Animation.REVERSE);
			crossPromoTextBlinkAnimation.setRepeatCount(10);

			crossPromotionMainLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					OptionsUtility.launchAppMarketPageNewActivity(
							activity.getApplicationContext(), advertisement);
				}
			});

			// ------------------------------------
			// Add the Application Promo Text
			// ------------------------------------
			TextView promoText1 = (TextView) activity.findViewById(R.id.promoText1);
			promoText1.startAnimation(crossPromoTextBlinkAnimation);
			promoText1.setText(advertisement.getApplicationPromoText1());
			TextView promoText2 = (TextView) activity.findViewById(R.id.promoText2);
			promoText2.startAnimation(crossPromoTextBlinkAnimation);
			promoText2.setText(advertisement.getApplicationPromoText2());

			// ------------------------------------
			// Add the Application Promo Image
			// ------------------------------------
			ImageView thumb_image = (ImageView) activity.findViewById(R.id.promoImage);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.displayer(new FadeInBitmapDisplayer(2000))
					.showImageOnLoading(R.drawable.ic_empty)
					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
					.cacheOnDisc(true).build();

			String imageUri = advertisement.getApplicationSmallImageUrl();

			// displayImage throws if the loader was never initialised. The catch then initialises
			// the shared instance with default settings and retries once, and an exception from
			// the retry is not caught.
			try {
				imageLoader.displayImage(imageUri, thumb_image, options);
			} catch (Exception e) {
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						activity.getApplicationContext()).build();
				ImageLoader.getInstance().init(config);
				imageLoader.displayImage(imageUri, thumb_image, options);
			}

		}
	}

	// -------------------------------
	// Get the Ad to be displayed
	// -------------------------------

	public static Advertisement getAdvertismentToDisplay(Context context) {

		int lastAdvertisementIndex = SharedPreferencesUtility
				.getLastAdvertisementIndex(context);
		Advertisement advertisementToDisplay = null;

		try {
			// The flag is not cleared here, so while it stays set every call reparses the stored
			// text. A null or malformed text throws, which skips the rotation and returns null.
			if (advertisements == null
					|| SharedPreferencesUtility.getWORDPRESS_ADBAAJI_FLAG(context)) {
				advertisements = ParseAdBaaji
						.parseAdBaaji(SharedPreferencesUtility.getWORDPRESS_ADBAAJI(context));
			}

			if (advertisements == null || advertisements.size() == 0) {
				advertisementToDisplay = null;
			} else {
				if (lastAdvertisementIndex == -1) {
					SharedPreferencesUtility.setLastAdvertisementIndex(context, 0);
					advertisementToDisplay = advertisements.get(0);
				} else {
					// This also resets a stored index that lies past the end after the list
					// shrank. With three ads, stored indices -1, 0, 1 and 2 show ads 0, 1, 2 and 0
					// and store 0, 1, 2 and 0.
					if (lastAdvertisementIndex >= (advertisements.size() - 1)) {
						SharedPreferencesUtility.setLastAdvertisementIndex(context, 0);
						advertisementToDisplay = advertisements.get(0);
					} else {
						SharedPreferencesUtility.setLastAdvertisementIndex(context,
								++lastAdvertisementIndex);
						advertisementToDisplay = advertisements
								.get(lastAdvertisementIndex);
					}
				}
			}
		} catch (Exception e) {

		}
		return advertisementToDisplay;
	}

}
