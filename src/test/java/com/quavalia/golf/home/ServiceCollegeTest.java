/*
 * Tests the service centre and the college screens, each built with no intent extras. The service
 * test lists five questions, opens one answer page, then follows the phone button through its
 * confirm dialog and the online-service button. The college test waits for three label tabs, loads
 * a second page in the first course list, opens a course, then switches to the third tab. Each
 * pager page has its own list under the same id, so currentList looks for the one that is shown.
 */
package com.quavalia.golf.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.CollegeActivity;
import com.quavalia.golf.activity.page1.ServiceCenterActivity;
import com.quavalia.golf.activity.page1.WebViewDetailActivity;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The service centre and the college, as the home page opens them (no extras). */
public class ServiceCollegeTest extends HomeTestBase {

    @Test
    public void serviceCentreListsQuestionsOpensAnAnswerAndCallsOrChats() {
        newUserLoggedIn();
        ServiceCenterActivity service = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        final ListView list = service.findViewById(R.id.service_listview);
        // The server's five questions are expected, with the first row's text checked.
        waitFor(() -> rows(list) == 5);
        assertEquals("如何预订球场？", text(row(list, 0), R.id.text_info));

        tap(list, 1);
        Intent answer = nextStarted();
        assertEquals(WebViewDetailActivity.class.getName(), className(answer));
        // The row at position 1 opens the answer page for question id 2.
        assertEquals(server.baseUrl() + "commonQuesController/questionDetail.do?id=2", answer.getStringExtra("urlId"));

        service.findViewById(R.id.service_btn_telephone).performClick();
        // The dial intent is only started after the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        service.findViewById(R.id.service_btn_online_servicer).performClick();
        Intent online = nextStarted();
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        // Only the action and the host of the online-service link are checked.
        assertEquals("kefu.easemob.com", online.getData().getHost());
    }

    @Test
    public void collegeHasATabPerLabelWithPagedCoursesThatOpenTheirPage() {
        newUserLoggedIn();
        final CollegeActivity college = Robolectric.buildActivity(CollegeActivity.class).setup().get();
        final LazyViewPager pager = college.findViewById(R.id.college_pager);
        // The adapter appears once the labels arrive, with one page per label, three here.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The tab strip's first child holds one TextView per tab, in page order.
        LinearLayout tabs = (LinearLayout) ((PagerSlidingTabStrip) college.findViewById(R.id.college_pager_tabstrip)).getChildAt(0);
        assertEquals("入门", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("规则", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Looking up by id from the activity gives the first page's list.
        final ListView list = college.findViewById(R.id.fragment_college_listView);
        waitFor(() -> rows(list) == 10);
        list.setSelection(9);
        // Selecting the tenth row reaches the end of the first page; the total of 12 means the
        // second page holds two courses.
        waitFor(() -> rows(list) == 12);
        tap(list, 0);
        Intent course = nextStarted();
        assertEquals(WebViewDetailActivity.class.getName(), className(course));
        assertEquals(server.baseUrl() + "collegeController/collegeDetail.do?id=1", course.getStringExtra("urlId"));

        tabs.getChildAt(2).performClick();
        // Waits both for the pager to land on page 2 and for that page's list to load its three
        // courses.
        waitFor(() -> pager.getCurrentItem() == 2 && rows(currentList(college)) == 3);
        assertEquals("罚杆的常见情况", text(row(currentList(college), 0), R.id.college_text_listitem_title));
    }

    /** The course list of the page shown. */
    private static ListView currentList(CollegeActivity college) {
        for (Fragment f : college.getSupportFragmentManager().getFragments()) {
            // A page counts as shown only if it is visible, has the user-visible hint set, has a
            // view and its list is on screen. Otherwise the loop goes on, and after it the first
            // list with the id is returned.
            if (f.isVisible() && f.getUserVisibleHint() && f.getView() != null) {
                View list = f.getView().findViewById(R.id.fragment_college_listView);
                if (list != null && list.isShown()) {
                    return (ListView) list;
                }
            }
        }
        return (ListView) college.findViewById(R.id.fragment_college_listView);
    }
}
