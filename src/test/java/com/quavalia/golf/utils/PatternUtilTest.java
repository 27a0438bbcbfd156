package com.quavalia.golf.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that RegisterActivity, ModifyPwdActivity and the emoji delete keys rest on. */
public class PatternUtilTest {

	@Test
	public void passwordIsSixToTwelveLettersAndDigitsStartingWithALetter() {
		assertTrue(PatternUtil.isValidPassword("a12345"));
		assertTrue(PatternUtil.isValidPassword("Golf2016abcd"));
		assertFalse(PatternUtil.isValidPassword("a1234"));
		assertFalse(PatternUtil.isValidPassword("Golf2016abcde"));
		assertFalse(PatternUtil.isValidPassword("1abcde"));
		assertFalse(PatternUtil.isValidPassword("abcdef"));
		assertFalse(PatternUtil.isValidPassword("abc_123"));
	}

	@Test
	public void expressionIsTheElevenCharacterEmojiCode() {
		assertTrue(PatternUtil.isExpression("[emoji_007]"));
		assertFalse(PatternUtil.isExpression("a[emoji_007"));
		assertFalse(PatternUtil.isExpression("hello world"));
	}
}
