/*
 * Orders contacts for the address list: entries whose sort letter is "#" go after all others, the
 * rest are ordered by sort letter, and ties are broken by the pinyin of the nick, or of the phone
 * number when the nick is empty.
 */
package com.quavalia.golf.message;

import com.quavalia.golf.bean.UserInfoDetailBean;

import java.util.Comparator;

/**
 * 通讯录排序：按首字母 A-Z，"#" 排在最后；同一字母内按昵称（无昵称时手机号）的拼音。
 */
public class PinyinComparator implements Comparator<UserInfoDetailBean> {

	@Override
	public int compare(UserInfoDetailBean o1, UserInfoDetailBean o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 != other2) {
			// When only one side is "#", that side is greater, so it sorts last even though '#'
			// comes before 'A' as a character.
			return other1 ? 1 : -1;
		}
		int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
		return byLetter != 0 ? byLetter : selling(o1).compareTo(selling(o2));
	}

	private static String selling(UserInfoDetailBean bean) {
		String name = bean.getNickName() != null && bean.getNickName().length() > 0 ? bean.getNickName()
				: bean.getPhoneNum();
		// Lowercased so that the case of Latin letters in names does not split the order.
		return CharacterParser.getInstance().getSelling(name).toLowerCase();
	}
}
