/*
 * Exercises the history screen of a signed-in user: its course list, the share and call tabs, and
 * removing a course record. Each test first selects the "history" answers with serve. start() then
 * signs in, builds the activity and waits for the first course's text. Later steps switch tabs by
 * clicking radio buttons and wait for the new rows. The delete test drives the long-click dialog
 * and checks the request, the toast and the emptied list.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** History: the courses applied for, the shares tab, and deleting a record. */
public class MyHistoryActivityTest extends AppTest {

    /**
     * Signs in before building the activity, so its first load already asks for this user's
     * records.
     */
    private MyHistoryActivity start() throws Exception {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        final MyHistoryActivity activity = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Star Music"));
        return activity;
    }

    @Test
    public void showsTheCoursesAndTheShares() throws Exception {
        serve("history");
        final MyHistoryActivity activity = start();
        BackendStub.Request courses = backend.await("getRecruitApply", 30000);
        // The course tab asks for applications with type=2, placed right after the encrypted user
        // id.
        assertTrue(courses.query, courses.query.contains("userID=" + DesCipher.encrypt("u7", "YOUR_DES_KEY") + "&type=2"));

        // Clicking the shares radio button triggers a second request, getShareHistory, whose rows
        // are recognised by their date text.
        activity.findViewById(R.id.mhshare_rb).performClick();
        waitUntil(() -> texts(activity).contains("2015-03-02 10:00"));
        assertTrue(backend.await("getShareHistory", 30000) != null);
        // Switching to shares hides the course list rather than only adding rows beside it.
        assertEquals(View.GONE, activity.findViewById(R.id.myhistory_class_lv).getVisibility());
    }

    @Test
    public void aCallRecordWithAShortTimeStillShowsItsAgencyAndNumber() throws Exception {
        serve("history");
        final MyHistoryActivity activity = start();
        activity.findViewById(R.id.mhcall_rb).performClick();
        // The call tab fills its own list; the wait ends once that list holds exactly one row.
        waitUntil(() -> rows(activity, R.id.myhistory_call_lv) == 1);
        idle();
        // The test's name says this record has a short time, yet its agency name and phone number
        // must still be shown.
        assertTrue(texts(activity).toString(), texts(activity).contains("Sun Art School"));
        assertTrue(texts(activity).toString(), texts(activity).contains("13700000000"));
    }

    @Test
    public void deletesACourseRecord() throws Exception {
        serve("history");
        final MyHistoryActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.myhistory_class_lv);
        // The listener is invoked directly with no view; position 0 is the course whose history
        // id, per the query below, is h31.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((TextView) activity.deleteDialog.findViewById(R.id.delete)).performClick();

        String delete = backend.await("deleteViewHistoryByID", 30000).query;
        // The history id is sent encrypted, while the user id is compared with activity.userId
        // exactly as the activity holds it.
        assertTrue(delete, delete.contains("historyID=" + DesCipher.encrypt("h31", "YOUR_DES_KEY") + "&userid=" + activity.userId));
        waitUntil(() -> "删除记录成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the only record empties classList, and the none picture becomes visible in
        // place of the list.
        assertEquals(0, activity.classList.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_iv).getVisibility());
    }
}
