/*
 * Singleton that turns Chinese text into lowercase, toneless pinyin with pinyin4j, one character
 * at a time. The output format is set once in the constructor and shared by every call.
 */
package com.quavalia.golf.message;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：getSelling("王小明") 为 "wangxiaoming"；不是汉字的字符原样保留。
 */
public class CharacterParser {

	private static final CharacterParser INSTANCE = new CharacterParser();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	/** 整句的拼音（小写、无声调），多音字取第一个读音 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		// A null input gives an empty string instead of an exception.
		if (chs == null) {
			return "";
		}
		for (char c : chs.toCharArray()) {
			// Stays null for characters with no pinyin reading, such as letters, digits or
			// punctuation, which are then appended as they are, so "A王" gives "Awang".
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 格式固定，不会出现
			}
			if (pinyin != null && pinyin.length > 0) {
				sb.append(pinyin[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
