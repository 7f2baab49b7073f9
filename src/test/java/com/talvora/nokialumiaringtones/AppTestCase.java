package com.talvora.nokialumiaringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldarex.ringtone.addbaaji.AdvertisementUtil;

import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;
import full.banner.adbaaji.main.SpringProfileActive;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts each test as a new launch of the app: the static state it keeps for its process is
 * reset, and the host prepares every sound and records every player the app creates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected Application context;
	protected final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void newProcess() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ShowInterinstitialAdUtiity.userActionCounter = 0;
		ShowInterinstitialAdUtiity.lastAddDsiplayTime = System.currentTimeMillis();
		SpringProfileActive.adsShownOnCurrentProfile = 0;
		AllSongsInnerActivityAdapter.onBackPressed();
		FavouriteActivityAdapter.onBackPressed();
		Field advertisements = AdvertisementUtil.class.getDeclaredField("advertisements");
		advertisements.setAccessible(true);
		advertisements.set(null, null);
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	protected static <T extends Activity> T start(Class<T> activityClass) {
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row the list shows at that position. */
	protected static View row(ListView list, int position) {
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	protected static int icon(View row, int imageViewId) {
		return shadowOf(((ImageView) row.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
	}

	protected static void tap(ListView list, int position, int viewId) {
		row(list, position).findViewById(viewId).performClick();
	}

	/** Taps settune on the row, then the QuickAction item at that position. */
	protected void pickFromQuickAction(ListView list, int position, int item) {
		tap(list, position, R.id.settune);
		PopupWindow popup = shadowOf(context).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) popup.getContentView();
		assertEquals(3, items.getChildCount());
		items.getChildAt(item).performClick();
		assertFalse(popup.isShowing());
	}

	/** The last interstitial was shown over 15 s ago. */
	protected static void lastAdShownLongAgo() {
		ShowInterinstitialAdUtiity.lastAddDsiplayTime = System.currentTimeMillis() - 16000;
	}

	/** The next tap or back press is the fifth action, over 15 s after the last ad. */
	protected static void makeNextActionShowAnAd() {
		ShowInterinstitialAdUtiity.userActionCounter = 4;
		lastAdShownLongAgo();
	}
}
