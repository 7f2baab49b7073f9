/*
 * Wraps several ad SDKs behind one object. The constructor creates the Appnext, StartApp and AdMob
 * interstitial clients. loadAd preloads them and can also set up Appnext's more-apps button and
 * MobileCore's sticky ad, and showAd shows an interstitial from whichever network the stored
 * profile selects. Some networks cast the context to Activity, so it must be an Activity.
 */
package full.banner.adbaaji.main;

import android.app.Activity;
import android.content.Context;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppAd;

public class SPTNewAdPojo {

		private Context thisContext;
		private boolean showAppNextMoreApps;
		private boolean mobileCoreSticky;
		
		private Appnext appnext;
		private StartAppAd startAppAd;
		private InterstitialAd interstitialAd;
		

		
		public SPTNewAdPojo(Context context, boolean showAppNextMoreApps, boolean mobileCoreSticky){
			
			this.thisContext = context;
			this.showAppNextMoreApps = showAppNextMoreApps;
			this.mobileCoreSticky = mobileCoreSticky;
			
			//App next one time inits
			appnext = new Appnext(context);
	    	appnext.setAppID("YOUR_APPNEXT_APP_ID");
	        //Start app one time inits
			startAppAd= new StartAppAd(context);
			
	    	// Create an interstitial.
	    	interstitialAd = new InterstitialAd(context);
	    	interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");		    	
			
		}
		
		/**
		 * Returns false when it consumed the press by hiding a visible Appnext bubble, and true
		 * otherwise.
		 */
		public boolean onBackPressed() {
		    // App Next
		    if (appnext != null && appnext.isBubbleVisible()) {
		       appnext.hideBubble();	
		       return false;
		    }
			return true;			
		}
		
		public void loadAd(){
			if(showAppNextMoreApps){
				appnext.addMoreAppsRight("YOUR_APPNEXT_APP_ID");
			}
			if(mobileCoreSticky){
				// The listener shows the sticky ad only when MobileCore reports the sticky unit
				// ready.
				MobileCore.setStickeezReadyListener(new OnReadyListener() {			
					@Override
					public void onReady(MobileCore.AD_UNITS adUnit) {
					if ( adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)){
					MobileCore.showStickee((Activity)thisContext);										
					}
					}
				});
				
			}

			// Load ads into Interstitial Ads
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	// showAd's AdMob case shows an ad only after this load has finished; calling it
	    	// earlier shows nothing for that profile.
	    	interstitialAd.loadAd(adRequest);
			
			//Start app
			startAppAd.loadAd();			
		}

		//Shows an interstitial from the active ad profile, then counts it
		//towards switching to the next profile.
		public void showAd(){
			try{
				InterstitialAdProfile activeInterstitialAdProfile = SpringProfileActive.getInterstitialAdProfile(thisContext);
				
				// A null profile makes the switch throw, and the catch then skips the count below
				// as well.
				switch (activeInterstitialAdProfile) {
				case ADMOB:
					if(interstitialAd!=null && interstitialAd.isLoaded()){
						interstitialAd.show();	
					}
					break;
				case STARTAPP:
					if(startAppAd!=null){
						startAppAd.showAd();
						startAppAd.loadAd();
					}
					break;
				case ADBUDDIZ:
					AdBuddiz.showAd((Activity)thisContext);
					break;
				case APPNEXT:
					if(appnext!=null){
						appnext.showBubble();
					}
					break;
				case MOBILECORE:
					 if (MobileCore.isOfferwallReady())   { 
					 	MobileCore.showOfferWall((Activity)thisContext, null, true);
					 }
					break;
				}
				// The ad is counted even when the chosen network had nothing ready, so the
				// rotation can still move past a network that never loaded.
				SpringProfileActive.incrementAdsShownOnCurrentProfileandSwitchIfNeeded(thisContext);
			}catch(Exception e){

			}
		}
}
