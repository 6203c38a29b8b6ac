/*
 * Tests the teacher side of the app against the stub backend: the teacher tab of HomeActivity and
 * the class, student, schedule, message, answer and profile screens it opens. The @Before method
 * signs in teacher t1 through UserPrefs. Small helpers take started intents, count list rows,
 * click the shown row holding a given view and open the teacher tab. Most tests build a screen
 * directly from an intent, wait for a served text, check the request's query or form with
 * backend.await, and then drive buttons and dialogs and check toasts, lists and the requests that
 * follow. Several tests reach into public fields of the activities, such as dialogs, list views
 * and selections, to get at views inside dialogs.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.model.Answer;
import com.peldetra.model.NewsBean;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The signed-in teacher's centre: the personal tab, classes, students, schedules, messages, answers and profile.
 */
public class TeacherCentreTest extends AppTest {

    /**
     * A stored teacher detail record that the class and profile screens read. Its values are the
     * texts those tests look for, such as the titles, the address and the agency name.
     */
    private static final String TEACHER_JSON = "{\"msgcount\":\"0\",\"qcount\":\"0\",\"pcount\":\"0\",\"user\":{"
            + "\"name\":\"Wang Fang\",\"TName\":\"Ms Wang\",\"titles\":\"Senior piano teacher\","
            + "\"address\":\"1 Music Road\",\"email\":\"wang@example.com\",\"mobileNumber\":\"13900000000\","
            + "\"gender\":\"0\",\"TGender\":\"女\",\"agencyInfo\":[{\"agencyName\":\"Star Music School\"}]}}";

    /**
     * Shared by every test, so that what the screens store can be checked after they run.
     */
    private UserPrefs prefs;

