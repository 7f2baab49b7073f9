/*
 * Shows a StartApp interstitial once at least 30 actions have been counted and more than 300
 * seconds have passed since the last showing or the class load. It then preloads the next ad and
 * resets both static counters.
 */
package com.soldarex.ringtone.addbaaji;

import com.startapp.android.publish.StartAppAd;

public class ShowAddUtility {
	
		public static int userActionCounter = 0;
		public static long lastAddDsiplayTime= System.currentTimeMillis();
		public static long noOfUserActionsToShowAdd = 30;
		public static long noOfSecondsElapsedToShowAdd = 300;
		
		public static void showAddIfNeededOnUserAction(StartAppAd startAppAd){
			userActionCounter++;
			
			if(userActionCounter >= noOfUserActionsToShowAdd){
				if((System.currentTimeMillis() - lastAddDsiplayTime) > (noOfSecondsElapsedToShowAdd * 1000)){
					startAppAd.showAd();
					startAppAd.loadAd();
					userActionCounter = 0;
					lastAddDsiplayTime = System.currentTimeMillis();									
				}
			}
		}
}
