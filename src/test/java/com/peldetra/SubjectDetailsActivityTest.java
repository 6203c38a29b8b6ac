/*
 * Tests SubjectDetailsActivity for course c1 against the courses data of the stub backend. The
 * @Before method stores a signed-in user u100 with a bound phone and an empty collection list.
 * open() builds the activity with classId c1 and waits until the comment count text is shown,
 * which the tests take as the sign that the page has loaded. The tests then check the encrypted
 * ids in the requests, the texts and list sizes shown, and the screens started from the page. They
 * also cover collecting, commenting, and a comment that fails both with a refusing server and with
 * no server at all.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.learn.assisteducation.EnrollCourseActivity;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course details: prices, classes, teachers and comments, then collecting and commenting. */
public class SubjectDetailsActivityTest extends AppTest {

    @Before
    public void signIn() {
        // Stores the user record, the id and the login flag together, so any screen reading one of
        // them sees the same user u100.
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"binding\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"lily\","
                + "\"mobileNumber\":\"13800000000\",\"isTeacher\":\"0\",\"gender\":\"0\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        // An empty collection list, so the course starts out not collected.
        prefs.saveCollection("{\"collections\":[]}");
        prefs.setPhoneBound(true);
    }

    /**
     * Waits for the "1人点评" text rather than a fixed delay, because details and comments arrive
     * from separate requests.
     */
    private SubjectDetailsActivity open() throws Exception {
        Intent intent = new Intent().putExtra("classId", "c1");
        final SubjectDetailsActivity activity = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("1人点评"));
        return activity;
    }

    /**
     * Returns 0 when no adapter has been set yet, so a list that never loaded counts as empty
     * rather than throwing.
     */
    private static int rows(SubjectDetailsActivity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void showsTheCourseItsClassesTeachersAndComments() throws Exception {
        serve("courses");
        SubjectDetailsActivity activity = open();
        // The course id travels encrypted, so the expected query part is built with the same
        // cipher call.
        String classId = DesCipher.encrypt("c1", "CHANGEME");
        assertTrue(backend.await("classdetail", 30000).query.contains("classid=" + classId));
        // Comments are asked for from page 1 with the same encrypted class id.
        assertTrue(backend.await("classcomments", 30000).query.contains("classId=" + classId + "&page=1"));

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Piano for beginners"));
        // Two prices are shown side by side, together with the cash-back label "返50".
        assertTrue(texts.toString(), texts.contains("￥1200"));
        assertTrue(texts.toString(), texts.contains("￥1500"));
        assertTrue(texts.toString(), texts.contains("返50"));
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("My son loves it"));
        // One class row and one teacher row come from the served data.
        assertEquals(1, rows(activity, R.id.sd_class_lv));
        assertEquals(1, rows(activity, R.id.sd_teacher_lv));
        // The trial-lesson entry is visible for this course.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.try_listen_tv).getVisibility());

        // The longer introduction text appears only after the expand control is clicked.
        activity.findViewById(R.id.introduce_more_ll).performClick();
        assertTrue(texts(activity).contains("Reading music and first songs"));

        ((ListView) activity.findViewById(R.id.sd_class_lv)).performItemClick(null, 0, 0);
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassSystemActivity.class.getName(), series.getComponent().getClassName());
        // The series screen receives the class id s1 under classId and the course id c1 under ID.
        assertEquals("s1", series.getStringExtra("classId"));
        assertEquals("c1", series.getStringExtra("ID"));

        activity.findViewById(R.id.yuding_rl).performClick();
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollCourseActivity.class.getName(), reserve.getComponent().getClassName());
        // The reservation screen is told which flow to show through the "reserve" sign extra.
        assertEquals("reserve", reserve.getStringExtra("sign"));

        activity.findViewById(R.id.try_listen_tv).performClick();
        Intent trial = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeListenActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("c1", trial.getStringExtra("classId"));
    }

    @Test
    public void collectsTheCourseAndPostsAComment() throws Exception {
        serve("courses");
        SubjectDetailsActivity activity = open();

        activity.findViewById(R.id.collect_ll).performClick();
        BackendStub.Request collect = backend.await("addCollections", 30000);
        // The user id and the target course id are both encrypted, and collectType 1 marks a
        // course.
        assertTrue(collect.query, collect.query.contains("userID=" + DesCipher.encrypt("u100", "CHANGEME")
                + "&targetID=" + DesCipher.encrypt("c1", "CHANGEME") + "&collectType=1"));
        // The success toast is waited for, because it only appears once the reply has been
        // handled.
        waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.sd_comment_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty comment is refused with a toast before anything is sent.
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Great first lesson");
        // Keeps the current adapter so the later wait can tell when the comment list is rebuilt
        // with a new one, instead of only counting rows.
        final Object shownComments = ((ListView) activity.findViewById(R.id.sd_comment_lv)).getAdapter();
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        BackendStub.Request comment = backend.await("addComment", 30000);
        // The comment is sent as a form body with plain, unencrypted ids, unlike the query-string
        // calls above.
        assertEquals("Great first lesson", comment.form.get("content"));
        assertEquals("c1", comment.form.get("targetid"));
        assertEquals("u100", comment.form.get("userid"));
        waitUntil(() -> "发表成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> ((ListView) activity.findViewById(R.id.sd_comment_lv)).getAdapter() != shownComments);
        // After posting, the reloaded comment list holds one row.
        assertEquals(1, rows(activity, R.id.sd_comment_lv));
    }

    @Test
    public void aCommentThatTheServerRefusesOrCannotReachIsReportedFailed() throws Exception {
        serve("courses");
        final SubjectDetailsActivity activity = open();
        // Restarts the backend on the "none" data set, so addComment gets a reply that is not a
        // success.
        backend.stop();
        serve("none");
        activity.findViewById(R.id.sd_comment_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Great first lesson");
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        // Both the failure toast and the closed loading dialog are required, so a failure that
        // leaves the spinner up does not pass.
        waitUntil(() -> "发表失败！".equals(toast()) && !activity.loadingDialog.isShowing());

        // With the backend stopped and dropped, the request cannot connect. The toast is reset so
        // that the failure text must be shown again rather than remain from the first attempt.
        backend.stop();
        backend = null;
        ShadowToast.reset();
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        waitUntil(() -> "发表失败！".equals(toast()) && !activity.loadingDialog.isShowing());
        // The comment dialog stays open after a failure, so the text is kept for another try.
        assertTrue(dialog.isShowing());
    }
}
