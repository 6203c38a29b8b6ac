/*
 * Covers the messages screen of a signed-in user: the message list, the questions tab and deleting
 * a message. start() stores the user, builds NewsActivity with the M, P and Q extras, and waits
 * for a message's text. The tests then check the mymessages and getAllQuesByID requests and switch
 * tabs by clicking. They also drive the delete dialog that the activity keeps in deleteDialog.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Messages: the user's messages, the questions tab, and deleting a message. */
public class NewsActivityTest extends AppTest {

    private NewsActivity start() throws Exception {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        // M is passed as "1" and P and Q as "0", all as strings in the intent.
        Intent intent = new Intent().putExtra("M", "1").putExtra("P", "0").putExtra("Q", "0");
        final NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Class moved to Friday"));
        return activity;
    }

    @Test
    public void showsTheMessagesAndTheQuestionsTab() throws Exception {
        serve("news");
        final NewsActivity activity = start();
        assertTrue(texts(activity).contains("Ms Li"));
        BackendStub.Request request = backend.await("mymessages", 30000);
        assertTrue(request.query, request.query.contains("userid=" + DesCipher.encrypt("u7", "YOUR_KEY")));
        // The first page is asked for with pages=1.
        assertTrue(request.query, request.query.contains("pages=1"));

        activity.findViewById(R.id.anwser_rl).performClick();
        waitUntil(() -> texts(activity).contains("When is the exam?"));
        assertTrue(texts(activity).contains("Mr Wang"));
        // The questions tab replaces the message rows rather than adding to them, and its request
        // is sent with from=1.
        assertFalse(texts(activity).contains("Class moved to Friday"));
        assertTrue(backend.await("getAllQuesByID", 30000).query.contains("from=1"));
    }

    @Test
    public void deletesAMessageAfterConfirming() throws Exception {
        serve("news");
        final NewsActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.news_lv);
        // Position 1 maps to message m1, the only message, as the delete query and the empty
        // inItems afterwards show.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // The dialog is read from the activity's field, not from the latest shown dialog.
        ScaledDialog dialog = activity.deleteDialog;
        ((TextView) dialog.findViewById(R.id.delete)).performClick();

        BackendStub.Request delete = backend.await("deleteMessageByID", 30000);
        assertTrue(delete.query, delete.query.contains("messageID=" + DesCipher.encrypt("m1", "CHANGEME")));
        waitUntil(() -> "删除记录成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the only message leaves inItems empty and removes its text from the screen.
        assertEquals(0, activity.inItems.size());
        assertFalse(texts(activity).contains("Class moved to Friday"));
    }
}
