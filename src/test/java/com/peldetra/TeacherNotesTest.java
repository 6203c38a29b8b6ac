/*
 * Exercises the teacher's note screens end to end: the class list, a class's notes, the forms that
 * add or change a note, and a class's remark list with its add form. Each test stores a teacher id
 * and login state, then builds each activity from the intent the previous one started. It checks
 * the backend query each step sends, including the encrypted user id, and the toast shown.
 * pickFirstDate is shared by the note and remark forms: it waits for their class dates, opens the
 * date wheel and confirms the first date. A form whose class has no dates, or whose note lies in
 * the past, must leave the date unset or send nothing.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.NoteBean;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The teacher's homework and feedback notes of a class, and the study remarks of a class. */
public class TeacherNotesTest extends AppTest {

    /**
     * Runs before every test, so each activity built afterwards reads a teacher id and a signed-in
     * state.
     */
    @Before
    public void signedIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("t7");
        prefs.setLoginState(true);
    }

    /** Picks the first class date on the date wheel of a note or remark form. */
    private static void pickFirstDate(BaseActivity form, Callable<Boolean> datesLoaded) throws Exception {
        // The wheel can only offer dates after the form has loaded them, so the caller passes its
        // own check for that load.
        waitUntil(datesLoaded);
        // Tapping the time field opens the wheel panel linear_view; tapping select_time then
        // confirms the wheel's current entry, the first date, and writes it into the time field.
        form.findViewById(R.id.time).performClick();
        idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_view).getVisibility());
        form.findViewById(R.id.select_time).performClick();
        idle();
        assertEquals("2099-03-09", ((TextView) form.findViewById(R.id.time)).getText().toString());
    }

    private TeacherNoteTActivity openClassNotes() throws Exception {
        TeacherNoteActivity classes = Robolectric.buildActivity(TeacherNoteActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) classes.findViewById(R.id.notes_lv);
        // One class row is expected; the adapter is checked first so the row count is not read
        // before the list is filled.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // The load has already happened once the row is shown, so its request is read without
        // waiting.
        BackendStub.Request load = backend.await("getClassNoteByTeacher", 0);
        // The user id is sent encrypted with the same key the expected value is built from.
        assertTrue(load.query, load.query.endsWith("userID=" + DesCipher.encrypt("t7", "YOUR_KEY")));
        List<String> shown = texts(classes);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Piano Grade 1", "Sunrise School", "2个")));

        // Robolectric records the started intent instead of launching it, so the test builds
        // TeacherNoteTActivity from that recorded intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(TeacherNoteTActivity.class.getName(), next.getComponent().getClassName());
        TeacherNoteTActivity notes = Robolectric.buildActivity(TeacherNoteTActivity.class, next).setup().get();
        final ListView noteList = (ListView) notes.findViewById(R.id.notet_lv);
        waitUntil(() -> noteList.getAdapter() != null && noteList.getChildCount() == 1);
        // The notes are loaded by the class's system id, s1, which the intent carried over from
        // the clicked row.
        assertTrue(backend.await("getClassNoteBySystem", 0).query.endsWith("systemid=s1"));
        shown = texts(notes);
        // The title line is expected as the lesson text and the title joined without a space.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Lesson 1Piano", "上课日期:2099-03-09")));
        return notes;
    }

    @Test
    public void setsHomeworkForALessonOfTheClass() throws Exception {
        serve("notes/teacher");
        final TeacherNoteTActivity notes = openClassNotes();

        // The home button starts AddTNoteActivity for the same class.
        notes.findViewById(R.id.home).performClick();
        Intent next = shadowOf(notes).getNextStartedActivity();
        assertEquals(AddTNoteActivity.class.getName(), next.getComponent().getClassName());
        final AddTNoteActivity form = Robolectric.buildActivity(AddTNoteActivity.class, next).setup().get();
        // The form fetches the class dates for system id s1 as soon as it is created.
        assertTrue(backend.await("getClassDateBySystem", 30000).query.contains("systemid=s1&"));
        pickFirstDate(form, () -> form.classDates != null);
        ((EditText) form.findViewById(R.id.note_content)).setText("Learn the C scale");
        form.findViewById(R.id.add).performClick();
        idle();
        BackendStub.Request add = backend.await("addClassNote", 30000);
        // The content is form-encoded, so its spaces become '+', and the date picked on the wheel
        // is sent as targetTime.
        assertTrue(add.query, add.query.endsWith("userid=" + DesCipher.encrypt("t7", "YOUR_KEY")
                + "&systemid=s1&content=Learn+the+C+scale&targetTime=2099-03-09"));
        // The form finishes itself only after the add request succeeds.
        waitUntil(() -> form.isFinishing());
        assertEquals("添加成功", toast());
        // A second getClassNoteBySystem request, the first being the initial load, shows the note
        // list reloads once the form closes.
        waitUntil(() -> count("getClassNoteBySystem") == 2);
    }

    @Test
    public void aClassWithoutLessonDatesAsksForASchedule() throws Exception {
        serve("notes/nodates");
        // Built directly with only a system id extra, the form fetches dates for a class that has
        // none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTNoteActivity.class).putExtra("systemID", "s1");
        final AddTNoteActivity form = Robolectric.buildActivity(AddTNoteActivity.class, intent).setup().get();
        // classDates turns non-null even when the reply holds no dates, which marks the load as
        // done.
        waitUntil(() -> form.classDates != null);
        assertEquals("请先添加课程表", toast());
        // With no dates, tapping the time field and select_time keeps the wheel hidden and the
        // time field keeps its placeholder text.
        form.findViewById(R.id.time).performClick();
        form.findViewById(R.id.select_time).performClick();
        idle();
        assertEquals(View.GONE, form.findViewById(R.id.linear_view).getVisibility());
        assertEquals("选择日期", ((TextView) form.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void changesANoteOfALessonToCome() throws Exception {
        serve("notes/teacher");
        TeacherNoteTActivity notes = openClassNotes();
        ListView list = (ListView) notes.findViewById(R.id.notet_lv);
        // Clicking a note starts NoteOperationActivity with that note, and the form opens
        // prefilled with its title, author, date and content.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(notes).getNextStartedActivity();
        assertEquals(NoteOperationActivity.class.getName(), next.getComponent().getClassName());
        final NoteOperationActivity form = Robolectric.buildActivity(NoteOperationActivity.class, next).setup().get();
        List<String> shown = texts(form);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("备注名称：Piano", "添  加  者：Ms Li", "2099-03-09",
                "Practise scales daily")));

        ((EditText) form.findViewById(R.id.note_content)).setText("Practise daily");
        form.findViewById(R.id.add).performClick();
        BackendStub.Request update = backend.await("updateClassNote", 30000);
        // A change is sent with the note's recordid instead of the class's systemid.
        assertTrue(update.query, update.query.endsWith("userid=" + DesCipher.encrypt("t7", "YOUR_KEY")
                + "&recordid=r1&content=Practise+daily&targetTime=2099-03-09"));
        waitUntil(() -> form.isFinishing());
        assertEquals("保存成功", toast());
    }

    @Test
    public void aNoteOfAPastLessonCannotBeChanged() throws Exception {
        serve("notes/teacher");
        // A note dated in 2000 is built by hand and passed in the bean extra, so no list load is
        // needed to reach the form.
        NoteBean past = new NoteBean();
        past.setRecordId("r0");
        past.setSystemId("s1");
        past.setTargetTime("2000-01-10");
        past.setTeacherName("Ms Li");
        past.setTeacherContent("Old homework");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteOperationActivity.class)
                .putExtra("bean", past).putExtra("title", "Piano");
        NoteOperationActivity form = Robolectric.buildActivity(NoteOperationActivity.class, intent).setup().get();
        // For a lesson already past, the content field opens disabled.
        assertFalse(form.findViewById(R.id.note_content).isEnabled());
        form.findViewById(R.id.add).performClick();
        assertEquals("您只能对当前时间之后的课程添加备注提醒", toast());
        // Waiting 500 ms and getting null shows that no update request was sent.
        assertNull(backend.await("updateClassNote", 500));
    }

    @Test
    public void listsTheRemarksOfAClassAndAddsOne() throws Exception {
        serve("notes/teacher");
        // The remark list takes its class name, title and teacher from the extras, and its system
        // id for the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class)
                .putExtra("systemID", "s1").putExtra("className", "Grade 1").putExtra("title", "Piano")
                .putExtra("Tname", "Ms Li");
        RemarkActivity remarks = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        final ListView list = (ListView) remarks.findViewById(R.id.remark_lv);
        // One remark row is expected from the served list.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertTrue(backend.await("getRemarksBySystem", 0).query.endsWith("systemid=s1"));
        List<String> shown = texts(remarks);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Grade 1 Piano", "上课时间:2099-03-09")));

        // remark_add_iv starts AddTRemarkActivity, which shows the title and teacher passed on and
        // the placeholder date.
        remarks.findViewById(R.id.remark_add_iv).performClick();
        Intent next = shadowOf(remarks).getNextStartedActivity();
        assertEquals(AddTRemarkActivity.class.getName(), next.getComponent().getClassName());
        final AddTRemarkActivity form = Robolectric.buildActivity(AddTRemarkActivity.class, next).setup().get();
        shown = texts(form);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("备注名称：Piano", "添  加  者：Ms Li", "选择日期")));
        pickFirstDate(form, () -> form.classDates != null);
        ((EditText) form.findViewById(R.id.note_content)).setText("Needs more practice");
        form.findViewById(R.id.add).performClick();
        idle();
        BackendStub.Request add = backend.await("addMyRemarks", 30000);
        // A remark sends the picked date as startTime, where a note sends targetTime, and the
        // content is form-encoded like a note's.
        assertTrue(add.query, add.query.contains("userid=" + DesCipher.encrypt("t7", "YOUR_KEY")
                + "&systemid=s1&startTime=2099-03-09&content=Needs+more+practice&type=2"));
        // The success toast is awaited instead of read at once, since the add request replies
        // asynchronously.
        waitUntil(() -> toast().equals("保存成功"));
    }
}
