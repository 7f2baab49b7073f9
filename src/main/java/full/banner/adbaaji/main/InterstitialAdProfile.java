/*
 * Interstitial networks that SpringProfileActive rotates through in a fixed cycle.
 */
package full.banner.adbaaji.main;

public enum InterstitialAdProfile {	
		ADMOB,
		STARTAPP,
		ADBUDDIZ,
		APPNEXT,
		MOBILECORE
}
