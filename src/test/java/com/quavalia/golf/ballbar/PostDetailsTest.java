/*
 * Exercises the post-details screen against the test server. Posts and comments are seeded
 * straight into the server's tables, and the screen is opened by tapping the post in the feed.
 * Each action is checked twice: in the screen's list row counts and in the COMMENTS, GOODS or
 * POSTS rows. Covered actions are the comment box, a reply chosen by tapping a comment, the praise
 * toggle, the share dialog and the delete confirmation.
 */
package com.quavalia.golf.ballbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;

import golfserver.BallBarApi;
import golfserver.Db;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A post's details, opened from the feed: comments, replies, praises, sharing and deleting. */
public class PostDetailsTest extends BallBarTestBase {

    /**
     * Matches comments by the post's id in communityId. The indexes used below assume rows come
     * back in the order they were inserted.
     */
    private static List<Map<String, Object>> comments(Map<String, Object> post) {
        return server.db.findAll(BallBarApi.COMMENTS, "communityId", id(post));
    }

    /** Comment (an empty one is refused), reply to a comment, praise and take the praise back. */
    @Test
    public void commentReplyAndPraise() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> author = newUser("老张");
        Map<String, Object> post = BallBarApi.addPost(server, id(author), "2", "周末约球");
        // The seeded comment is a plain one: TYPE "1" with an empty toUser. It is the list's only
        // row before the test acts.
        server.db.insert(BallBarApi.COMMENTS, Db.row("communityId", id(post), "appUserId", id(author),
                "commentContent", "七点集合", "createTime", "2016-05-01 08:00:00", "TYPE", "1", "toUser", ""));

        BallBarDetailsActivity d = openFirstPost(me);
        final ListView list = d.findViewById(R.id.details_ballbar_list_comment);
        until(() -> rows(list) == 1);

        d.findViewById(R.id.details_ballbar_linear_commont).performClick();
        // The window is given focus on the box by hand, as a device window would have it.
        focusOn(d, R.id.details_ballbar_et_content);
        // Submitting with an empty box is refused: the server still holds only the seeded comment.
        d.findViewById(R.id.details_ballbar_btn_submit).performClick();
        passTime(200);
        assertEquals(1, comments(post).size());

        type(d, R.id.details_ballbar_et_content, "算我一个");
        d.findViewById(R.id.details_ballbar_btn_submit).performClick();
        until(() -> rows(list) == 2);
        // The new comment follows the seeded one, at index 1. It is stored under this user with
        // TYPE "1", a plain comment.
        Map<String, Object> comment = comments(post).get(1);
        assertEquals(id(me), comment.get("appUserId"));
        assertEquals("1", comment.get("TYPE"));

        passTime(100);
        // Tapping the author's comment turns the next submit into a reply. The hint becomes "@"
        // plus the author's nick, and the row is saved with TYPE "2" and toUser set to the
        // author's id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        focusOn(d, R.id.details_ballbar_et_content);
        assertEquals("@老张:", ((TextView) d.findViewById(R.id.details_ballbar_et_content)).getHint().toString());
        type(d, R.id.details_ballbar_et_content, "几点到？");
        d.findViewById(R.id.details_ballbar_btn_submit).performClick();
        until(() -> rows(list) == 3);
        Map<String, Object> reply = comments(post).get(2);
        assertEquals("2", reply.get("TYPE"));
        assertEquals(id(author), reply.get("toUser"));
        assertEquals("几点到？", reply.get("commentContent"));

        final ListView praisers = d.findViewById(R.id.details_ballbar_list_praise);
        // Praise toggles. The first click adds one GOODS row and one praiser row, and the second
        // click removes both.
        d.findViewById(R.id.details_ballbar_linear_praise).performClick();
        until(() -> rows(praisers) == 1);
        assertEquals(1, server.db.findAll(BallBarApi.GOODS, "communityId", id(post)).size());
        d.findViewById(R.id.details_ballbar_linear_praise).performClick();
        until(() -> rows(praisers) == 0);
        assertEquals(0, server.db.findAll(BallBarApi.GOODS, "communityId", id(post)).size());
    }

    /** Sharing a post sends its text and link; the author deletes it and the feed refreshes without it. */
    @Test
    public void shareAndDeleteMyPost() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> post = BallBarApi.addPost(server, id(me), "2", "一杆进洞！");
        MainActivity main = openBallBar(me);
        final ListView feed = main.findViewById(R.id.ballBar_listView);
        until(() -> rows(feed) == 1 && feed.getChildCount() > 0);
        // Here the feed row is tapped by hand, as openFirstPost would do, because the feed is
        // reused below to see the post vanish.
        feed.getChildAt(0).performClick();
        BallBarDetailsActivity d = startNext(BallBarDetailsActivity.class);

        d.findViewById(R.id.details_ballbar_linear_collect).performClick();
        // The share dialog's WeChat choice starts an ACTION_SEND intent. Its text is the post's
        // content, a space, then a link ending in type=7&id= and the post's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("一杆进洞！ "));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("type=7&id=" + id(post)));

        d.findViewById(R.id.ballbar_img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the delete finishes the details screen and removes the post row. The feed
        // left open underneath then refreshes to zero rows.
        confirm.findViewById(R.id.custom_dialog_btn_positive).performClick();
        until(d::isFinishing);
        assertEquals(null, server.db.byId(BallBarApi.POSTS, id(post)));
        until(() -> rows(feed) == 0);
    }
}
