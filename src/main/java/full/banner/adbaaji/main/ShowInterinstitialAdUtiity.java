/*
 * Calls SPTNewAdPojo.showAd only after at least 5 counted actions and more than 15 seconds since
 * the last request or the class load. Both static counters reset after each request.
 */
package full.banner.adbaaji.main;

import android.util.Log;

public class ShowInterinstitialAdUtiity {
	
	public static int userActionCounter = 0;
	public static long lastAddDsiplayTime= System.currentTimeMillis();
	public static long noOfUserActionsToShowAdd = 5;
	public static long noOfSecondsElapsedToShowAdd = 15;
	
	public static boolean showAddIfNeededOnUserAction(SPTNewAdPojo sptNewAdPojo){
		userActionCounter++;
		Log.e("TRYYYY","TRYYYY");
		if(userActionCounter >= noOfUserActionsToShowAdd){
			if((System.currentTimeMillis() - lastAddDsiplayTime) > (noOfSecondsElapsedToShowAdd * 1000)){
				sptNewAdPojo.showAd();
				userActionCounter = 0;
				lastAddDsiplayTime = System.currentTimeMillis();
				Log.e("ADADDADD", "ADADDADD");
				// True means showAd was called, not that a network displayed anything.
				return true;
			}
		}		
		return false;
	}
}
