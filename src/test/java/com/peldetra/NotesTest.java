/*
 * Tests the schedule flow and the study-notes flow for a signed-in student. Each test is signed in
 * by signedIn() and picks a named set of answers with serve. It then walks the screens by building
 * each activity from the intent the previous one started. openSchedule waits for three rows, and
 * openLesson taps row 1 to reach ScheduleDetailsActivity. openNote goes from NoteActivity to
 * NoteTActivity to NoteDetailsActivity. The tests check the requests each screen sends, the texts
 * and toasts shown, and that empty input sends nothing.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The student's schedule and a lesson's details, and the study notes the teachers wrote. */
public class NotesTest extends AppTest {

    /**
     * Runs before every test, so each activity is built for user u7 already signed in.
     */
    @Before
    public void signedIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
    }

    private ScheduleActivity openSchedule() throws Exception {
        final ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.schedule_lv);
        // Waits on child views rather than adapter items, because openLesson clicks the child view
        // at index 1.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return activity;
    }

    private ScheduleDetailsActivity openLesson(ScheduleActivity schedule) {
        ListView list = (ListView) schedule.findViewById(R.id.schedule_lv);
        // Row 1 is lesson s1 at 09:00 on 2099-03-02, as the save and delete queries below show.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent details = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the next activity from
        // it.
        return Robolectric.buildActivity(ScheduleDetailsActivity.class, details).setup().get();
    }

    @Test
    public void showsTheScheduleAndSavesARemarkOnALesson() throws Exception {
        serve("notes");
        ScheduleActivity schedule = openSchedule();
        // A timeout of 0 is enough here, because openSchedule already waited for the rows this
        // request filled.
        BackendStub.Request load = backend.await("getMySchedule", 0);
        assertTrue(load.query, load.query.endsWith("userid=" + DesCipher.encrypt("u7", "YOUR_KEY")));
        List<String> shown = texts(schedule);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Piano Grade 1", "09:00", "Maths Algebra", "14:00")));

        final ScheduleDetailsActivity details = openLesson(schedule);
        shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Piano", "Grade 1", "Sunrise School", "Ms Li",
                "09:00", "2099-03-02", "Room 3", "Bring the score")));

        // The edit icon opens the remark; focus is set on the view and also as the shadow's
        // current focus before typing, so code reading the activity's focus finds the remark
        // field.
        details.findViewById(R.id.scd_edit_iv).performClick();
        EditText remark = (EditText) details.findViewById(R.id.scd_remark_et);
        remark.requestFocus();
        shadowOf(details).setCurrentFocus(remark);
        remark.setText("Practise scales");
        details.findViewById(R.id.scd_save_iv).performClick();
        BackendStub.Request save = backend.await("addMyRemarks", 30000);
        // The space in the remark is sent form-encoded as a plus sign; systemid and startTime come
        // from the chosen lesson, and type=1 follows the content.
        assertTrue(save.query, save.query.contains("userid=" + DesCipher.encrypt("u7", "YOUR_KEY")
                + "&systemid=s1&startTime=09:00&content=Practise+scales&type=1"));
        waitUntil(() -> toast().equals("保存成功！"));
        // After a successful save the edit icon is visible again, showing that editing has ended.
        assertEquals(View.VISIBLE, details.findViewById(R.id.scd_edit_iv).getVisibility());
    }

    @Test
    public void aLessonAddedOnAnEarlierDayIsListedFirstOnReturn() throws Exception {
        serve("notes");
        ActivityController<ScheduleActivity> schedule = Robolectric.buildActivity(ScheduleActivity.class, new Intent()).setup();
        final ListView list = (ListView) schedule.get().findViewById(R.id.schedule_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The backend is stopped and served again with notes-added, so the same activity receives
        // new answers when it resumes.
        backend.stop();
        serve("notes-added");
        // Pausing and resuming reloads the schedule: five items arrive, and the added lesson dated
        // 2099-03-01, earlier than the others, is placed first.
        schedule.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 5);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("2099-03-01"));
    }

    @Test
    public void anEmptyRemarkIsNotSent() throws Exception {
        serve("notes");
        ScheduleDetailsActivity details = openLesson(openSchedule());
        details.findViewById(R.id.scd_edit_iv).performClick();
        // Saving with the remark left empty shows a toast and sends nothing; await returns null
        // when no request arrives within 500 ms.
        details.findViewById(R.id.scd_save_iv).performClick();
        assertEquals("请输入内容", toast());
        assertNull(backend.await("addMyRemarks", 500));
    }

    @Test
    public void deletesOnlyALessonThatIsNotUnderWay() throws Exception {
        serve("notes");
        ScheduleActivity schedule = openSchedule();
        ListView list = (ListView) schedule.findViewById(R.id.schedule_lv);

        // Records the latest dialog before the long click, so the test can tell whether a new one
        // opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Row 2 is a lesson under way: deleting it is refused with a toast, and no confirmation
        // dialog opens.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 2);
        assertEquals("课程正在进行中，暂时无法删除！", toast());
        assertEquals(loading, ShadowDialog.getLatestDialog());

        // Row 1 is not under way, so its long click opens the confirmation dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        BackendStub.Request delete = backend.await("deleteClassSchedule", 30000);
        // The user, class and system ids are sent encrypted, while the target date and begin time
        // go in plain text.
        assertTrue(delete.query, delete.query.contains("userid=" + DesCipher.encrypt("u7", "YOUR_KEY")
                + "&classid=" + DesCipher.encrypt("c1", "CHANGEME") + "&systemid=" + DesCipher.encrypt("s1", "CHANGEME")
                + "&targetTime=2099-03-02&beginTime=09:00"));
        // The dialog is closed once deletion is confirmed, and the success toast follows the
        // answer.
        assertFalse(dialog.isShowing());
        waitUntil(() -> toast().equals("删除成功！"));
    }

    @Test
    public void anEmptyScheduleShowsTheEmptyPicture() throws Exception {
        // The notes/teacher set yields no lessons, so the list is hidden and the none picture is
        // shown.
        serve("notes/teacher");
        final ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, new Intent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.schedule_lv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_iv).getVisibility());
    }

    private NoteDetailsActivity openNote() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("title", "My notes");
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        final ListView classes = (ListView) notes.findViewById(R.id.notes_lv);
        // Each list wait counts child views, because the next step clicks the first child view
        // itself.
        waitUntil(() -> classes.getAdapter() != null && classes.getChildCount() == 1);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        Intent next = shadowOf(notes).getNextStartedActivity();
        assertEquals(NoteTActivity.class.getName(), next.getComponent().getClassName());

        // The class-notes screen receives the chosen class through the intent that NoteActivity
        // started.
        NoteTActivity classNotes = Robolectric.buildActivity(NoteTActivity.class, next).setup().get();
        final ListView list = (ListView) classNotes.findViewById(R.id.notet_lv);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        next = shadowOf(classNotes).getNextStartedActivity();
        assertEquals(NoteDetailsActivity.class.getName(), next.getComponent().getClassName());
        final NoteDetailsActivity details = Robolectric.buildActivity(NoteDetailsActivity.class, next).setup().get();
        // Returns only once the note text Lesson 1 is on screen, so callers can read the details
        // straight away.
        waitUntil(() -> texts(details).contains("Lesson 1"));
        return details;
    }

    @Test
    public void readsATeachersNoteAndAnswersIt() throws Exception {
        serve("notes");
        NoteDetailsActivity details = openNote();
        // Both requests were made while openNote was waiting, so they are fetched with no timeout.
        BackendStub.Request classes = backend.await("myclassnotes1", 0);
        assertTrue(classes.query, classes.query.endsWith("userid=" + DesCipher.encrypt("u7", "YOUR_KEY")));
        BackendStub.Request notes = backend.await("getClassNoteBySystem", 0);
        assertTrue(notes.query, notes.query.endsWith("userid=" + DesCipher.encrypt("u7", "YOUR_KEY") + "&systemid=s1"));
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Piano", "Piano Grade 1", "Ms Li", "2099-03-02",
                "Practise scales daily", "Went well")));

        // The message icon opens a dialog whose text is sent to teacher t1 with quesType=0 and the
        // content form-encoded.
        details.findViewById(R.id.nd_mess_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Thank you");
        dialog.findViewById(R.id.message_commit_iv).performClick();
        BackendStub.Request reply = backend.await("leavemessage", 30000);
        assertTrue(reply.query, reply.query.endsWith("userID=" + DesCipher.encrypt("u7", "YOUR_KEY")
                + "&toID=" + DesCipher.encrypt("t1", "YOUR_KEY") + "&quesType=0&content=Thank+you"));
        waitUntil(() -> toast().equals("提交成功！"));
        // The dialog closes after the reply has been accepted.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        serve("notes");
        NoteDetailsActivity details = openNote();
        details.findViewById(R.id.nd_mess_iv).performClick();
        // A commit with no text shows the toast straight away, and no leavemessage request arrives
        // within 500 ms.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_commit_iv).performClick();
        assertEquals("内容不能为空！", toast());
        assertNull(backend.await("leavemessage", 500));
    }
}
