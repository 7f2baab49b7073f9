package com.talvora.nokialumiaringtones.update.util;

import java.util.Date;

public class DateUtil {
	/**
	 * Get difference between two dates in whole days
	 * 
	 * @param oldDate
	 *            older date which is subtracted
	 * @param newDate
	 *            newer date from which is subtracted
	 */
	public static long getDifferenceInDays(Date oldDate, Date newDate) {

		long oldDateInMs = oldDate.getTime();
		long newDateinMs = newDate.getTime();

		long diff = newDateinMs - oldDateInMs;

		// Division truncates toward zero, so 47 hours gives 1 and -30 hours gives -1.
		long days = diff / (24 * 60 * 60 * 1000);
		return days;
	}

}
