package com.quavalia.golf.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The emoji code that the emoji delete keys rest on. */
public class PatternUtilTest {

	@Test
	public void expressionIsTheElevenCharacterEmojiCode() {
		assertTrue(PatternUtil.isExpression("[emoji_007]"));
		assertFalse(PatternUtil.isExpression("a[emoji_007"));
		assertFalse(PatternUtil.isExpression("hello world"));
	}
}
