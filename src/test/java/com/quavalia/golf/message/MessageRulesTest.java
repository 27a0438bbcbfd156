package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.qrcode.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules the message screens rest on: pinyin, the contacts' order and index letters, the QR text. */
public class MessageRulesTest extends MessageTestBase {

    private static UserInfoDetailBean friend(String nick, String letter) {
        UserInfoDetailBean b = new UserInfoDetailBean();
        b.setNickName(nick);
        b.setSortLetters(letter);
        return b;
    }

    @Test
    public void pinyinOrderAndIndexLetters() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("wangxiaoming", parser.getSelling("王小明"));
        assertEquals("lv", parser.getSelling("吕"));
        assertEquals("Tom8", parser.getSelling("Tom8"));

        List<UserInfoDetailBean> list = new ArrayList<>(Arrays.asList(friend("8号", "#"), friend("赵六", "Z"),
                friend("张三", "Z"), friend("艾米", "A"), friend("Bob", "B")));
        Collections.sort(list, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (UserInfoDetailBean b : list) {
            names.add(b.getNickName());
        }
        assertEquals("[艾米, Bob, 张三, 赵六, 8号]", names.toString());

        SortGroupMemberAdapter adapter = new SortGroupMemberAdapter(null, list);
        assertEquals(2, adapter.getPositionForSection('Z'));
        assertEquals(4, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('W'));
        assertEquals(27, SideBar.LETTERS.length);
        assertEquals("#", SideBar.LETTERS[26]);
    }

    @Test
    public void qrTextIsReadFromItsEnd() {
        assertEquals("12", MipcaActivityCapture.userIdOf("小明-upload/a.png-12-13800000000"));
        assertEquals("12", MipcaActivityCapture.userIdOf("A-B-C-null-12-null"));
        assertNull(MipcaActivityCapture.userIdOf("小明-null-null-13800000000"));
        assertNull(MipcaActivityCapture.userIdOf("http://example.com"));
    }
}
