/*
 * Checks small rules directly, without screens. CharacterParser turns 吕 into "lv".
 * SortGroupMemberAdapter answers -1 for a letter no friend has. MipcaActivityCapture.userIdOf
 * returns null for a QR text whose id field is "null" and for text not in the app's layout.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.qrcode.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules the message screens rest on: the pinyin of ü, an index letter with no friend, a QR text with no user. */
public class MessageRulesTest extends MessageTestBase {

    private static UserInfoDetailBean friend(String nick, String letter) {
        UserInfoDetailBean b = new UserInfoDetailBean();
        b.setNickName(nick);
        b.setSortLetters(letter);
        return b;
    }

    @Test
    public void pinyinOfLvAndALetterWithNoFriend() {
        assertEquals("lv", CharacterParser.getInstance().getSelling("吕"));

        List<UserInfoDetailBean> list = new ArrayList<>(Arrays.asList(friend("8号", "#"), friend("赵六", "Z"),
                friend("张三", "Z"), friend("艾米", "A"), friend("Bob", "B")));
        // The adapter is built with a null first argument; the section lookup still answers.
        SortGroupMemberAdapter adapter = new SortGroupMemberAdapter(null, list);
        // No friend in the list has W, so the lookup yields -1.
        assertEquals(-1, adapter.getPositionForSection('W'));
    }

    @Test
    public void qrTextWithNoUserIdNamesNoUser() {
        assertNull(MipcaActivityCapture.userIdOf("小明-null-null-13800000000"));
        assertNull(MipcaActivityCapture.userIdOf("http://example.com"));
    }
}
