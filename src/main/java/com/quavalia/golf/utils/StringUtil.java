/*
 * Formats server timestamps for display, either as time elapsed since now or as a date that grows
 * less precise with age. Both methods parse through Tools.parseTime. Input that cannot be parsed
 * comes back unchanged, or empty for null.
 */
package com.quavalia.golf.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发表时间的显示
 */
public class StringUtil {

	/**
	 * Durations in milliseconds.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 距今的时间：刚刚、N分钟前、N小时前、N天前，30天以上显示日期
	 */
	public static String caculateTime(String createTime) {
		Date date = Tools.parseTime(createTime);
		if (date == null) {
			return createTime == null ? "" : createTime;
		}
		// A time in the future gives a negative diff and shows as just now.
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			// Integer division floors the value: 119 seconds ago shows as 1 minute, and 47 hours
			// ago as 1 day.
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		} else if (diff < 30 * DAY) {
			return diff / DAY + "天前";
		}
		// From 30 days on, the calendar date is shown.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 简短的日期时间：今天的只显示HH:mm，今年的显示MM-dd HH:mm，更早的显示yyyy-MM-dd
	 */
	public static String caculateData(String createTime) {
		Date date = Tools.parseTime(createTime);
		if (date == null) {
			return createTime == null ? "" : createTime;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern;
		// The year is compared first, so the same day of year in another year is not taken for
		// today.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd";
		} else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else {
			pattern = "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
