/*
 * Stand-in for the Appnext SDK (not served here): its bubble holds no ads, but it is visible
 * between showBubble and hideBubble, so a back press can close it first.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {

	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
	}

	public void addMoreAppsRight(String appId) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}
}
