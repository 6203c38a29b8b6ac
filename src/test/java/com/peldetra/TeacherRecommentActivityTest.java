/*
 * Drives the recommended-teacher list in Robolectric against served responses. The first test
 * checks the first page request, then that an empty keyword search shows a toast and sends
 * nothing. It also checks that tapping a hot word searches by it and hides the hot words, and that
 * tapping the single result starts the teacher detail screen with its id. The second test shows
 * that the message dialog stays open when the send gets no usable reply. The third fills a page of
 * twenty and taps the footer to load page two.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recommended teachers: the list, its hot searches and keyword search, and a teacher's page. */
public class TeacherRecommentActivityTest extends AppTest {

    @Test
    public void listsTeachersSearchesAHotWordAndOpensATeacher() throws Exception {
        serve("teachers");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveScreenWidth(720);
        prefs.saveScreenDensity(2f);
        final TeacherRecommentActivity activity = Robolectric.buildActivity(TeacherRecommentActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.type_teacher_list_lv);
        waitUntil(() -> list.getAdapter() != null && texts(activity).contains("Ms Li"));
        // The first request uses the default filters, -1 for area and type, and asks for page 1
        // with 20 teachers.
        assertTrue(last("searchteachers").query, last("searchteachers").query.contains("area=-1&type=-1&page=1&size=20"));

        activity.findViewById(R.id.search_iv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll).getVisibility());
        // The search count taken before the empty search lets the next assertion prove no request
        // was added.
        long sent = count("searchteachers");
        activity.findViewById(R.id.teacher_search_iv).performClick();
        assertEquals("请输入要查找的教师名称", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, count("searchteachers"));

        waitUntil(() -> texts(activity).contains("Violin"));
        // Hot-word chips are found by their text among the touchable views of teacher_hotll and
        // clicked.
        for (View chip : activity.findViewById(R.id.teacher_hotll).getTouchables()) {
            if (chip instanceof TextView && "Violin".equals(((TextView) chip).getText().toString())) {
                chip.performClick();
            }
        }
        // Choosing a hot word restarts the search at page 1 with that keyword.
        waitUntil(() -> last("searchteachers").query.contains("&keyword=Violin&page=1"));
        assertEquals(View.GONE, activity.findViewById(R.id.teacher_hotll).getVisibility());

        // The adapter count includes header and footer views, so both are subtracted to count the
        // teacher rows.
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // Position getHeaderViewsCount() is the first teacher row, since the headers come before
        // it.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("teacherId"));
    }

    @Test
    public void aMessageToATeacherThatGetsNoReplyIsShownAsNotSent() throws Exception {
        serve("paging"); // no leavemessage data: the send fails
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        final TeacherRecommentActivity activity = Robolectric.buildActivity(TeacherRecommentActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.type_teacher_list_lv);
        // Waits until a row holding a message button has been laid out.
        waitUntil(() -> list.getAdapter() != null && list.findViewById(R.id.message_iv) != null);
        list.findViewById(R.id.message_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Hello");
        dialog.findViewById(R.id.message_commit_iv).performClick();
        assertTrue(backend.await("leavemessage", 30000) != null);
        waitUntil(() -> toast().equals("提交失败！"));
        // After the failed send the dialog is still showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFullPageLoadsTheNextFromTheFooter() throws Exception {
        serve("paging");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveScreenWidth(720);
        prefs.saveScreenDensity(2f);
        final TeacherRecommentActivity activity = Robolectric.buildActivity(TeacherRecommentActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.type_teacher_list_lv);
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20);
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        // Going from 20 to 40 rows shows that page two is appended to page one rather than
        // replacing it.
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 40);
        assertTrue(last("searchteachers").query, last("searchteachers").query.contains("&page=2&size=20"));
    }
}
