/*
 * Checks passwords and emoji codes against precompiled whole-string patterns; null input fails
 * both checks.
 */
package com.quavalia.golf.utils;

import java.util.regex.Pattern;

/**
 * 输入格式的校验
 */
public class PatternUtil {

	/** 6-12位，以字母开头，字母和数字的组合 */
	private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z](?=[a-zA-Z]*[0-9])[a-zA-Z0-9]{5,11}$");

	/** 表情的代码，占11个字符，如[emoji_000]，对应drawable emoji_000 */
	private static final Pattern EXPRESSION = Pattern.compile("^\\[emoji_\\d{3}\\]$");

	public static boolean isValidPassword(String password) {
		// The lookahead after the first letter demands a later digit. a12345 passes, abcdef fails
		// for lacking a digit, and 1abcde fails for starting with one. Total length must be 6 to
		// 12.
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isExpression(String text) {
		return text != null && EXPRESSION.matcher(text).matches();
	}
}
