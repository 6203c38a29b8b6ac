/*
 * Exercises the agency messaging screens: the sent list with its paging, a message's detail, the
 * editor that resends or drafts, and the new-message tab inside the list screen. Each test serves
 * a fixture set, drives clicks, and then checks the addMessage or getMessagesByType queries the
 * stub recorded, along with the toast the screen shows. The two pick helpers walk the chained
 * picker dialogs: category, then course, then a class or one of its students. Each dialog is built
 * only after the previous choice, so the helpers wait for it. Recipient text and picked ids are
 * screen state that a send, draft or clear must reset before the next pick.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.model.NewsBean;
import com.peldetra.utils.DesCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agency's messages: the sent list and its next page, a message's details, sending it again edited, and writing a new one or a draft. */
public class AgencyNewsActivityTest extends AppTest {

    /**
     * Opens the list in sent mode and returns only once a message row is showing, so callers can
     * click rows straight away.
     */
    private AgencyNewsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyNewsActivity.class)
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("sign", "sended_news");
        final AgencyNewsActivity activity = Robolectric.buildActivity(AgencyNewsActivity.class, intent).setup().get();
        // The four leading spaces are matched exactly as shown in the list; the detail screen
        // later shows the same content without them.
        waitUntil(() -> texts(activity).contains("    Rescheduled"));
        return activity;
    }

    @Test
    public void listsSentMessagesAndResendsOneEdited() throws Exception {
        serve("agencycenter");
        AgencyNewsActivity activity = open();
        BackendStub.Request load = backend.await("getMessagesByType", 0);
        // The first load asks for messageType 1, page 1, 20 lines, after the encrypted agency id.
        assertTrue(load.query, load.query.contains("targetID=" + DesCipher.encrypt("a1", "YOUR_DES_KEY") + "&messageType=1&pages=1&lines=20"));

        ListView list = (ListView) activity.findViewById(R.id.agn_news_lv);
        // The click goes to position 1, where the fixture's message sits in the adapter.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        AgencyNewsDetailActivity detail = Robolectric.buildActivity(AgencyNewsDetailActivity.class, next).setup().get();
        assertTrue(texts(detail).toString(), texts(detail).contains("Rescheduled") && texts(detail).contains("Tom")
                && texts(detail).contains("2024-05-10 18:00:00"));

        // The edit icon hands the message content to the editor, which the next assertions check.
        detail.findViewById(R.id.edit_iv).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AgencyEditActivity.class.getName(), edit.getComponent().getClassName());
        final AgencyEditActivity editor = Robolectric.buildActivity(AgencyEditActivity.class, edit).setup().get();
        assertEquals("Rescheduled", editor.contentEditText.getText().toString());
        // With no recipient, the send must stop at a toast; await must then return null after its
        // short wait, which shows no addMessage request reached the stub.
        editor.findViewById(R.id.send_iv).performClick();
        assertEquals("请选择收件人!", ShadowToast.getTextOfLatestToast());
        assertNull(backend.await("addMessage", 200));

        editor.recipientEditText.setText("Tom");
        editor.contentEditText.setText("RescheduledToFriday");
        editor.findViewById(R.id.send_iv).performClick();
        // The send completes asynchronously, so the toast is polled before the recorded request is
        // read.
        waitUntil(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request send = backend.await("addMessage", 0);
        // The edited content goes out exactly as typed, with status 1.
        assertTrue(send.query, send.query.contains("targetID=" + DesCipher.encrypt("a1", "YOUR_KEY")
                + "&content=RescheduledToFriday&status=1"));
        // A successful send returns to the list screen in sent mode.
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(AgencyNewsActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("sended_news", sent.getStringExtra("sign"));
    }

    @Test
    public void sendsAMessageWithSpacesAndAnAmpersandWhole() throws Exception {
        serve("agencycenter");
        final AgencyNewsActivity activity = open();
        // new_rl switches the list screen to its new-message tab, where the recipient and content
        // fields are.
        activity.findViewById(R.id.new_rl).performClick();
        activity.recipientEdit.setText("Tom");
        ((EditText) activity.findViewById(R.id.agn_content_et)).setText("Bring books & pens");
        activity.findViewById(R.id.agn_sendn_btn).performClick();
        waitUntil(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request send = backend.await("addMessage", 0);
        // Spaces become + and the ampersand becomes %26, so the ampersand does not split the
        // content into a second parameter.
        assertTrue(send.query, send.query.contains("&content=Bring+books+%26+pens&status=1"));
    }

    /** Picks Grade 3 of the first course, or opens it and picks its first student. */
    private static void pick(final AgencyEditActivity editor, boolean student) throws Exception {
        // Each dialog field stays null until the previous choice creates it, so every wait checks
        // for null as well as isShowing.
        editor.findViewById(R.id.agn_add_iv).performClick();
        ((ListView) editor.categoryDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> editor.courseDialog != null && editor.courseDialog.isShowing());
        ((ListView) editor.courseDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        // The fixture gives one class row; waiting for the child count makes sure that row's view
        // exists before getChildAt.
        waitUntil(() -> editor.classDialog != null && editor.classDialog.isShowing() && editor.classListView.getChildCount() == 1);
        // Ticking the class checkbox and committing picks the whole class; clicking the row
        // instead opens its students.
        if (!student) {
            ((CheckBox) editor.classListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
            editor.classDialog.findViewById(R.id.commit_iv).performClick();
            return;
        }
        editor.classListView.performItemClick(editor.classListView.getChildAt(0), 0, 0);
        // The class has two students, and only the first is ticked.
        waitUntil(() -> editor.studentDialog != null && editor.studentDialog.isShowing() && editor.studentListView.getChildCount() == 2);
        ((CheckBox) editor.studentListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
        editor.studentDialog.findViewById(R.id.commit_iv).performClick();
    }

    /** On the messages screen's new-message tab, picks Grade 3 of the first course. */
    private static void pick(final AgencyNewsActivity news) throws Exception {
        // This follows the same chain as the editor's helper, using the list screen's own dialog,
        // classDialog and gradeDialog fields.
        news.findViewById(R.id.agn_add_iv).performClick();
        ((ListView) news.dialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> news.classDialog != null && news.classDialog.isShowing());
        ((ListView) news.classDialog.findViewById(R.id.city_lv)).performItemClick(null, 0, 0);
        waitUntil(() -> news.gradeDialog != null && news.gradeDialog.isShowing() && news.gradeListView.getChildCount() == 1);
        ((CheckBox) news.gradeListView.getChildAt(0).findViewById(R.id.atnl_cb)).setChecked(true);
        news.gradeDialog.findViewById(R.id.commit_iv).performClick();
    }

    @Test
    public void clearedOrDraftedRecipientsDoNotGetTheNextMessage() throws Exception {
        serve("teachercentre"); // its courses, grades and students stand in for the agency's too
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyEditActivity.class)
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("content", "");
        final AgencyEditActivity editor = Robolectric.buildActivity(AgencyEditActivity.class, intent).setup().get();
        // Picking a class writes its name followed by a semicolon into the recipient field.
        pick(editor, false);
        assertEquals("Grade 3;", editor.recipientEditText.getText().toString());
        // The cancel control must empty the recipient text, and the sends that follow check that
        // the cleared class is not sent as well.
        editor.findViewById(R.id.ag_edit_detail_cancle).performClick();
        assertEquals("", editor.recipientEditText.getText().toString());
        pick(editor, true);
        assertEquals("Han Mei;", editor.recipientEditText.getText().toString());
        editor.contentEditText.setText("Bring your books");
        editor.findViewById(R.id.send_iv).performClick();
        waitUntil(() -> count("addMessage") == 1);
        // Only the student goes out: userInfo holds the picked student id and system is -1, so the
        // cleared class did not linger.
        assertTrue(last("addMessage").query, last("addMessage").query.endsWith("&userInfo=u11&messageType=1&userCount=0&system=-1"));

        waitUntil(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
        pick(editor, false);
        editor.contentEditText.setText("Keep for later");
        // Saving a draft must clear the recipients, just as cancel does.
        editor.findViewById(R.id.drafen_iv).performClick();
        waitUntil(() -> "保存草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", editor.recipientEditText.getText().toString());
        pick(editor, true);
        assertEquals("Han Mei;", editor.recipientEditText.getText().toString());
        editor.contentEditText.setText("Bring your pens");
        editor.findViewById(R.id.send_iv).performClick();
        waitUntil(() -> count("addMessage") == 2);
        // After the draft, the send again carries only the student, not the class picked before
        // the draft.
        assertTrue(last("addMessage").query, last("addMessage").query.endsWith("&userInfo=u11&messageType=1&userCount=0&system=-1"));

        waitUntil(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
        pick(editor, false);
        assertEquals("Grade 3;", editor.recipientEditText.getText().toString());
        editor.contentEditText.setText("Bring your pens");
        editor.findViewById(R.id.send_iv).performClick();
        waitUntil(() -> count("addMessage") == 3);
        // A class alone goes out the other way round: userInfo is -1 and system holds the class
        // id.
        assertTrue(last("addMessage").query, last("addMessage").query.endsWith("&userInfo=-1&messageType=1&userCount=0&system=s1"));

        Intent messages = new Intent(RuntimeEnvironment.getApplication(), AgencyNewsActivity.class)
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("sign", "sended_news");
        final AgencyNewsActivity news = Robolectric.buildActivity(AgencyNewsActivity.class, messages).setup().get();
        news.findViewById(R.id.new_rl).performClick();
        pick(news);
        // clear_up empties the list screen's recipient text; the loop then sends twice, to check
        // that no earlier pick carries over.
        news.findViewById(R.id.clear_up).performClick();
        assertEquals("", news.recipientEdit.getText().toString());
        // The loop counts addMessage requests across the whole test, so it starts at 4, after the
        // editor's three sends.
        for (int sent = 4; sent <= 5; sent++) {
            pick(news);
            assertEquals("Grade 3;", news.recipientEdit.getText().toString());
            news.contentEdit.setText("Bring your books");
            news.findViewById(R.id.agn_sendn_btn).performClick();
            // The loop variable changes, so it is copied into a final local that the lambda can
            // capture.
            final int n = sent;
            // Waiting for the list title as well shows that the screen has left the new-message
            // tab after the send.
            waitUntil(() -> count("addMessage") == n && news.titleView.getText().toString().equals("消息管理"));
            assertTrue(last("addMessage").query, last("addMessage").query.endsWith("&userInfo=-1&messageType=1&userCount=0&system=s1"));
            // Reopens the new-message tab for the next round.
            news.findViewById(R.id.new_rl).performClick();
        }
    }

    @Test
    public void studentsTickedAtBothEndsOfALongListAreBothPicked() throws Exception {
        serve("agencycenter");
        java.util.ArrayList students = thirtyStudents();
        AgencyEditActivity editor = Robolectric.buildActivity(AgencyEditActivity.class, new Intent()
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("content", "")).setup().get();
        editor.studentList = students;
        editor.showStudentDialog(students);
        tickFirstAndLast(editor.studentListView, editor.studentDialog);
        assertEquals("u0;u29;", editor.selectedUserIds);

        // Both screens must report the first and last of the thirty ids, joined with semicolons,
        // after their student dialog is committed.
        AgencyNewsActivity news = open();
        news.students = students;
        news.showStudentDialog(students);
        tickFirstAndLast(news.studentListView, news.studentDialog);
        assertEquals("u0;u29;", news.studentInfo);
    }

    @Test
    public void moreAppendsTheNextPageToTheSentList() throws Exception {
        serve("agencynews-paging");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyNewsActivity.class)
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("sign", "sended_news");
        final AgencyNewsActivity activity = Robolectric.buildActivity(AgencyNewsActivity.class, intent).setup().get();
        // Twenty messages make one full page of the lines=20 request.
        waitUntil(() -> activity.sentNews != null && activity.sentNews.size() == 20);
        ListView list = (ListView) activity.findViewById(R.id.agn_news_lv);
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        // After the second page, 40 messages sit behind 42 adapter items, two more than the
        // messages.
        waitUntil(() -> activity.sentNews.size() == 40 && list.getAdapter().getCount() == 42);
        // There must be exactly two list requests: the first load and the next page.
        assertTrue(backend.await("getMessagesByType", 0).query, count("getMessagesByType") == 2);
    }

    @Test
    public void writesANewMessageOnlyWithContent() throws Exception {
        serve("agencycenter");
        final AgencyNewsActivity activity = open();
        activity.findViewById(R.id.new_rl).performClick();
        activity.recipientEdit.setText("Tom");
        // A recipient with no content must be refused with a toast, and no request may be sent.
        activity.findViewById(R.id.agn_sendn_btn).performClick();
        assertEquals("请输入消息内容!", ShadowToast.getTextOfLatestToast());
        assertNull(backend.await("addMessage", 200));

        ((EditText) activity.findViewById(R.id.agn_content_et)).setText("BringYourBooks");
        activity.findViewById(R.id.agn_sendn_btn).performClick();
        waitUntil(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request send = backend.await("addMessage", 0);
        assertTrue(send.query, send.query.contains("targetID=" + DesCipher.encrypt("a1", "YOUR_DES_KEY")
                + "&content=BringYourBooks&status=1&userInfo=-1"));
        // After sending, the screen is back on its list title.
        assertEquals("消息管理", activity.titleView.getText().toString());

        activity.findViewById(R.id.new_rl).performClick();
        ((EditText) activity.findViewById(R.id.agn_content_et)).setText("KeepForLater");
        activity.findViewById(R.id.agn_drafen_btn).performClick();
        waitUntil(() -> "保存草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        // draft_rl switches to the drafts tab, and idle lets the draft list fill before its
        // visibility is checked.
        activity.findViewById(R.id.draft_rl).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.agn_draft_lv).getVisibility());
        assertTrue(texts(activity).toString(), texts(activity).contains("KeepForLater"));

        // The toast is reset so that the wait below sees this save's toast, not the previous one
        // with the same text.
        ShadowToast.reset();
        activity.findViewById(R.id.new_rl).performClick();
        ((EditText) activity.findViewById(R.id.agn_content_et)).setText("Bring \"Book 2\"");
        activity.findViewById(R.id.agn_drafen_btn).performClick();
        waitUntil(() -> "保存草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.draft_rl).performClick();
        idle();
        assertTrue(texts(activity).toString(), texts(activity).contains("KeepForLater") && texts(activity).contains("Bring \"Book 2\""));

        ShadowToast.reset();
        activity.findViewById(R.id.new_rl).performClick();
        ((EditText) activity.findViewById(R.id.agn_content_et)).setText("Exam on Monday");
        activity.findViewById(R.id.agn_drafen_btn).performClick();
        waitUntil(() -> "保存草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // A draft saved from the editor must go to the same store that the list screen's drafts
        // tab reads.
        AgencyEditActivity editor = Robolectric.buildActivity(AgencyEditActivity.class, new Intent()
                .putExtra("agencyId", "a1").putExtra("agencyName", "Star Music School").putExtra("content", "Tuning on Tuesday")).setup().get();
        editor.findViewById(R.id.drafen_iv).performClick();
        waitUntil(() -> "保存草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.draft_rl).performClick();
        idle();
        ListView drafts = (ListView) activity.findViewById(R.id.agn_draft_lv);
        String shown = "";
        // Skipping header rows, the first four drafts must come newest first: the editor's draft,
        // then the three saved from the new-message tab in reverse order.
        for (int i = 0; i < 4; i++) {
            shown += ((NewsBean) drafts.getAdapter().getItem(drafts.getHeaderViewsCount() + i)).getContent() + ";";
        }
        assertEquals("Tuning on Tuesday;Exam on Monday;Bring \"Book 2\";KeepForLater;", shown);
    }
}
