/*
 * Tests the courses tab of the home screen against the backend stub's "courses", "courses/empty"
 * and "paging" data, with area 310100 saved before each test. Each action is checked by the
 * searchclasses query it sends: the defaults, a keyword search, and the price and type pickers,
 * which are really run and whose result intents are handed back to the tab. The picture shown for
 * an empty list reloads it, and a footer loads page 2. A direct adapter test checks that reused
 * row views reserve the course of their own position.
 */
package com.learn.sch.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.AppTest;
import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.TypeDialogActivity;
import com.peldetra.adapter.CourseListAdapter2;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The courses tab: the course list of the area, its search and its price and type filters. */
public class CourseListFragmentTest extends AppTest {

    @Before
    public void shanghai() {
        // Only the area id is saved here; it becomes area=310100 in each course query.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveAreaId("310100");
    }

    private HomeActivity openCourseTab() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) activity.findViewById(R.id.sub_rb)).setChecked(true);
        // The courses data holds a single course, so one row marks the end of the first load.
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        return activity;
    }

    @Test
    public void listsTheCoursesSearchesAndOpensOne() throws Exception {
        serve("courses");
        final HomeActivity activity = openCourseTab();
        assertTrue(last("searchclasses").query, last("searchclasses").query.endsWith(
                "area=310100&type=-1&lowerPrice=0&higherPrice=10000000&page=1&size=20"));
        assertTrue(texts(activity).contains("Piano for beginners"));

        activity.findViewById(R.id.sub_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll).getVisibility());
        long sent = count("searchclasses");
        // An empty keyword is refused with a toast and sends no request, counted through the
        // searchclasses requests.
        activity.findViewById(R.id.sub_search_iv).performClick();
        assertEquals("请输入要查找的课程名称", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, count("searchclasses"));

        ((EditText) activity.findViewById(R.id.sub_search_keyet)).setText("Violin");
        activity.findViewById(R.id.sub_search_iv).performClick();
        // The keyword is appended after page and size.
        waitUntil(() -> last("searchclasses").query.endsWith("&page=1&size=20&keyword=Violin"));

        ListView list = (ListView) activity.findViewById(R.id.type_courses_list_lv);
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        // Clicking at getHeaderViewsCount() picks the first course whatever headers the list has.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1", details.getStringExtra("classId"));
    }

    @Test
    public void theEmptyPictureLoadsTheListAgain() throws Exception {
        serve("courses/empty");
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) activity.findViewById(R.id.sub_rb)).setChecked(true);
        // With no course the list is hidden, and the none_search_iv picture, found through the
        // list's parent, is shown instead.
        waitUntil(() -> activity.findViewById(R.id.type_courses_list_lv).getVisibility() == View.GONE);
        View none = ((View) activity.findViewById(R.id.type_courses_list_lv).getParent()).findViewById(R.id.none_search_iv);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The stub is restarted with the non-empty data, so tapping the picture must send a new
        // request and get one course back.
        backend.stop();
        serve("courses");
        none.performClick();
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        // Once courses arrive, the picture is hidden again.
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void thePriceAndTypeDialogsFilterTheList() throws Exception {
        serve("courses");
        final HomeActivity activity = openCourseTab();

        activity.findViewById(R.id.jiage_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), pick.getComponent().getClassName());
        DialogActivity prices = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        ListView priceList = (ListView) prices.findViewById(R.id.data_lv);
        // The price dialog holds ten ranges; position 4 is 1000-1999, sent as lowerPrice=1000 and
        // higherPrice=1999.
        assertEquals(10, priceList.getAdapter().getCount());
        priceList.performItemClick(null, 4, 0);
        assertTrue(prices.isFinishing());
        // Picking a range finishes the dialog with a result, and the test hands that result intent
        // to the tab.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(prices).getResultIntent());
        waitUntil(() -> last("searchclasses").query.contains("&lowerPrice=1000&higherPrice=1999&page=1"));
        assertTrue(texts(activity).contains("1000-1999"));

        activity.findViewById(R.id.type_rl).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(TypeDialogActivity.class.getName(), pick.getComponent().getClassName());
        final TypeDialogActivity types = Robolectric.buildActivity(TypeDialogActivity.class, pick).setup().get();
        // The type dialog loads two big types and three small ones; small row 2 gives type 72,
        // sent together with the price range kept from before.
        waitUntil(() -> rows(types, R.id.type_small_lv) == 3);
        assertEquals(2, rows(types, R.id.type_big_lv));
        ((ListView) types.findViewById(R.id.type_small_lv)).performItemClick(null, 2, 0);
        assertTrue(types.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitUntil(() -> last("searchclasses").query.contains("&type=72&lowerPrice=1000"));
        // Here the type label is the exact four-character text entry "Viol".
        assertTrue(texts(activity).contains("Viol"));
    }

    @Test
    public void recycledRowsWithNoRebateOrNoBeforePriceReserveTheirOwnCourse() {
        // Reservation taps are checked for a logged-in user.
        new UserPrefs(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // c3 has canRecruit "0" and a rebate of "0", with an ourPrice but no before price.
        ClassInfo noBeforePrice = course("c3", "0", "0");
        noBeforePrice.setOurPrice("1200");
        CourseListAdapter2 adapter = new CourseListAdapter2(activity,
                Arrays.asList(course("c1", "1", "5"), course("c2", "0", ""), noBeforePrice), null);
        // Row 1 reuses the view built for row 0, whose course c1 has canRecruit "1" and rebate 5;
        // on that view, c2's empty rebate must hide the rebate block and still show reserve.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(View.GONE, row.findViewById(R.id.fanxian_ll).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.yuding_rl).getVisibility());
        row.findViewById(R.id.yuding_rl).performClick();
        // The reserve tap must carry c2, not the c1 that was bound to the same view first.
        assertEquals("c2", shadowOf(activity).getNextStartedActivity().getStringExtra("classId"));
        // The same view is reused again for c3, and its tap must carry c3.
        adapter.getView(2, row, null).findViewById(R.id.yuding_rl).performClick();
        assertEquals("c3", shadowOf(activity).getNextStartedActivity().getStringExtra("classId"));
    }

    /**
     * Builds a course that is not new and can order and pay; only canRecruit and the rebate vary.
     */
    private static ClassInfo course(String id, String canEnroll, String rebate) {
        ClassInfo course = new ClassInfo();
        course.setId(id);
        course.setIsNew("0");
        course.setCanRecruit(canEnroll);
        course.setCanOrder("1");
        course.setCanPay("1");
        course.setFanXian(rebate);
        return course;
    }

    @Test
    public void aFullPageLoadsTheNextFromTheFooter() throws Exception {
        serve("paging");
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) activity.findViewById(R.id.sub_rb)).setChecked(true);
        // The paging data fills a page of 20 rows, so the last adapter entry holds a footer whose
        // first child loads the next page.
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 20);
        ListView list = (ListView) activity.findViewById(R.id.type_courses_list_lv);
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 40);
        // The second request asks for page 2, and the list grows to 40 rows.
        assertTrue(last("searchclasses").query, last("searchclasses").query.endsWith("&page=2&size=20"));
    }
}
