/*
 * Holds one cross-promotion entry built by ParseAdBaaji: the package name passed along when the ad
 * is clicked, a name, two promo text lines and a small image URL.
 */
package com.soldarex.ringtone.addbaaji;

public class Advertisement {

	/**
	 * Entries whose package name is com.talvora.nokialumiaringtones, ignoring case, are dropped
	 * during parsing and never reach this field.
	 */
	private String applicationPackageName;
	private String applicationName;
	private String applicationSmallImageUrl;
	private String applicationPromoText1;
	private String applicationPromoText2;
	public String getApplicationPackageName() {
		return applicationPackageName;
	}
	public void setApplicationPackageName(String applicationPackageName) {
		this.applicationPackageName = applicationPackageName;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getApplicationSmallImageUrl() {
		return applicationSmallImageUrl;
	}
	public void setApplicationSmallImageUrl(String applicationSmallImageUrl) {
		this.applicationSmallImageUrl = applicationSmallImageUrl;
	}
	public String getApplicationPromoText1() {
		return applicationPromoText1;
	}
	public void setApplicationPromoText1(String applicationPromoText1) {
		this.applicationPromoText1 = applicationPromoText1;
	}
	public String getApplicationPromoText2() {
		return applicationPromoText2;
	}
	public void setApplicationPromoText2(String applicationPromoText2) {
		this.applicationPromoText2 = applicationPromoText2;
	}	
	/**
	 * Joins all five fields with labels and "---" separators on one line; unset fields print as
	 * null.
	 */
	public String toString(){
		return "applicationPackageName :"+applicationPackageName+"---"+"applicationName : "+applicationName+"---"+
	           "applicationSmallImageUrl :"+applicationSmallImageUrl+"---"+"applicationPromoText1 : "+
        	   applicationPromoText1+"---"+"applicationPromoText2 :"+applicationPromoText2; 
	}
}
