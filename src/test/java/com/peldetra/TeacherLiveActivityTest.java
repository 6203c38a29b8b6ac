/*
 * Drives the teacher's question screen in Robolectric after storing a teacher id and a signed-in
 * flag, then checks the requests the screen sends and what it shows. The first test checks that
 * the unanswered list loads first with the encrypted teacher id and the first page of twenty. It
 * then checks that the answered tab fetches its own list and hides the unanswered one, and that
 * switching back restores it. The second test finds the row of one unanswered question by its text
 * and opens the reply dialog from it.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The questions put to the signed-in teacher: the unanswered ones first, the answered on their tab. */
public class TeacherLiveActivityTest extends AppTest {

    /**
     * Serves the teacher responses and stores the id and login flag before the activity is built,
     * because the first request the screen sends already carries that id; setup() takes the
     * activity through create, start and resume.
     */
    private TeacherLiveActivity startSignedIn() throws Exception {
        serve("teachers");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("t1");
        prefs.setLoggedIn(true);
        return Robolectric.buildActivity(TeacherLiveActivity.class, new Intent()).setup().get();
    }

    @Test
    public void showsUnansweredThenAnsweredQuestions() throws Exception {
        final TeacherLiveActivity activity = startSignedIn();
        waitUntil(() -> texts(activity).contains("Can my daughter start at five?"));
        // The teacher id goes out encrypted, so the expected query is built with the same cipher
        // call and key instead of a fixed string.
        assertTrue(backend.await("getNoAnswer", 30000).query.contains("targetID=" + DesCipher.encrypt("t1", "CHANGEME")
                + "&type=0&isPrivate=1&pages=1&lines=20"));

        // Tapping over_rl switches to the answered tab; the unanswered list, tl_answer_lv, must be
        // hidden afterwards.
        activity.findViewById(R.id.over_rl).performClick();
        waitUntil(() -> texts(activity).contains("How long is a lesson?"));
        assertTrue(backend.await("getHaveAnswer", 30000).query.contains("&pages=1&lines=20"));
        assertEquals(View.GONE, activity.findViewById(R.id.tl_answer_lv).getVisibility());

        // Tapping tl_rl returns to the unanswered tab, which swaps the visibility of the two lists
        // back.
        activity.findViewById(R.id.tl_rl).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_answer_lv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tl_over_lv).getVisibility());
    }

    @Test
    public void aQuestionDatedWithoutItsHourCanBeAnswered() throws Exception {
        final TeacherLiveActivity activity = startSignedIn();
        waitUntil(() -> texts(activity).contains("Is there a summer class?"));
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.tl_answer_lv);
        View row = null;
        // Scans the visible rows and keeps the one whose content text matches; if none matches,
        // row stays null and the click below throws a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.ql_content_tv);
            if (content != null && content.getText().toString().equals("Is there a summer class?")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.ql_answer_iv).performClick();
        // The reply dialog is taken as the latest dialog shown, so nothing else may open a dialog
        // between the click and this lookup.
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Ben", ((TextView) reply.findViewById(R.id.asked_name_tv)).getText().toString());
    }
}
