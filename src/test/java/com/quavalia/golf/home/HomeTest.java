/*
 * Tests the main screen's home tab against the test server. home() logs in a new user, builds
 * MainActivity and waits for the first ten hot rows. Each test then clicks a banner, a row, a menu
 * button or a tab and checks either the next started intent or the visible fragment. nextStarted
 * takes intents from Robolectric's started-activity queue, so each click is read exactly once
 * before the next click. visibleFragments and shown scan the support FragmentManager for visible
 * fragments; the tab test waits for exactly one before asking which it is.
 */
package com.quavalia.golf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page1.BallParkBookActivity;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.ChoicenessPackageActivity;
import com.quavalia.golf.activity.page1.CollegeActivity;
import com.quavalia.golf.activity.page1.LocalTogetherActivity;
import com.quavalia.golf.activity.page1.MatchActivity;
import com.quavalia.golf.activity.page1.MatchActivityDetailsActivity;
import com.quavalia.golf.activity.page1.PackageDetailsActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.activity.page1.PracticeFieldActivity;
import com.quavalia.golf.activity.page1.SearchActivity;
import com.quavalia.golf.activity.page1.ServiceCenterActivity;
import com.quavalia.golf.activity.page1.SpecialTimeActivity;
import com.quavalia.golf.activity.page1.WebViewDetailActivity;
import com.quavalia.golf.fragment.AdvisoryNoticeFragment;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.fragment.MainFragment;
import com.quavalia.golf.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The home tab: the banner, the unread mark, the hot recommendations, the menu, and the tabs. */
public class HomeTest extends HomeTestBase {

    /** The main screen on its home tab, its first page of hot rows loaded. */
    static MainActivity home() {
        newUserLoggedIn();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rows is the first page; the paging check further down expects 20 once a second page
        // is added.
        waitFor(() -> rows(hotList(main)) == 10);
        return main;
    }

    static ListView hotList(MainActivity main) {
        return (ListView) main.findViewById(R.id.home_listview);
    }

    @Test
    public void homeTabBannerAdvancesAndOpensItsPageAndHotRowsArePaged() {
        MainActivity main = home();
        // a new user has the home notices unread
        waitFor(() -> main.findViewById(R.id.text_notice_msg).getVisibility() == View.VISIBLE);

        // the three home banners (moduleType 1) loop, a dot each, and move on every 3 s
        ViewPager banner = main.findViewById(R.id.home_fragment_viewpager);
        // An adapter count of Integer.MAX_VALUE lets the banner keep advancing without reaching an
        // end. The dot layout's child count gives the real number of banners, here 3.
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.home_fragment_circle_dot_lay)).getChildCount());
        assertEquals(0, banner.getCurrentItem());
        // After 3000 ms of simulated time, the current item moves from 0 to 1.
        passTime(3000);
        assertEquals(1, banner.getCurrentItem());
        // The page is found by the url in its image's tag rather than by child index.
        bannerImage(banner, server.baseUrl() + "informationController/informationDetail.do?id=1").performClick();
        Intent page = nextStarted();
        assertEquals(WebViewDetailActivity.class.getName(), className(page));
        assertEquals(server.baseUrl() + "informationController/informationDetail.do?id=1", page.getStringExtra("urlId"));

        // the bottom of the list showing in the scroll view asks for the next page
        ScrollView scroll = main.findViewById(R.id.mian_fragment_scrollview);
        // Scrolling by the full height of the scroll view's only child brings the bottom of the
        // hot list into view.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // what the next frame does after a scroll (Robolectric draws no frames)
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> rows(hotList(main)) == 20);
    }

    /** The banner page's image whose link is the url. */
    private static View bannerImage(ViewPager banner, String url) {
        // Only pages the pager currently holds as children are searched. If no attached page
        // carries the url, the loop falls through to the AssertionError.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View image = banner.getChildAt(i).findViewById(R.id.banner_img);
            if (url.equals(image.getTag())) {
                return image;
            }
        }
        throw new AssertionError("no banner " + url);
    }

    @Test
    public void hotRowsOpenTheScreenOfTheirKind() {
        ListView list = hotList(home());
        // the first park, match, package, special and practice field, one of each kind in turn
        Class<?>[] screens = {BallParkBookQueryDetailActivity.class, MatchActivityDetailsActivity.class,
                PackageDetailsActivity.class, BallParkBookQueryDetailActivity.class, PracticeFieldDetailActivity.class};
        // Only the park row and the special row pass a type extra ("1" and "3"); the match,
        // package and practice-field rows pass none, so null is expected.
        String[] types = {"1", null, null, "3", null};
        for (int i = 0; i < screens.length; i++) {
            tap(list, i);
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), className(intent));
            // The practice-field row (index 4) passes ballpark_id "101"; every other row passes
            // "1".
            assertEquals(i == 4 ? "101" : "1", intent.getStringExtra("ballpark_id"));
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        // Position 2 is the package row, whose title text is checked here.
        assertEquals("深圳湾两天一晚畅打套餐", text(row(list, 2), R.id.home_text_listitem_title));
    }

    @Test
    public void menuAndTitleButtonsOpenTheirScreens() {
        MainActivity main = home();
        // buttons and screens are paired by index. Each button must sit at the same position as
        // the screen it opens, and the last two are title-bar views rather than menu buttons.
        int[] buttons = {R.id.home_btn_ballpark_book, R.id.home_btn_choiceness_package, R.id.home_btn_match_activity,
                R.id.home_btn_practice_field, R.id.home_btn_bargain_price_time, R.id.home_btn_local_together,
                R.id.home_btn_college, R.id.home_text_title_service, R.id.home_title_layout};
        Class<?>[] screens = {BallParkBookActivity.class, ChoicenessPackageActivity.class, MatchActivity.class,
                PracticeFieldActivity.class, SpecialTimeActivity.class, LocalTogetherActivity.class,
                CollegeActivity.class, ServiceCenterActivity.class, SearchActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), className(nextStarted()));
        }
    }

    @Test
    public void tabsSwitchAndTheHomeTabStillWorksAfterwards() {
        MainActivity main = home();
        int[] tabs = {R.id.main_rb_advisory, R.id.main_rb_ballbar, R.id.main_rb_message, R.id.main_rb_home};
        Class<?>[] shown = {AdvisoryNoticeFragment.class, BallFriendBarFragment.class, MessageFragment.class,
                MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Waiting for exactly one visible fragment means shown() is not called while a switch
            // leaves none or two visible.
            waitFor(() -> visibleFragments(main) == 1);
            assertTrue(shown[i].isInstance(shown(main)));
        }
        // The loop ends back on the home tab. Its buttons must still start screens, and returning
        // to the news tab must show its ten rows again.
        main.findViewById(R.id.home_btn_college).performClick();
        assertEquals(CollegeActivity.class.getName(), className(nextStarted()));
        main.findViewById(R.id.main_rb_advisory).performClick();
        waitFor(() -> shown(main) instanceof AdvisoryNoticeFragment);
        assertEquals(10, rows((ListView) shown(main).getView().findViewById(R.id.advisory_listView)));
    }

    /**
     * Counts the fragments whose isVisible() is true.
     */
    private static int visibleFragments(MainActivity main) {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += f.isVisible() ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
