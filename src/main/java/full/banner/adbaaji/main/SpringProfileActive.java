/*
 * Reads the active interstitial network from shared preferences. After every sixth counted ad it
 * stores the next one in the cycle ADMOB, ADBUDDIZ, STARTAPP, APPNEXT, MOBILECORE, then back to
 * ADMOB.
 */
package full.banner.adbaaji.main;

import android.content.Context;

import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

public class SpringProfileActive {
	
	/**
	 * Kept only in memory, so it restarts at zero with the process while the stored profile
	 * persists.
	 */
	public static int adsShownOnCurrentProfile = 0;
	
	public static  InterstitialAdProfile getInterstitialAdProfile(Context thisContext) {
		return SharedPreferencesUtility.getActiveAdProfile(thisContext);
	}

	public static  void incrementAdsShownOnCurrentProfileandSwitchIfNeeded(Context thisContext) {
		
		adsShownOnCurrentProfile = adsShownOnCurrentProfile + 1;
		InterstitialAdProfile activeInterstitialAdProfile = SharedPreferencesUtility.getActiveAdProfile(thisContext);
		// With the count at 5, the next call makes it 6, resets it to 0 and switches the profile.
		if(adsShownOnCurrentProfile > 5){
			adsShownOnCurrentProfile = 0;
			switch(activeInterstitialAdProfile){
			case ADMOB:
				SharedPreferencesUtility.setActiveAdProfile(thisContext, InterstitialAdProfile.ADBUDDIZ);
				break;
			case STARTAPP:
				SharedPreferencesUtility.setActiveAdProfile(thisContext, InterstitialAdProfile.APPNEXT);
				break;
			case ADBUDDIZ:
				SharedPreferencesUtility.setActiveAdProfile(thisContext, InterstitialAdProfile.STARTAPP);
				break;
			case APPNEXT:
				SharedPreferencesUtility.setActiveAdProfile(thisContext, InterstitialAdProfile.MOBILECORE);
				break;
			case MOBILECORE:
				SharedPreferencesUtility.setActiveAdProfile(thisContext, InterstitialAdProfile.ADMOB);
				break;				
			}
		}
	}

}
