/*
 * Holds app-wide constants: display names, storage folder names, identifiers for the app and its
 * ad and store links, release info, and a few store and sharing strings built from the package
 * name.
 */
package com.talvora.nokialumiaringtones.wwf;

public class ApplicationDetails {
	
	/*GENERAL LEVEL APP HASH*/
	public static final String APP_NAME = "Nokia Lumia Ringtones";
	public static final String ARTIST_NAME = "Nokia Lumia";
	
	/**
	 * Each folder name starts and ends with a slash, so joining it to a base path and a file name
	 * needs no extra separator.
	 */
	public static final String RINGTONES_PATH = "/sdev_nokia_lumiaringtones/";
	public static final String WALLPAPER_PATH = "/sdev_nokia_lumiawallps/";
	public static final String WALLPAPER_DOWNLOAD_PATH = "/sdev_nokia_lumiawp_dp/";
	public static final String FULLSONGS_PATH = "/sdev_nokia_lumiasongs/";
	
	public static final String APP_PACKAGE_NAME = "com.sampledev.nokialumiaringtones";
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
	public static final String MOBILE_CORE_DEV_HASH = "YOUR_MOBILE_CORE_DEV_HASH";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String APPLICTAION_RELEASE_COMMENT = "Initial Market Release";
	public static final String APPLICTAION_RELEASE_DATE_STRING = "23/11/2013";
	/**
	 * A day/month/year pattern in the SimpleDateFormat style; APPLICTAION_RELEASE_DATE_STRING is
	 * written in this form.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy";
	public static final String APP_NEXT_PLACEMENT_ID = "YOUR_APP_NEXT_PLACEMENT_ID";
	public static final String ADBUDIZ_PUBLISHER_KEY = "YOUR_ADBUDIZ_PUBLISHER_KEY";
	
	public static final String WORDPRESS_LINKS = "http://blog.developer.example/2013/09/30/atifaslam/";
	public static final String WORDPRESS_ADBAAJI_LINKS = "http://blog.publisher.example/2014/02/08/addbaajius/";
	/**
	 * Holds four entries separated by "@@@@". Each entry splits on "$$$$" into five fields: a
	 * package name, two titles, a call-to-action line and an image address.
	 */
	public static final String ADBAAJI_INITIAL = "com.shopulapp.torch$$$$Torch Free$$$$Torch App Free$$$$Click To Download Best Free Torch App$$$$http://media.publisher.example/2014/02/torchad1.png"
			+ "@@@@com.awesomeappsfree.wallpaper.meganfox$$$$Megan Fox Hot Wallpapers$$$$Megan Fox Hot Wallpapers$$$$Click To Download Megan Fox Wallpapers$$$$http://media.publisher.example/2014/02/meganad.png"
			+ "@@@@com.appsbestfree.enriquesongs$$$$Enrique Iglesias Songs$$$$Enrique Iglesias Songs$$$$Click To Download Enrique Iglesias Songs$$$$http://media.publisher.example/2014/02/enriquead.png"
			+ "@@@@com.bestcoolapps.onedirection$$$$One Direction Songs$$$$One Direction Songs$$$$Click To Download One Direction Songs$$$$http://media.publisher.example/2014/02/onedirectonad.png";
	
	
	/**
	 * Unlike the constants above, these three strings are not final and can be reassigned at run
	 * time; each is built once when the class loads, two of them from APP_PACKAGE_NAME.
	 */
	@SuppressWarnings("unused")
	public static String Launch_App_Market_Page_URI = "market://details?id="
			+ APP_PACKAGE_NAME;
	@SuppressWarnings("unused")
	public static String Launch_More_Apps_Market_Page_URI = "market://search?q=pub:Sample Studio Apps";
	
	
	@SuppressWarnings("unused")
	public static String App_Share_Message = "https://play.google.com/store/apps/details?id="
			+ APP_PACKAGE_NAME + "&hl=en";
	
}
