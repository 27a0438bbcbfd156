/*
 * Drives the add-friend screen, reached from the message tab's add button, through its three
 * routes and checks where each one leads. Every test makes users with newUser and opens the screen
 * through openAddFriend. It then follows the chain of started activities with nextStarted and
 * open, so each step expects exactly the intent the previous click started. The phone search reads
 * a toast and then the result list. The SMS test registers the Contacts provider before the screen
 * queries it. The scan test feeds a camera frame built by frameOf and checks the friendship on
 * both sides through FriendApi.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.activity.page4.InviteContactActivity;
import com.quavalia.golf.activity.page4.SearchFriendResultActivity;
import com.quavalia.golf.qrcode.MipcaActivityCapture;

import golfserver.FriendApi;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Adding a friend: by a phone search, by scanning the friend's QR code, or inviting a phone contact by SMS. */
public class AddFriendTest extends MessageTestBase {

    /** The add-friend screen as the message tab opens it, for a newly logged-in user. */
    private static AddFriendActivity openAddFriend(Map<String, Object> me) {
        // The add button sits on the message tab's title bar, so the tab is opened first;
        // messageTab also idles the main looper so the tab is in place before the click.
        MainActivity main = openMain(me);
        messageTab(main);
        main.findViewById(R.id.ib_btn_right_add).performClick();
        // open asserts that the started intent names AddFriendActivity before building it, so a
        // click that started any other screen fails here.
        return open(AddFriendActivity.class, nextStarted());
    }

    @Test
    public void phoneSearchListsTheUserAndOpensTheProfileOrSaysNoMatch() {
        Map<String, Object> me = newUser("小明");
        Map<String, Object> other = newUser("高球王");
        final AddFriendActivity add = openAddFriend(me);
        EditText phone = add.findViewById(R.id.message_search_contacts_edit);

        // No user has this number, so the search should answer with the no-match toast rather than
        // start a screen; the toast is polled with waitFor, so a reply that arrives after the
        // click still counts.
        phone.setText("13000000000");
        add.findViewById(R.id.add_friend_btn_search).performClick();
        waitFor(() -> "没有匹配的用户".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText(String.valueOf(other.get("phoneNum")));
        add.findViewById(R.id.add_friend_btn_search).performClick();
        // A one-element array lets the lambda keep the intent it polls for; nextStarted takes the
        // intent off the queue, so it has to be kept here rather than fetched again.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        SearchFriendResultActivity result = open(SearchFriendResultActivity.class, next[0]);
        ListView list = result.findViewById(R.id.common_listview);
        // Exactly one row, because only the second user has the searched number.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("高球王", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.contacts_name)).getText().toString());
        // The view argument is null and the position is 0, the only row.
        list.performItemClick(null, 0, 0);
        Intent profile = nextStarted();
        assertEquals(DetailUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the found user's id under the key named by
        // intent_key_friend_jid.
        assertEquals(id(other), profile.getStringExtra(result.getString(R.string.intent_key_friend_jid)));
    }

    /** A phone's contacts, as the contacts provider answers the screen's query. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the columns the caller asked for, so the projection's order
            // decides where each value goes. Any column other than the display name and the number
            // is filled with null.
            MatrixCursor c = new MatrixCursor(projection);
            // Two fixed contacts. The first number carries a +86 prefix, and the SMS test expects
            // "smsto:13912345678", so the invite screen must drop that prefix.
            for (String[] row : new String[][] {{"老张", "+8613912345678"}, {"小李", "13800001111"}}) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? row[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : null;
                }
                c.addRow(values);
            }
            return c;
        }

        /**
         * The screens only read contacts, so the remaining provider operations answer with null or
         * zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void invitePhoneContactBySms() {
        // The provider is registered under ContactsContract.AUTHORITY before the screen opens, so
        // the invite screen's contacts query reaches the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddFriendActivity add = openAddFriend(newUser("小明"));
        add.findViewById(R.id.msg_layout_phone_contacts).performClick();
        InviteContactActivity invite = open(InviteContactActivity.class, nextStarted());
        ListView list = invite.findViewById(R.id.listview);
        // Two rows, one for each contact the provider returns.
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("老张", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        // Tapping the invite control on the first row (老张) should start an SMS view intent
        // addressed to that contact's number.
        row.findViewById(R.id.contact_adds).performClick();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:13912345678", sms.getData().toString());
        // Only the start of the body is checked, so any text after the fixed invitation may vary.
        assertTrue(sms.getStringExtra("sms_body").startsWith("快去下载App,一起来玩吧!"));
    }

    /** The camera's frame (NV21) showing a QR code of the text. */
    private static byte[] frameOf(String text, int width, int height) throws Exception {
        // The requested code size is 20 pixels smaller than the frame's shorter side, leaving a
        // blank margin. For example, a 640×480 preview asks for a 460×460 code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height) - 20,
                Math.min(width, height) - 20);
        // NV21 is a full-size luminance plane followed by interleaved chroma at half width and
        // half height, so the frame needs width*height*3/2 bytes. For 640×480 that is 307200 +
        // 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // All luminance starts white (255); the chroma bytes after width*height are then set to
        // 128, the neutral value, so the frame is grey-scale.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code. With 640×480 and a 460 code, left is (640-460)/2 = 90 and top is
        // (480-460)/2 = 10.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules are drawn black in the luminance plane only, at the row-major
                    // index (top+y)*width + left+x.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void scanningAUsersCodeAddsThatUser() throws Exception {
        Map<String, Object> me = newUser("小明");
        Map<String, Object> other = newUser("A-Li");
        AddFriendActivity add = openAddFriend(me);
        add.findViewById(R.id.msg_layout_scan).performClick();
        MipcaActivityCapture scan = open(MipcaActivityCapture.class, nextStarted());

        // the code MyCodePicActivity makes: nick-head-userId-phone (the nick has a "-" of its own)
        Field f = MipcaActivityCapture.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        // The frame is built at the camera's own preview size, so the decoder reads it with the
        // dimensions it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The head field is the literal "null", and the nick "A-Li" adds an extra hyphen, so
        // finding the id must not rely on splitting at every "-".
        shadowOf(camera).invokePreviewCallback(frameOf("A-Li-null-" + id(other) + "-" + other.get("phoneNum"),
                size.width, size.height));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(DetailUserInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id(other), next[0].getStringExtra(scan.getString(R.string.intent_key_friend_jid)));
        // The scan alone makes the two users friends in both directions, with no agree step.
        assertTrue(FriendApi.areFriends(id(me), id(other)));
        assertTrue(FriendApi.areFriends(id(other), id(me)));
        // The capture screen finishes itself after a successful scan.
        assertTrue(scan.isFinishing());
    }
}
