/*
 * Tests ad pacing and network rotation. ShowInterinstitialAdUtiity counts user actions and shows
 * an interstitial only after enough actions and time, then resets its counter. SPTNewAdPojo.showAd
 * moves the active profile kept by SharedPreferencesUtility. ShowAddUtility applies its own,
 * longer gate. Counters and display times are static, so each test sets them before relying on
 * them.
 */
package full.banner.adbaaji.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.soldarex.ringtone.addbaaji.ShowAddUtility;
import com.startapp.android.publish.StartAppAd;
import com.talvora.nokialumiaringtones.AllRingtonesInnerActivity;
import com.talvora.nokialumiaringtones.AppTestCase;
import com.talvora.nokialumiaringtones.FavouriteActivity;
import com.talvora.nokialumiaringtones.R;
import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

import org.junit.Test;

public class AdPacingTest extends AppTestCase {

	@Test
	public void anInterstitialNeedsFiveActionsAndFifteenSeconds() {
		SPTNewAdPojo ads = new SPTNewAdPojo(start(FavouriteActivity.class), true, true);
		// Because the later round shows on the fifth action once time has passed, this fifth
		// action is held back only by the time gate, and the sixth shows.
		for (int action = 1; action <= 5; action++) {
			assertFalse("action " + action, ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(ads));
		}
		lastAdShownLongAgo();
		assertTrue(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(ads));
		assertEquals(0, ShowInterinstitialAdUtiity.userActionCounter);

		lastAdShownLongAgo();
		for (int action = 1; action <= 4; action++) {
			assertFalse(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(ads));
		}
		assertTrue(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(ads));
	}

	@Test
	public void networkRotatesAfterSixAdsAndIsKept() {
		SPTNewAdPojo ads = new SPTNewAdPojo(start(FavouriteActivity.class), true, true);
		InterstitialAdProfile[] order = { InterstitialAdProfile.ADMOB, InterstitialAdProfile.ADBUDDIZ,
				InterstitialAdProfile.STARTAPP, InterstitialAdProfile.APPNEXT, InterstitialAdProfile.MOBILECORE,
				InterstitialAdProfile.ADMOB };
		// Five showAd calls keep the profile and the sixth moves to the next one; the last entry
		// wraps back to the first, so five profiles cycle.
		for (int turn = 0; turn < order.length - 1; turn++) {
			for (int ad = 1; ad <= 5; ad++) {
				ads.showAd();
			}
			assertEquals(order[turn], SharedPreferencesUtility.getActiveAdProfile(context));
			ads.showAd();
			assertEquals(order[turn + 1], SharedPreferencesUtility.getActiveAdProfile(context));
		}
	}

	@Test
	public void tapThatShowsAnAdDoesNothingElseAndBackFirstHidesTheAppnextBubble() {
		// With an ad due, the tap only shows the APPNEXT bubble and starts no player; the first
		// back press hides it and keeps the screen, and the second finishes it.
		SharedPreferencesUtility.setActiveAdProfile(context, InterstitialAdProfile.APPNEXT);
		AllRingtonesInnerActivity screen = start(AllRingtonesInnerActivity.class);
		ListView list = screen.findViewById(R.id.innerAllRingtoneList);
		makeNextActionShowAnAd();
		tap(list, 0, R.id.playtune);
		assertTrue("the tap only showed the bubble", players.isEmpty());

		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void startAppShowsAfterThirtyActionsAndFiveMinutes() {
		StartAppAd startAppAd = new StartAppAd(context);
		// 301000 ms is just past the 300000 ms gap. The first call only brings the count to 29,
		// and the second reaches 30 but is too recent. The third, with the gap open, shows the ad,
		// resets the count to 0 and stamps the display time with now.
		long longAgo = System.currentTimeMillis() - 301000;
		ShowAddUtility.userActionCounter = 28;
		ShowAddUtility.lastAddDsiplayTime = longAgo;
		ShowAddUtility.showAddIfNeededOnUserAction(startAppAd);
		assertEquals("29 actions", 29, ShowAddUtility.userActionCounter);

		ShowAddUtility.lastAddDsiplayTime = System.currentTimeMillis();
		ShowAddUtility.showAddIfNeededOnUserAction(startAppAd);
		assertEquals("too soon", 30, ShowAddUtility.userActionCounter);

		ShowAddUtility.lastAddDsiplayTime = longAgo;
		ShowAddUtility.showAddIfNeededOnUserAction(startAppAd);
		assertEquals(0, ShowAddUtility.userActionCounter);
		assertTrue(System.currentTimeMillis() - ShowAddUtility.lastAddDsiplayTime < 1000);
	}
}
