/*
 * Maps a display's densityDpi onto six density buckets, rounding up to the next bucket.
 */
package com.talvora.nokialumiaringtones.util;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen density class of a display, for sizing downloaded wallpapers.
 */
public class VeryMastUtility {

	public enum MultiDPIType {
		ldpi, mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi
	}

	public static MultiDPIType getScreenSizeType(Display display) {
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int density = metrics.densityDpi;
		// Each test uses <=, so a density between two constants lands in the higher bucket. For
		// example, 200 dpi is above 160 but not above 240, so it gives hdpi; anything above 480
		// gives xxxhdpi.
		if (density <= DisplayMetrics.DENSITY_LOW) {
			return MultiDPIType.ldpi;
		} else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
			return MultiDPIType.mdpi;
		} else if (density <= DisplayMetrics.DENSITY_HIGH) {
			return MultiDPIType.hdpi;
		} else if (density <= DisplayMetrics.DENSITY_XHIGH) {
			return MultiDPIType.xhdpi;
		} else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
			return MultiDPIType.xxhdpi;
		}
		return MultiDPIType.xxxhdpi;
	}
}
