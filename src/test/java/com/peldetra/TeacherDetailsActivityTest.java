/*
 * Robolectric tests that drive TeacherDetailsActivity against the BackendStub inherited from
 * AppTest. Before each test, signIn stores a signed-in user. Each test then calls serve to load
 * the stub's replies, opens the page with open, and checks three things: the query strings the
 * activity sends, the texts and fold states it shows, and the intents and toasts that clicks
 * produce. The user and teacher ids in the detail and collection requests are DES-encrypted with
 * the same key, while the ask request carries them in plain text.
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
import android.widget.TextView;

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

/** A teacher's page: the teacher, the introduction, the classes and the questions; asking, collecting and sharing. */
public class TeacherDetailsActivityTest extends AppTest {

    /**
     * Runs before each test, so every page opens for logged-in user u100 with a collection list
     * whose collections array is empty.
     */
    @Before
    public void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        prefs.saveCollection("{\"collections\":[]}");
    }

    /**
     * Builds the activity through setup with teacherId t1. It then blocks until the question "How
     * long is a lesson?" is among the page's texts, so callers get a page whose questions have
     * loaded. Both tests call serve before this, so the stub is already answering.
     */
    private TeacherDetailsActivity open() throws Exception {
        Intent intent = new Intent().putExtra("teacherId", "t1");
        final TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("How long is a lesson?"));
        return activity;
    }

    @Test
    public void showsTheTeacherAndFoldsTheIntroductionAndClasses() throws Exception {
        serve("teachers");
        TeacherDetailsActivity activity = open();
        // The detail request must carry both ids encrypted; each await gives the stub up to 30000
        // ms.
        BackendStub.Request detail = backend.await("findTeacherDetailById", 30000);
        assertTrue(detail.query, detail.query.contains("&userID=" + DesCipher.encrypt("u100", "CHANGEME")
                + "&teacher=" + DesCipher.encrypt("t1", "CHANGEME")));
        // The question list is requested for page 1 with 20 lines per page.
        assertTrue(backend.await("teacherques", 30000).query.endsWith("objid=t1&pages=1&lines=20"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Ms Li"));
        assertTrue(texts.toString(), texts.contains("Senior teacher"));
        assertEquals("88", ((TextView) activity.findViewById(R.id.browse_sum_tv)).getText().toString());
        // Introduction lines are shown with seven leading spaces; the shared content in the second
        // test lacks them.
        assertTrue(texts.toString(), texts.contains("       Twelve years of piano teaching"));

        activity.findViewById(R.id.introduce_more_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.introduce_ll).getVisibility());
        assertTrue(texts(activity).contains("       Conservatory graduate"));
        activity.findViewById(R.id.introduce_more_up_ll).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.introduce_ll).getVisibility());

        // The class list starts hidden, and the same icon toggles it open and shut.
        assertEquals(View.GONE, activity.findViewById(R.id.teacher_classes_ll).getVisibility());
        activity.findViewById(R.id.teacher_classes_iv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacher_classes_ll).getVisibility());
        // Lets the list's pending work run so its rows exist before the texts are read.
        idle();
        assertTrue(texts(activity).toString(), texts(activity).contains("Piano for beginners"));
        ((ListView) activity.findViewById(R.id.teacher_courses_lv_class)).performItemClick(null, 0, 0);
        // Clicking row 0 opens the course page for class c1.
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("classId"));
        activity.findViewById(R.id.teacher_classes_iv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.teacher_classes_ll).getVisibility());
    }

    @Test
    public void asksAQuestionCollectsAndSharesTheTeacher() throws Exception {
        serve("teachers");
        TeacherDetailsActivity activity = open();

        activity.findViewById(R.id.td_asking_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A commit with empty content must only raise the empty-content toast; the next await
        // finds just the later, filled-in request.
        dialog.findViewById(R.id.commit_question_iv).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ask_content_et)).setText("Any evening classes?");
        dialog.findViewById(R.id.commit_question_iv).performClick();
        BackendStub.Request ask = backend.await("addQues", 30000);
        // The content is form-encoded: the spaces become + and the question mark becomes %3F.
        assertTrue(ask.query, ask.query.endsWith("userID=u100&toID=t1&quesType=0&content=Any+evening+classes%3F"));
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful ask reloads the questions, so a second question-list request appears.
        waitUntil(() -> backend.requests().stream().filter(r -> "teacherques".equals(r.action)).count() == 2);

        activity.findViewById(R.id.collect_ll).performClick();
        BackendStub.Request collect = backend.await("addCollections", 30000);
        // collectType 2 marks a teacher collection, with targetID encrypted like the detail ids.
        assertTrue(collect.query, collect.query.endsWith("&targetID=" + DesCipher.encrypt("t1", "CHANGEME") + "&collectType=2"));
        waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.share_ll).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Ms Li", share.getStringExtra("title"));
        assertEquals("Twelve years of piano teaching", share.getStringExtra("content"));
        assertEquals("t1", share.getStringExtra("targetID"));

        backend.stop();
        serve("none"); // a message that gets no reply is not sent
        // With no replies, the message commit must end in the failure toast while the dialog stays
        // open.
        activity.findViewById(R.id.live_ll).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Hello");
        dialog.findViewById(R.id.message_commit_iv).performClick();
        waitUntil(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }
}
