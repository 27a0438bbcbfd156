/*
 * Helpers used across screens: launching activities, masking phone and card numbers, and storing
 * the located city in the app's shared preferences. Others set plain or coloured text, and parse
 * and format dates. Server times are read by parseTime, which accepts three date patterns or an
 * epoch-millisecond string and yields null otherwise. formatTime and StringUtil build on parseTime
 * and fall back to the raw string. Each SimpleDateFormat is created per call, so no formatter
 * state is shared between calls.
 */
package com.quavalia.golf.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quavalia.golf.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：页面跳转、日期、号码和文字的格式化
 */
public class Tools {

	/** 定位所得城市在App.sp中的键 */
	private static final String KEY_LOCAL_CITY = "localCity";

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
	 */
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 打开一个页面，bundle不为null时作为extras传入；不是Activity的context另开任务栈
	 */
	public static void changeActivity(Context context, Class<?> clss, Bundle bundle) {
		Intent intent = new Intent(context, clss);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Starting an activity from an application or service context needs
		// FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 打开一个页面并等待结果
	 */
	public static void changeActivityForResult(Activity activity, Class<?> clss, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, clss);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 手机号的显示形式，如138****1234；不是11位号码时返回null
	 */
	public static String getPhoneNumber(String phone) {
		// Length is checked after trimming, so surrounding spaces are allowed, and any 11
		// characters pass, digits or not.
		if (phone == null || phone.trim().length() != 11) {
			return null;
		}
		String p = phone.trim();
		// Keeps the first three and last four characters: 13812345678 becomes 138****5678.
		return p.substring(0, 3) + "****" + p.substring(7);
	}

	/**
	 * 定位保存的城市，没有时为null
	 */
	public static String getLocalCity() {
		// Reads the value written by saveLocalCity.
		return App.sp.getString(KEY_LOCAL_CITY, null);
	}

	public static void saveLocalCity(String city) {
		// commit writes synchronously on the calling thread.
		App.editor.putString(KEY_LOCAL_CITY, city).commit();
	}

	/**
	 * null显示为空字符串
	 */
	public static void setText(TextView textView, String text) {
		textView.setText(text == null ? "" : text);
	}

	/**
	 * 显示 label + value，value为null时只显示label
	 */
	public static void setText(TextView textView, String label, String value) {
		// label is concatenated as it is, so a null label shows as the text null.
		textView.setText(label + (value == null ? "" : value));
	}

	/**
	 * 把[start, end)的文字设为colorRes的颜色
	 */
	public static SpannableString getColorText(Context context, String text, int colorRes, int start, int end) {
		SpannableString spannable = new SpannableString(text);
		// start and end must lie within the text, with start not after end, or setSpan throws.
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	public static void setColorText(Context context, String text, int colorRes, int start, int end, TextView textView) {
		textView.setText(getColorText(context, text, colorRes, start, end));
	}

	/**
	 * "yyyy-MM-dd"（其后的时间部分忽略）转为Date，无法解析时为null
	 */
	public static Date getStringToDate(String date) {
		try {
			// parse stops once the pattern is satisfied, so a trailing time is ignored. Default
			// lenient parsing also accepts single-digit months and days, and rolls over values
			// such as month 13 into the next year.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String getDateToString(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	/** yyyy-MM-dd */
	public static String getDateToString(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 星期几：0为星期日，1到6为星期一到星期六
	 */
	public static int getWeekOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6.
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** "星期一"这样的三个字 */
	public static String getWeekString(Date date) {
		return WEEKS[getWeekOfDate(date)];
	}

	/**
	 * "2016-5-3"补齐为"2016-05-03"
	 */
	public static String getDate(String date) {
		Date d = getStringToDate(date);
		// 2016-5-3 becomes 2016-05-03; input that cannot be parsed comes back unchanged.
		return d == null ? date : getDateToString(d);
	}

	/** 明天，"M/d" */
	public static String getTomorrowDayDate() {
		// M/d drops leading zeros, giving for example 5/3.
		return new SimpleDateFormat("M/d", Locale.CHINA).format(dayAfter(1));
	}

	/** 明天，"yyyy-MM-dd" */
	public static String getTomorrowDayDate2() {
		return getDateToString(dayAfter(1));
	}

	/** 今天之后days天，"yyyy-MM-dd" */
	public static String dateOpt(int days) {
		return getDateToString(dayAfter(days));
	}

	private static Date dayAfter(int days) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries across month and year ends, and negative days go backward.
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/** 服务器时间显示为"yyyy-MM-dd" */
	public static String string2date(String time) {
		return formatTime(time, "yyyy-MM-dd");
	}

	/** 服务器时间显示为"yyyy-MM-dd HH:mm" */
	public static String getStringDate(String time) {
		return formatTime(time, "yyyy-MM-dd HH:mm");
	}

	/** 服务器时间的月日，如"5月3日" */
	public static String stringDateToMonth(String time) {
		return formatTime(time, "M月d日");
	}

	private static String formatTime(String time, String pattern) {
		Date date = parseTime(time);
		if (date == null) {
			// Falls back to the original text, or empty for null, so callers always have something
			// to display.
			return time == null ? "" : time;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 服务器的时间："yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"或毫秒数；无法解析时为null
	 */
	static Date parseTime(String time) {
		// Blank input returns before any format is tried.
		if (time == null || time.trim().length() == 0) {
			return null;
		}
		String t = time.trim();
		// Ten or more digits are read as epoch milliseconds. A shorter run of digits falls through
		// to the patterns and fails them. A value too long for a long throws
		// NumberFormatException.
		if (t.matches("\\d{10,}")) {
			return new Date(Long.parseLong(t));
		}
		// Longest pattern first: parsing accepts trailing text even when strict, so trying
		// yyyy-MM-dd first would match a full timestamp and drop its time.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			// Strict parsing rejects 2016-13-01 instead of rolling it into the next year.
			format.setLenient(false);
			try {
				// The first pattern that parses wins; each failure moves on to the next one.
				return format.parse(t);
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}

	public static boolean isMobileNum(String mobile) {
		// Null fails without consulting the pattern.
		return mobile != null && Pattern.matches(Mcontact.phone_judge, mobile);
	}

	/** 19位银行卡号 */
	public static boolean isBankNums(String bankNums) {
		return bankNums != null && Pattern.matches(Mcontact.bankNums, bankNums);
	}

	/**
	 * 卡号只显示后四位，如"**** **** **** 1234"
	 */
	public static String getBankCardNum(String cardNum) {
		if (cardNum == null || cardNum.length() < 4) {
			// Null or fewer than four characters come back unchanged.
			return cardNum;
		}
		// Always shows three masked groups whatever the real length: 6222021234567890123 gives
		// **** **** **** 0123.
		return "**** **** **** " + cardNum.substring(cardNum.length() - 4);
	}

	/** 两位小数 */
	public static String formatPriceStr(double price) {
		// Locale.CHINA keeps a dot as the decimal separator; 5 shows as 5.00 and 3.14159 as 3.14.
		return String.format(Locale.CHINA, "%.2f", price);
	}
}
