/*
 * Maps a ringtone id to one of five small drawables using the id modulo 5.
 */
package com.talvora.nokialumiaringtones.util;

import com.talvora.nokialumiaringtones.R;

public class ImageUtil {
	public static final int getImageSmallIdFromId(String ringtoneId) {
		// Non-numeric ids keep this default of 1 and get small1.
		int ringtoneIdInt = 1;
		try {
			ringtoneIdInt = Integer.parseInt(ringtoneId);
		} catch (NumberFormatException e) {
		}
		// Id "7" gives 7 % 5 = 2, so small2. Multiples of 5 give 0, and negative ids give negative
		// remainders, so both fall through to small5.
		return ringtoneIdInt % 5 == 1 ? R.drawable.small1 : ringtoneIdInt % 5 == 2 ? R.drawable.small2 : ringtoneIdInt % 5==3?R.drawable.small3:ringtoneIdInt % 5==4?R.drawable.small4:R.drawable.small5;
	}
}
