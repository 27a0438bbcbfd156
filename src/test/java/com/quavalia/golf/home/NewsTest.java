/*
 * Tests the news tab of the main screen against the test server. newsTab logs in a new user,
 * switches to the advisory tab and waits for ten articles. One test covers the banner inside the
 * list, loading a second page, opening an article and sharing it. The other drives the news search
 * screen and opens a found article. An article's address is the server's base URL plus ARTICLE
 * plus the article id, and the same string is checked as the extra, as the WebView's last load and
 * at the end of the share text.
 */
package com.quavalia.golf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page3.AdvisoryDetailsActivity;
import com.quavalia.golf.activity.page3.AdvisorySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The news tab: its banner and paged articles, an article's page and its share, the news search. */
public class NewsTest extends HomeTestBase {

    /**
     * The article id is appended to this path; for example, id 12 gives base +
     * "informationController/informationDetail.do?id=12".
     */
    private static final String ARTICLE = "informationController/informationDetail.do?id=";

    /** The news tab of the main screen, its first page loaded. */
    private static MainActivity newsTab() {
        newUserLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_advisory).performClick();
        // The list does not exist until the tab's fragment has its view, so the null check comes
        // before rows() counts it.
        waitFor(() -> main.findViewById(R.id.advisory_listView) != null
                && rows((ListView) main.findViewById(R.id.advisory_listView)) == 10);
        return main;
    }

    @Test
    public void newsTabShowsBannerAndPagedArticlesAndAnArticleIsShared() {
        MainActivity main = newsTab();
        ListView list = main.findViewById(R.id.advisory_listView);
        // the two news banners (moduleType 3) loop, with a dot each
        ViewPager banner = list.findViewById(R.id.home_fragment_viewpager);
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) list.findViewById(R.id.home_fragment_circle_dot_lay)).getChildCount());
        // newest first; the end of the list asks for the second page
        assertEquals("周末带孩子去练习场", text(row(list, 1), R.id.college_text_listitem_title));
        // Selecting position 10 reaches the end of the first page and requests the second. The
        // total of 12 means that page holds two articles.
        list.setSelection(10);
        waitFor(() -> rows(list) == 12);

        tap(list, 1);
        Intent article = nextStarted();
        assertEquals(AdvisoryDetailsActivity.class.getName(), className(article));
        // The article at position 1 is the newest, id 12.
        assertEquals(server.baseUrl() + ARTICLE + "12", article.getStringExtra("url"));
        AdvisoryDetailsActivity details = Robolectric.buildActivity(AdvisoryDetailsActivity.class, article).setup().get();
        assertEquals("周末带孩子去练习场", text(details, R.id.title_new_txt_title));
        WebView web = details.findViewById(R.id.advisory_details_webview);
        assertEquals(server.baseUrl() + ARTICLE + "12", shadowOf(web).getLastLoadedUrl());

        details.findViewById(R.id.title_new_btn_right).performClick();
        // The latest dialog is the share dialog that the title button just opened.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_dialog_wechat).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("周末带孩子去练习场", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the share text is checked; it must finish with the article's address.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + ARTICLE + "12"));
    }

    @Test
    public void newsSearchFindsArticlesByTitleAndOpensOne() {
        MainActivity main = newsTab();
        main.findViewById(R.id.title_new_ib_right).performClick();
        Intent intent = nextStarted();
        assertEquals(AdvisorySearchActivity.class.getName(), className(intent));
        AdvisorySearchActivity search = Robolectric.buildActivity(AdvisorySearchActivity.class, intent).setup().get();
        final ListView list = search.findViewById(R.id.match_search_listview);

        type(search, R.id.match_search_edit, "没有这篇");
        passTime(400);
        // A keyword with no match must bring up the empty view.
        waitFor(() -> search.findViewById(R.id.emptyview) != null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyview).getVisibility());

        type(search, R.id.match_search_edit, "推杆");
        passTime(400);
        // The second keyword must match exactly one article.
        waitFor(() -> rows(list) == 1);
        assertEquals("果岭推杆读线入门", text(row(list, 0), R.id.college_text_listitem_title));
        tap(list, 0);
        Intent article = nextStarted();
        assertEquals(AdvisoryDetailsActivity.class.getName(), className(article));
        assertEquals(server.baseUrl() + ARTICLE + "3", article.getStringExtra("url"));
        // The search result passes the article's title as an extra as well as its address.
        assertEquals("果岭推杆读线入门", article.getStringExtra("title"));
    }
}
