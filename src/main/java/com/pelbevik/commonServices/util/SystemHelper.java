/*
 * Static date helpers working on Calendar values.
 */
package com.pelbevik.commonServices.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SystemHelper {
	public static String getCalendarTo_ddMMYYYYHHmmss(Calendar cal) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(cal.getTime());
	}

	/**
	 * The whole minutes from since to now.
	 */
	public static long getTimeElapsedMinutes(Calendar since) {
		// Integer division truncates: 119,999 ms gives 1, and a future since gives a negative
		// count.
		return (System.currentTimeMillis() - since.getTimeInMillis()) / 60000;
	}
}
