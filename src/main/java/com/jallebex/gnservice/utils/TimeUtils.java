package com.jallebex.gnservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

	// Formats a unix time in seconds with the given pattern and time zone
	protected static String ConvertTime(int unixTime, String dateFormat, TimeZone timeZone) {
		Date date = new Date(unixTime * 1000L); // *1000 is to convert seconds to milliseconds

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat); // the format of your date
		sdf.setTimeZone(timeZone); // give a timezone reference for formatting

		return sdf.format(date);
	}

	public static String ConvertTimeUTC(int unixTime) {
		// The "z" appends the zone name, so 0 gives "1970-01-01 00:00:00UTC".
		return ConvertTime(unixTime, "yyyy-MM-dd HH:mm:ssz", TimeZone.getTimeZone("UTC"));

	}

	public static String ConvertTime(int unixTime) {
		return ConvertTime(unixTime, "yyyy-MM-dd HH:mm:ssz", TimeZone.getDefault());

	}

	public static String ConvertTimeToTimeZone(int unixTime, TimeZone timeZone) {
		return ConvertTime(unixTime, "yyyy-MM-dd HH:mm:ssz", timeZone);

	}

}