    @Before
    public void signInAsTeacher() {
        prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"t1\",\"nickName\":\"Ms Wang\",\"isTeacher\":\"1\","
                + "\"headImage\":\"upload/t1.png\"}}");
        prefs.saveUserId("t1");
        prefs.setLoginState(true);
        prefs.saveAreaId("310100");
    }

    /**
     * Each call takes the next intent off the shadow's queue, so two calls never return the same
     * start, and null means nothing more was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks for null first, so a missing start fails as an assertion instead of a
     * NullPointerException.
     */
    private static void assertStarts(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns 0 when the list has no adapter yet.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The shown row of the list that holds a view with this id. */
    private static View row(ListView list, int id) {
        // Searches only the child views currently laid out, so a row scrolled out of view is not
        // found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Precondition: a row holding the view must be shown. The position is taken from the list, so
     * the item click handler gets the same index a real tap would give.
     */
    private static void click(ListView list, int id) {
        View row = row(list, id);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    /**
     * Builds a fresh HomeActivity and opens the teacher tab on it.
     */
    private HomeActivity teacherTab() throws Exception {
        return teacherTab(Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get());
    }

    /**
     * Checks the mine radio button and waits for the served teacher title to appear. It then
     * empties every started intent, so later next() calls only see starts caused by the test's own
     * clicks.
     */
    private HomeActivity teacherTab(final HomeActivity home) throws Exception {
        ((RadioButton) home.findViewById(R.id.mine_rb)).setChecked(true);
        waitUntil(() -> texts(home).contains("Senior piano teacher"));
        while (next(home) != null) {
        }
        return home;
    }

    @Test
    public void teacherTabShowsTheProfileAndCountsAndOpensEachScreen() throws Exception {
        serve("teachercentre");
        HomeActivity started = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // The device id is set on the built activity's TelephonyManager before the tab opens,
        // because push registration on this tab sends it.
        shadowOf((TelephonyManager) started.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        final HomeActivity home = teacherTab(started);
        String userId = DesCipher.encrypt("t1", "CHANGEME");
        // Opening the teacher tab registers for push with the encrypted teacher id and the device
        // fields in this order.
        assertTrue(backend.await("addPush", 30000).query.endsWith("userID=" + userId
                + "&deviceNum=860000000000001&deviceToken=860000000000001&setFrom=android"));
        // Push registration is only recorded against t1 once the reply is handled, hence the wait.
        waitUntil(() -> "t1".equals(prefs.getPushUserId()));
        // These checks use a zero wait, because the screen already shows the served teacher data,
        // so the request is expected to be recorded by now.
        assertTrue(backend.await("getTeacherByID", 0).query.contains("userid=" + userId + "&date="));
        assertTrue(texts(home).contains("Ms Wang"));
        // The question count is waited for. After it, the message count must read 3 and the pcount
        // view must be hidden rather than show a number.
        waitUntil(() -> "2".equals(((TextView) home.findViewById(R.id.qcount_tv)).getText().toString()));
        assertTrue(backend.await("teachermessagescount", 0).query.contains("userid=" + userId));
        assertEquals("3", ((TextView) home.findViewById(R.id.msgcount_tv)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.pcount_tv).getVisibility());

        // The view ids do not match the screens they open. The assertions below record the actual
        // mapping from each entry to its screen.
        home.findViewById(R.id.teacher_history_rl).performClick();
        assertStarts(TeacherClassActivity.class, next(home));
        home.findViewById(R.id.teacher_collection_rl).performClick();
        assertStarts(TeacherStudentActivity.class, next(home));
        home.findViewById(R.id.teacher_history_schedule).performClick();
        Intent schedule = next(home);
        assertStarts(TeacherStudentScheduleActivity.class, schedule);
        // The schedule screen gets the teacher id already encrypted, not the plain t1.
        assertEquals(userId, schedule.getStringExtra("userId"));
        home.findViewById(R.id.teacher_schedule_rl).performClick();
        Intent news = next(home);
        assertStarts(TeacherNewsActivity.class, news);
        // The message screen gets the plain id, the display name and the "sended_news" sign.
        assertEquals("t1", news.getStringExtra("teacherId"));
        assertEquals("Ms Wang", news.getStringExtra("teacherName"));
        assertEquals("sended_news", news.getStringExtra("sign"));
        home.findViewById(R.id.teacher_notes_rl).performClick();
        assertStarts(TeacherAnswerActivity.class, next(home));
        home.findViewById(R.id.teacher_base_iv).performClick();
        assertStarts(TeacherBaseInfoActivity.class, next(home));
    }

    @Test
    public void aPhotoTakenForTheAvatarIsCroppedAndUploaded() throws Exception {
        serve("teachercentre");
        // The record as a server that escapes slashes writes it.
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"t1\",\"isTeacher\":\"1\",\"headImage\":\"upload\\/t1.png\"}}");
        HomeActivity home = teacherTab();
        home.findViewById(R.id.teacher_photo_iv).performClick();
        // Chooses the camera option in the photo dialog, which must start an image-capture intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
        Intent camera = next(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A successful camera result must lead straight on to the crop screen.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = next(home);
        assertStarts(CropImageUI.class, crop);

        // A three-byte temporary file is handed back as the crop result. The upload is checked
        // only by its file name.
        File photo = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[] {1, 2, 3});
        out.close();
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", photo.getPath()));
        BackendStub.Request upload = backend.await("uploduserimage", 30000);
        assertEquals("POST", upload.method);
        assertEquals(DesCipher.encrypt("t1", "CHANGEME"), upload.form.get("userid"));
        // oldpath is the stored headImage sent URL-encoded. The JSON escape in upload\/t1.png
        // reads as upload/t1.png, and the slash then encodes to %2F.
        assertEquals("upload%2Ft1.png", upload.form.get("oldpath"));
        // The data field carries the cropped file's name.
        assertEquals(photo.getName(), upload.form.get("data"));
        waitUntil(() -> toast().equals("头像上传成功！"));
        // The new head path from the reply replaces the old one in the stored user record.
        assertEquals("upload/t1-new.png", prefs.getUserInfoList().get(0).getHeadPath());
    }

    @Test
    public void aFirstAvatarIsKeptForATeacherWhoHadNone() throws Exception {
        serve("teachercentre");
        // An empty headImage means there is no old picture. The upload must still succeed and its
        // new path must be kept.
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"t1\",\"isTeacher\":\"1\",\"headImage\":\"\"}}");
        HomeActivity home = teacherTab();
        home.findViewById(R.id.teacher_photo_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
        shadowOf(home).receiveResult(next(home), Activity.RESULT_OK, new Intent());
        File photo = File.createTempFile("avatar", ".png");
        shadowOf(home).receiveResult(next(home), Activity.RESULT_OK, new Intent().putExtra("cropImagePath", photo.getPath()));
        waitUntil(() -> toast().equals("头像上传成功！"));
        assertEquals("upload/t1-new.png", prefs.getUserInfoList().get(0).getHeadPath());
    }

    @Test
    public void classesListOpensTheClassDetailsAndItsStudents() throws Exception {
        serve("teachercentre");
        // The class screens read the stored teacher detail, so it is saved before the activity is
        // built.
        prefs.saveTeacherDInfo(TEACHER_JSON);
        final TeacherClassActivity classes = Robolectric.buildActivity(TeacherClassActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) classes.findViewById(R.id.tc_lv);
        // Waits until a row holding the count view is shown, which means the list has loaded and
        // been laid out.
        waitUntil(() -> row(list, R.id.tcl_num_tv) != null);
        assertTrue(backend.await("getClassInfoByTeacher", 0).query.endsWith(
                "userID=" + DesCipher.encrypt("t1", "YOUR_KEY") + "&typeID=-1&status=3"));
        List<String> shown = texts(classes);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Piano basics  Grade 3", "Music", "正开课程", "12人")));

        // Tapping the row opens the class details with systemID s1.
        click(list, R.id.tcl_num_tv);
        Intent open = next(classes);
        assertStarts(TeacherClassDetailsActivity.class, open);
        assertEquals("s1", open.getStringExtra("systemID"));
        final TeacherClassDetailsActivity details = Robolectric.buildActivity(TeacherClassDetailsActivity.class, open).setup().get();
        // Details are loaded by a separate request, so the test waits for a served lesson title
        // before reading the other texts.
        waitUntil(() -> texts(details).contains("Scales and chords"));
        assertTrue(backend.await("getClassDetailBySystem", 0).query.endsWith("&systemid=s1"));
        shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Piano basics", "￥300", "12人",
                "Star Music School", "Room 5, 1 Music Road", "20课时", "共2条", "共1条", "Ms Wang", "正开课")));

        // Clicking the count view inside the row, rather than the row itself, opens the student
        // list for that class.
        row(list, R.id.tcl_num_tv).findViewById(R.id.tcl_num_tv).performClick();
        Intent students = next(classes);
        assertStarts(TeacherStudentDetailActivity.class, students);
        final TeacherStudentDetailActivity detail = Robolectric.buildActivity(TeacherStudentDetailActivity.class, students).setup().get();
        waitUntil(() -> texts(detail).contains("Han Mei"));
        assertTrue(backend.await("getStudentBySystem", 0).query.endsWith("&systemid=s1"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("13700000002", "女")));
        // The list holds two rows besides the students, so subtracting 2 leaves the two served
        // students.
        assertEquals(2, rows((ListView) detail.findViewById(R.id.ts_lv)) - 2);
    }

    @Test
    public void aTypePickWhoseTypesCannotLoadClosesItsLoadingDialog() throws Exception {
        // The loading dialog from the first load must close before the type button is pressed, so
        // the last wait concerns only the dialog the type request opens.
        serve("teachercentre"); // no getType data: the types request fails
        final TeacherClassActivity classes = Robolectric.buildActivity(TeacherClassActivity.class, new Intent()).setup().get();
        waitUntil(() -> !classes.loadingDialog.isShowing());
        classes.findViewById(R.id.tc_type_btn).performClick();
        // The getType request must actually be made. After it fails, its loading dialog must still
        // close.
        assertNotNull(backend.await("getType", 30000));
        waitUntil(() -> !classes.loadingDialog.isShowing());
    }

    @Test
    public void studentsAreListedAndSearchedByName() throws Exception {
        serve("teachercentre");
        final TeacherStudentActivity activity = Robolectric.buildActivity(TeacherStudentActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("Li Lei"));
        // The student calls use a different key from the class list calls, so the expected id is
        // encrypted with that key.
        String userId = DesCipher.encrypt("t1", "YOUR_DES_KEY");
        assertTrue(backend.await("getTeacherStudents", 0).query.endsWith(
                "userID=" + userId + "&status=3&system=-1&keyword=&pages=1&lines=20"));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("13700000003", "地址：2 Park Street", "2024-03-02 10:00:00")));

        ((EditText) activity.findViewById(R.id.ts_search_et)).setText("Li");
        activity.findViewById(R.id.ts_search_btn).performClick();
        // Scans every recorded request instead of using await, because the first
        // getTeacherStudents call with an empty keyword is already recorded and must not satisfy
        // the wait.
        waitUntil(() -> {
            for (BackendStub.Request r : backend.requests()) {
                if ("getTeacherStudents".equals(r.action) && r.query.contains("&keyword=Li&pages=1")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void selectAllAddressesStudentsBelowTheScreen() throws Exception {
        serve("teachercentre-many");
        // Builds the expected smsto: address for 30 numbers, 13800000000 to 13800000029, joined by
        // commas with none after the last. For example, i = 7 gives 13800000007.
        String all = "smsto:";
        for (int i = 0; i < 30; i++) {
            all += String.format("138000000%02d", i) + (i < 29 ? "," : "");
        }
        final TeacherStudentActivity students = Robolectric.buildActivity(TeacherStudentActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(students).contains("Student 0"));
        // Select-all must include students whose rows were never drawn, so all 30 numbers reach
        // the message intent.
        students.findViewById(R.id.select_all).performClick();
        students.findViewById(R.id.send_message).performClick();
        assertEquals(all, next(students).getData().toString());

        // The student detail screen is opened for class s1 with type 1, and its select-all must
        // give the same 30 numbers.
        Intent intent = new Intent().putExtra("type", "1").putExtra("systemid", "s1");
        final TeacherStudentDetailActivity detail = Robolectric.buildActivity(TeacherStudentDetailActivity.class, intent).setup().get();
        waitUntil(() -> texts(detail).contains("Student 0"));
        detail.findViewById(R.id.select_all).performClick();
        detail.findViewById(R.id.send_message).performClick();
        assertEquals(all, next(detail).getData().toString());
    }

    @Test
    public void scheduleOpensALessonWhoseNoteIsSent() throws Exception {
        serve("teachercentre");
        // The schedule takes the teacher id already encrypted, and the request must send it
        // unchanged as teacherid.
        final TeacherStudentScheduleActivity schedule = Robolectric.buildActivity(TeacherStudentScheduleActivity.class,
                new Intent().putExtra("userId", DesCipher.encrypt("t1", "CHANGEME"))).setup().get();
        waitUntil(() -> texts(schedule).contains("Grade 3 Piano basics"));
        assertTrue(backend.await("getTeacherSchedule", 0).query.endsWith("teacherid=" + DesCipher.encrypt("t1", "CHANGEME")));
        assertTrue(texts(schedule).contains("09:00"));

        ListView list = (ListView) schedule.findViewById(R.id.schedule_lv);
        // Clicks position 1, passing the shown child at that index as the row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = next(schedule);
        assertStarts(TeacherScheduleDetailsActivity.class, open);
        TeacherScheduleDetailsActivity details = Robolectric.buildActivity(TeacherScheduleDetailsActivity.class, open).setup().get();
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Grade 3", "Star Music School", "Piano basics",
                "Ms Wang", "2024/03/10", "09:00:00-10:00:00", "Room 5")));

        details.findViewById(R.id.scheduled_note_ll).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        // An empty note is refused with a toast and nothing is sent.
        note.findViewById(R.id.commit).performClick();
        assertEquals("内容不能为空！", toast());
        ((EditText) note.findViewById(R.id.note_content)).setText("Practise scales");
        note.findViewById(R.id.commit).performClick();
        BackendStub.Request sent = backend.await("addClassNote", 30000);
        // The note carries the class s1, the plus-encoded content and the lesson's date as
        // targetTime.
        assertTrue(sent.query, sent.query.contains("&systemid=s1&content=Practise+scales&targetTime=2024-03-10"));
        waitUntil(() -> toast().equals("提交成功"));
        // The note dialog closes after a successful submit.
        assertFalse(note.isShowing());
    }

    @Test
    public void aLessonAddedOnAnEarlierDayIsListedFirstOnReturn() throws Exception {
        serve("teachercentre");
        ActivityController<TeacherStudentScheduleActivity> schedule = Robolectric.buildActivity(TeacherStudentScheduleActivity.class,
                new Intent().putExtra("userId", DesCipher.encrypt("t1", "CHANGEME"))).setup();
        final ListView list = (ListView) schedule.get().findViewById(R.id.schedule_lv);
        // Two lessons are listed before the data set is swapped.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        backend.stop();
        serve("teachercentre-added");
        // Pausing and resuming makes the screen load again from the new data set, which adds two
        // lessons.
        schedule.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // The first item must start with the earlier date 2024-03-09, so lessons are ordered by
        // date and not by the order they were added.
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("2024-03-09"));
    }

    @Test
    public void theLessonDateWheelStartsOnToday() throws Exception {
        serve("teachercentre");
        TeacherStudentScheduleActivity schedule = Robolectric.buildActivity(TeacherStudentScheduleActivity.class, new Intent()).setup().get();
        schedule.findViewById(R.id.schedule_add_iv).performClick();
        AddStudentScheduledActivity activity = Robolectric.buildActivity(AddStudentScheduledActivity.class, next(schedule)).setup().get();
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Builds the expected prefix: the month is not padded, the day is padded to two digits,
        // and a space follows. For example, 5 March 2024 gives "2024-3-05 ".
        String today = now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1) + "-"
                + String.format("%02d", now.get(java.util.Calendar.DATE)) + " ";
        // The label shown is read from the activity's public label array at the wheel's current
        // index.
        String shown = activity.dateFullLabels[activity.dateWheel.getCurrentItem()];
        assertTrue(shown, shown.startsWith(today));
    }

    @Test
    public void aLessonTimePickedOnTheWheelsIsAddedToTheTeachersClass() throws Exception {
        serve("teachercentre");
        TeacherStudentScheduleActivity schedule = Robolectric.buildActivity(TeacherStudentScheduleActivity.class, new Intent()).setup().get();
        schedule.findViewById(R.id.schedule_add_iv).performClick();
        Intent add = next(schedule);
        assertStarts(AddStudentScheduledActivity.class, add);
        final AddStudentScheduledActivity activity = Robolectric.buildActivity(AddStudentScheduledActivity.class, add).setup().get();
        waitUntil(() -> activity.teacherClassAdapter != null);
        activity.findViewById(R.id.as_add_iv).performClick();
        // Adding before any class has been chosen is refused with a toast.
        assertEquals("请选择要添加的课程!", toast());

        activity.findViewById(R.id.add_schedule_name).performClick();
        // The same dialog list first shows the teacher's classes. Picking one loads that class's
        // detail and swaps in classAdapter with its time slots.
        final ListView classes = activity.dialogList;
        assertEquals(1, rows(classes));
        classes.performItemClick(null, 0, 0);
        // The wait needs both the loaded time slots and the swapped adapter, since the detail
        // arrives in its own request.
        waitUntil(() -> activity.timeSlots != null && classes.getAdapter() == activity.classAdapter);
        assertTrue(backend.await("classdetail", 0).query.contains("classid=" + DesCipher.encrypt("c1", "YOUR_DES_KEY")));
        assertEquals(1, rows(classes));
        classes.performItemClick(null, 0, 0);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Piano basics", "Star Music School", "Grade 3",
                "Ms Wang", "Room 5")));

        // Tapping the date row adds the wheels' current date and time as one selected time.
        activity.findViewById(R.id.adds_date_ll).performClick();
        idle();
        assertEquals(1, activity.selectedTimes.size());
        String picked = (String) activity.selectedTimes.get(0);
        // The times are confirmed with done before add sends them.
        activity.findViewById(R.id.as_done_iv).performClick();
        activity.findViewById(R.id.as_add_iv).performClick();
        BackendStub.Request sent = backend.await("addTeacherScheduletime", 30000);
        JSONObject json = new JSONObject(sent.form.get("json"));
        // The JSON carries the class id as the URL-decoded form of its encrypted value, not the
        // encoded query form.
        assertEquals(URLDecoder.decode(DesCipher.encrypt("s1", "YOUR_DES_KEY"), "utf-8"), json.getString("systemid"));
        JSONObject time = json.getJSONArray("times").getJSONObject(0);
        // The picked entry is the date label, a space and the time, and it must start with the
        // date sent for that time.
        assertEquals(picked, activity.dateFullLabels[activity.dateWheel.getCurrentItem()] + " " + time.getString("time"));
        assertTrue(picked.startsWith(time.getString("date") + " "));
        waitUntil(() -> toast().equals("添加成功!"));
        // After a successful add, the selected times are cleared.
        assertEquals(0, activity.selectedTimes.size());
    }

    /** Picks the first class, then its first grade, in the write-again screen's dialogs. */
    private static void pickTheFirstGrade(final TeacherNewsWriteActivity writer) throws Exception {
        // Opens the recipient picker. Its first entry leads to the class dialog.
        writer.findViewById(R.id.tw_add_iv).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> writer.classDialog.isShowing());
        ((ListView) writer.classDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        // Waits for the grade dialog to show exactly one grade row before ticking it.
        waitUntil(() -> writer.gradeDialog.isShowing() && writer.gradeListView.getChildCount() == 1);
        ((CheckBox) writer.gradeListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
        writer.gradeDialog.findViewById(R.id.commit_iv).performClick();
    }

    @Test
    public void sentMessageIsShownAndWrittenAgainToAChosenClass() throws Exception {
        serve("teachercentre");
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        // The list shows the content with four leading spaces, so the text is matched with them.
        waitUntil(() -> texts(news).contains("    No class on Friday"));
        assertTrue(backend.await("getMessagesByType", 0).query.contains(
                "targetID=" + DesCipher.encrypt("t1", "YOUR_KEY") + "&messageType=2&pages=1&lines=20"));
        // Recipient names are cut to two and followed by an ellipsis.
        assertTrue(texts(news).contains("Han Mei;Li Lei..."));

        ListView list = (ListView) news.findViewById(R.id.news_lv);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = next(news);
        assertStarts(TeacherNewsDetailsActivity.class, open);
        TeacherNewsDetailsActivity details = Robolectric.buildActivity(TeacherNewsDetailsActivity.class, open).setup().get();
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("Han Mei;Li Lei", "No class on Friday", "2024-03-08 18:30")));

        details.findViewById(R.id.edit_iv).performClick();
        Intent write = next(details);
        assertStarts(TeacherNewsWriteActivity.class, write);
        final TeacherNewsWriteActivity writer = Robolectric.buildActivity(TeacherNewsWriteActivity.class, write).setup().get();
        assertEquals("No class on Friday", writer.contentEt.getText().toString());
        assertEquals("122", writer.inputNumTv.getText().toString());
        writer.findViewById(R.id.send_btn).performClick();
        // Sending without any recipient is refused with a toast.
        assertEquals("请选择收件人！", toast());

        writer.findViewById(R.id.tw_add_iv).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> writer.classDialog != null && writer.classDialog.isShowing());
        // Class and grade lookups send the plain teacher id t1, not an encrypted one.
        assertTrue(backend.await("getClassByStatus", 0).query.endsWith("teacherid=t1&agencyid=-1&status=1"));
        ((ListView) writer.classDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> writer.gradeDialog != null && writer.gradeDialog.isShowing() && writer.gradeListView.getChildCount() == 1);
        assertTrue(backend.await("getSystemByClass", 0).query.endsWith("classid=c1&status=1&teacherid=t1"));
        ((CheckBox) writer.gradeListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
        writer.gradeDialog.findViewById(R.id.commit_iv).performClick();
        // A ticked grade shows as its name followed by a semicolon.
        assertEquals("Grade 3;", writer.recipientEt.getText().toString());

        // After clear_up, picking the same grade again gives "Grade 3;" once and not twice.
        writer.findViewById(R.id.clear_up).performClick();
        pickTheFirstGrade(writer);
        assertEquals("Grade 3;", writer.recipientEt.getText().toString());

        // Saving a draft also clears the recipients, so they must be picked again.
        writer.findViewById(R.id.draft_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        assertEquals("", writer.recipientEt.getText().toString());
        pickTheFirstGrade(writer);
        assertEquals("Grade 3;", writer.recipientEt.getText().toString());

        writer.contentEt.setText("Bring the new book");
        writer.findViewById(R.id.send_btn).performClick();
        BackendStub.Request sent = backend.await("addMessage", 30000);
        // A grade recipient is sent as system s1, with userInfo -1 for no single students.
        assertTrue(sent.query, sent.query.endsWith("targetID=" + DesCipher.encrypt("t1", "YOUR_KEY")
                + "&content=Bring+the+new+book&status=1&userInfo=-1&messageType=2&userCount=0&system=s1"));
        // A sent message closes the writer and also the details screen it was opened from.
        waitUntil(() -> writer.isFinishing());
        assertEquals("消息发送成功!", toast());
        assertTrue(details.isFinishing());
    }

    @Test
    public void theSentListIsShownOnceAfterATabTapOrASend() throws Exception {
        serve("teachercentre");
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        waitUntil(() -> texts(news).contains("    No class on Friday"));
        // Two sent messages are shown at first.
        assertEquals(2, rows(news, R.id.news_lv));
        news.findViewById(R.id.new_rl).performClick();
        news.findViewById(R.id.send_rl).performClick();
        // Switching to the new tab and back must load the list exactly once more and still show
        // two rows, not duplicates.
        waitUntil(() -> count("getMessagesByType") == 2 && !news.loadingDialog.isShowing());
        assertEquals(2, rows(news, R.id.news_lv));

        news.findViewById(R.id.new_rl).performClick();
        // A send from the new tab reloads the sent list one more time. It is still two rows,
        // because the served data does not change.
        pick(news, false);
        news.contentEt.setText("Bring the new book");
        news.findViewById(R.id.drafen_btn).performClick();
        waitUntil(() -> count("getMessagesByType") == 3 && !news.loadingDialog.isShowing());
        assertEquals(1, count("addMessage"));
        assertEquals(2, rows(news, R.id.news_lv));
    }

    @Test
    public void aSentMessageIsDeletedFromTheList() throws Exception {
        serve("teachercentre");
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        waitUntil(() -> texts(news).contains("    Exam on Monday"));
        ListView list = (ListView) news.findViewById(R.id.news_lv);
        // Calls the long-click listener directly with the row at position 2, which opens the
        // delete dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 2);
        news.deleteDialog.findViewById(R.id.delete).performClick();
        assertTrue(backend.await("deleteMessageByID", 30000).query.endsWith("messageID=m2"));
        waitUntil(() -> toast().equals("删除记录成功！"));
        // Only m1 remains after m2 is removed from the activity's list.
        assertEquals(1, news.sendedList.size());
        assertEquals("m1", ((NewsBean) news.sendedList.get(0)).getId());
    }

    @Test
    public void aDeleteKeepsTheNextPageOfSentMessagesToLoad() throws Exception {
        serve("agencynews-paging"); // a full page of 20 sent messages
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        // A full page of 20 messages is served.
        waitUntil(() -> news.sendedList != null && news.sendedList.size() == 20);
        final ListView list = (ListView) news.findViewById(R.id.news_lv);
        // The long-click here passes a null view, so the handler must find the message by its
        // position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 5, 5);
        news.deleteDialog.findViewById(R.id.delete).performClick();
        assertTrue(backend.await("deleteMessageByID", 30000).query.endsWith("messageID=n5"));
        waitUntil(() -> toast().equals("删除记录成功！"));
        assertEquals(19, news.sendedList.size());
        // After n5 goes, n6 moves up to index 4 and 19 remain.
        assertEquals("n6", ((NewsBean) news.sendedList.get(4)).getId());

        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        waitUntil(() -> count("getMessagesByType") == 2);
        assertTrue(last("getMessagesByType").query, last("getMessagesByType").query.contains("&pages=2&"));
    }

    @Test
    public void aMessageWrittenAgainGoesToTwoStudentsPickedInAClass() throws Exception {
        serve("teachercentre");
        // A bean built by hand is passed in, so the details screen needs no request to show it.
        NewsBean bean = new NewsBean();
        bean.setContent("No class on Friday");
        bean.setAddTime("2024-03-08 18:30:00");
        TeacherNewsDetailsActivity details = Robolectric.buildActivity(TeacherNewsDetailsActivity.class, new Intent()
                .putExtra("newsBean", bean).putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang")).setup().get();
        details.findViewById(R.id.edit_iv).performClick();
        final TeacherNewsWriteActivity writer = Robolectric.buildActivity(TeacherNewsWriteActivity.class, next(details)).setup().get();

        writer.findViewById(R.id.tw_add_iv).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> writer.classDialog != null && writer.classDialog.isShowing());
        ((ListView) writer.classDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> writer.gradeDialog != null && writer.gradeDialog.isShowing() && writer.gradeListView.getChildCount() == 1);
        // An item click on the grade, unlike ticking its box, opens the student dialog for that
        // class.
        writer.gradeListView.performItemClick(writer.gradeListView.getChildAt(0), 0, 0);
        waitUntil(() -> writer.studentDialog != null && writer.studentDialog.isShowing() && writer.studentListView.getChildCount() == 2);
        assertEquals(1, count("getStudentBySystem"));
        // The student lookup is made once, with the plain system id.
        assertEquals("getStudentBySystem&systemid=s1", backend.await("getStudentBySystem", 0).query);
        // Confirming with no student ticked is refused, and the student dialog stays open.
        writer.studentDialog.findViewById(R.id.commit_iv).performClick();
        assertEquals("你还没选择要发送信息的学员！", toast());
        assertTrue(writer.studentDialog.isShowing());

        for (int i = 0; i < 2; i++) {
            ((CheckBox) writer.studentListView.getChildAt(i).findViewById(R.id.atnl_cb)).setChecked(true);
        }
        writer.studentDialog.findViewById(R.id.commit_iv).performClick();
        // Two picked students show as the first name and a cut second name followed by an
        // ellipsis.
        assertEquals("Han Mei;L...", writer.recipientEt.getText().toString());
        assertFalse(writer.studentDialog.isShowing() || writer.gradeDialog.isShowing() || writer.classDialog.isShowing());

        writer.findViewById(R.id.send_btn).performClick();
        BackendStub.Request sent = backend.await("addMessage", 30000);
        // Picked students are sent as userInfo u11;u12, with system -1 for no whole grade.
        assertTrue(sent.query, sent.query.endsWith("targetID=" + DesCipher.encrypt("t1", "YOUR_KEY")
                + "&content=No+class+on+Friday&status=1&userInfo=u11;u12&messageType=2&userCount=0&system=-1"));
        waitUntil(() -> writer.isFinishing());
        assertEquals("消息发送成功!", toast());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aNewMessageNeedsRecipientsAndCanBeKeptAsDraft() throws Exception {
        serve("teachercentre");
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        news.findViewById(R.id.new_rl).performClick();
        assertEquals(View.VISIBLE, news.findViewById(R.id.new_ll).getVisibility());
        news.contentEt.setText("Concert on Sunday");
        // On this screen drafen_btn sends and sendn_btn saves a draft. Sending with no recipient
        // is refused, and a 300 ms await finds no addMessage.
        news.findViewById(R.id.drafen_btn).performClick();
        assertEquals("请选择发送对象!", toast());
        assertEquals(null, backend.await("addMessage", 300));

        news.findViewById(R.id.sendn_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        // The first draft is stored as JSON holding its content.
        assertTrue(prefs.getDraft(), prefs.getDraft().contains("\"content\":\"Concert on Sunday\""));

        ShadowToast.reset();
        // A content with double quotes must still leave the stored drafts readable: two drafts
        // read back.
        news.contentEt.setText("Bring \"Book 2\"");
        news.findViewById(R.id.sendn_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        assertEquals(2, new ApiClient().parseMessagesReverse(prefs.getDraft()).size());

        ShadowToast.reset();
        news.contentEt.setText("Exam on Monday");
        news.findViewById(R.id.sendn_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        ShadowToast.reset();
        // A draft saved from the writer screen goes to the same store as the drafts saved on the
        // message screen.
        TeacherNewsWriteActivity writer = Robolectric.buildActivity(TeacherNewsWriteActivity.class, new Intent()
                .putExtra("content", "Tuning on Tuesday").putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang")).setup().get();
        writer.findViewById(R.id.draft_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        news.findViewById(R.id.draft_rl).performClick();
        waitUntil(() -> rows(news, R.id.draft_lv) == 4);
        ListView drafts = (ListView) news.findViewById(R.id.draft_lv);
        String shown = "";
        // Items are read past the header rows, so index 0 is the first draft.
        for (int i = 0; i < 4; i++) {
            shown += ((NewsBean) drafts.getAdapter().getItem(drafts.getHeaderViewsCount() + i)).getContent() + ";";
        }
        // Drafts are listed newest first.
        assertEquals("Tuning on Tuesday;Exam on Monday;Bring \"Book 2\";Concert on Sunday;", shown);
    }

    @Test
    public void studentsTickedAtBothEndsOfALongListAreBothPicked() throws Exception {
        serve("teachercentre");
        java.util.ArrayList students = thirtyStudents();
        TeacherNewsWriteActivity writer = Robolectric.buildActivity(TeacherNewsWriteActivity.class, new Intent()
                .putExtra("content", "Tuning on Tuesday").putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang")).setup().get();
        // The student list is set directly and the dialog opened without the backend. The two
        // screens share these field and method names.
        writer.students = students;
        writer.showStudentDialog(students);
        tickFirstAndLast(writer.studentListView, writer.studentDialog);
        // The ids are collected in list order, each followed by a semicolon, including the one
        // ticked at the far end of the list.
        assertEquals("u0;u29;", writer.selectedUserIds);

        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        news.students = students;
        news.showStudentDialog(students);
        tickFirstAndLast(news.studentListView, news.studentDialog);
        assertEquals("u0;u29;", news.selectedUserIds);
    }

    /** On the new-message tab, picks Grade 3 of the first class, or opens it and picks its first student. */
    private static void pick(final TeacherNewsActivity news, boolean student) throws Exception {
        // Item 0 of the area dialog opens the class dialog, whose item 0 opens the grade list.
        news.findViewById(R.id.tn_add_iv).performClick();
        ((ListView) news.areaDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> news.classDialog != null && news.classDialog.isShowing());
        ((ListView) news.classDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        // classListView2 holds the grades. A single row is waited for before it is ticked or
        // opened.
        waitUntil(() -> news.gradeDialog != null && news.gradeDialog.isShowing() && news.classListView2.getChildCount() == 1);
        if (!student) {
            ((CheckBox) news.classListView2.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
            news.gradeDialog.findViewById(R.id.commit_iv).performClick();
            return;
        }
        // Opening the grade instead of ticking it leads to its two students, and the first of them
        // is ticked.
        news.classListView2.performItemClick(news.classListView2.getChildAt(0), 0, 0);
        waitUntil(() -> news.studentDialog != null && news.studentDialog.isShowing() && news.studentListView.getChildCount() == 2);
        ((CheckBox) news.studentListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
        news.studentDialog.findViewById(R.id.commit_iv).performClick();
    }

    /**
     * Checks the recipient label, sends a fixed content and waits until exactly one more
     * addMessage is recorded and the title is back to the list title. It then checks the query's
     * ending and reopens the new tab for the next round. The count is taken before the click, so
     * earlier sends cannot satisfy the wait.
     */
    private void sendTo(final TeacherNewsActivity news, String recipients, String query) throws Exception {
        assertEquals(recipients, news.recipientEt.getText().toString());
        final int sent = count("addMessage");
        news.contentEt.setText("Bring the new book");
        news.findViewById(R.id.drafen_btn).performClick();
        waitUntil(() -> count("addMessage") == sent + 1 && news.titleTv.getText().toString().equals("消息管理"));
        assertTrue(last("addMessage").query, last("addMessage").query.endsWith(query));
        news.findViewById(R.id.new_rl).performClick();
    }

    @Test
    public void recipientsSentKeptInADraftOrClearedDoNotGetTheNextMessage() throws Exception {
        serve("teachercentre");
        Intent intent = new Intent().putExtra("teacherId", "t1").putExtra("teacherName", "Ms Wang").putExtra("sign", "sended_news");
        final TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class, intent).setup().get();
        waitUntil(() -> texts(news).contains("    No class on Friday"));
        news.findViewById(R.id.new_rl).performClick();
        pick(news, false);
        // After a grade send, a student-only pick must send userInfo u11 and system -1, so the
        // grade from the earlier send is not kept.
        sendTo(news, "Grade 3;", "&userInfo=-1&messageType=2&userCount=0&system=s1");
        pick(news, true);
        sendTo(news, "Han Mei;", "&userInfo=u11&messageType=2&userCount=0&system=-1");

        pick(news, false);
        news.contentEt.setText("Concert on Sunday");
        news.findViewById(R.id.sendn_btn).performClick();
        waitUntil(() -> toast().equals("保存草稿成功！"));
        // Saving a draft clears the recipients, so the next send goes only to the student picked
        // afterwards.
        assertEquals("", news.recipientEt.getText().toString());
        pick(news, true);
        sendTo(news, "Han Mei;", "&userInfo=u11&messageType=2&userCount=0&system=-1");

        pick(news, false);
        // Cancel also clears the picked grade.
        news.findViewById(R.id.cancle).performClick();
        assertEquals("", news.recipientEt.getText().toString());
        pick(news, true);
        sendTo(news, "Han Mei;", "&userInfo=u11&messageType=2&userCount=0&system=-1");

        pick(news, false);
        // Leaving the new tab and returning also clears the picked recipients.
        news.findViewById(R.id.send_rl).performClick();
        news.findViewById(R.id.new_rl).performClick();
        assertEquals("", news.recipientEt.getText().toString());
        pick(news, true);
        sendTo(news, "Han Mei;", "&userInfo=u11&messageType=2&userCount=0&system=-1");
    }

    @Test
    public void unansweredQuestionIsAnswered() throws Exception {
        serve("teachercentre");
        final TeacherAnswerActivity activity = Robolectric.buildActivity(TeacherAnswerActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("Can my daughter start at five?"));
        // Unanswered questions are asked for with type 0, not private, page 1 and 20 lines.
        assertTrue(backend.await("getNoAnswer", 0).query.endsWith(
                "targetID=" + DesCipher.encrypt("t1", "YOUR_KEY") + "&type=0&isPrivate=0&pages=1&lines=20"));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("Anna", "2024-03-05 08:00", "0")));
        waitUntil(() -> activity.overList != null);
        // Keeps the answered list's current adapter, so the wait at the end can see it replaced.
        final Object firstAnswered = activity.overAdapter;

        ListView list = (ListView) activity.findViewById(R.id.ta_answer_lv);
        View question = row(list, R.id.ql_answer_iv);
        question.findViewById(R.id.ql_answer_iv).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Anna", ((TextView) reply.findViewById(R.id.asked_name_tv)).getText().toString());
        reply.findViewById(R.id.commit_question_iv).performClick();
        // An empty answer is refused with a toast before anything is sent.
        assertEquals("内容不能为空！", toast());
        ((EditText) reply.findViewById(R.id.ask_content_et)).setText("Yes, from five");
        reply.findViewById(R.id.commit_question_iv).performClick();
        BackendStub.Request sent = backend.await("addQuesAnswer", 30000);
        // The answer is sent form-encoded: the comma becomes %2C and the spaces become plus signs.
        assertTrue(sent.query, sent.query.endsWith("&fromID=u100&quesID=q2&userType=1&answerType=1&content=Yes%2C+from+five"));
        waitUntil(() -> toast().equals("提交成功！"));
        ListView replies = (ListView) question.findViewById(R.id.ql_answer_lv);
        // The new answer appears first in that question's own reply list.
        assertEquals("Yes, from five", ((Answer) replies.getAdapter().getItem(0)).getContent());
        waitUntil(() -> activity.findViewById(R.id.ta_over_lv).getVisibility() == View.VISIBLE);
        assertFalse(reply.isShowing());
        waitUntil(() -> activity.overAdapter != firstAnswered);
        // The answered list is rebuilt and then holds one question.
        assertEquals(1, activity.overList.size());
    }

    @Test
    public void profileShowsTheStoredTeacherAndSavesTheEdits() throws Exception {
        serve("teachercentre");
        prefs.saveTeacherDInfo(TEACHER_JSON);
        // The profile is filled from the stored teacher detail without waiting for any request.
        TeacherBaseInfoActivity activity = Robolectric.buildActivity(TeacherBaseInfoActivity.class, new Intent()).setup().get();
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Wang Fang", "Senior piano teacher",
                "1 Music Road", "wang@example.com", "13900000000", "女", "Star Music School")));

        ((EditText) activity.findViewById(R.id.tb_address)).setText("9 River Road");
        activity.findViewById(R.id.tb_save).performClick();
        BackendStub.Request sent = backend.await("updateTeacherByID", 30000);
        // Edited fields go in a fixed order, with the @ in the email encoded as %40.
        assertTrue(sent.query, sent.query.endsWith("userid=" + DesCipher.encrypt("t1", "YOUR_KEY")
                + "&titles=Senior+piano+teacher&address=9+River+Road&email=wang%40example.com&mobile=13900000000"));
        waitUntil(() -> toast().equals("保存成功！"));
    }

    @Test
    public void aProfileThatCannotLoadOffersReloadAndAFailedSaveIsShown() throws Exception {
        serve("teachercentre-fail");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) home.findViewById(R.id.mine_rb)).setChecked(true);
        // When the teacher data cannot load, the tab shows its reload view and hides the centre
        // content.
        waitUntil(() -> home.findViewById(R.id.teacher_center_reload).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.teacher_center_ll).getVisibility());

        prefs.saveTeacherDInfo(TEACHER_JSON);
        TeacherBaseInfoActivity activity = Robolectric.buildActivity(TeacherBaseInfoActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.tb_save).performClick();
        // A failed save is reported with its own toast.
        waitUntil(() -> toast().equals("保存失败，请稍后再试！"));
    }
}
