package it.misator.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility to format, parse and compare dates
 */
public class DateHelper {
	// Patterns
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DAY = "yyyy-MM-dd";

	/**
	 * Check if the date falls on today's calendar day (default time zone)
	 *
	 * @param date
	 * @return true if today, false if null or another day
	 */
	public static boolean isToday(Date date){
		// check null
		if(date == null) return false;
		// same day
		SimpleDateFormat day = new SimpleDateFormat(DAY);
		return day.format(date).equals(day.format(new Date()));
	}

	/**
	 * Format a date as "yyyy-MM-dd HH:mm:ss"
	 *
	 * @param date
	 * @return text of the date
	 */
	public static String format(Date date){
		return new SimpleDateFormat(DATE_TIME).format(date);
	}

	/**
	 * Parse a date written as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"
	 *
	 * @param text
	 * @return date or null if null, empty or unreadable
	 */
	public static Date parseDate(String text){
		for(String pattern : new String[]{DATE_TIME, DAY}){
			try{
				return new SimpleDateFormat(pattern).parse(text);
			}catch(Exception e){
				// low: try the next pattern
			}
		}
		return null;
	}
}
