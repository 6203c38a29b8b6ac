/*
 * Signs a user in through UserPrefs, opens a group chat and checks that the loaded messages, title
 * and sender show. It then sends text twice. Against the chat stub, the POST carries the content
 * and encrypted user id, the success toast shows and the input clears. After switching to a stub
 * without addchat, the failure toast shows and the typed text stays.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat: a group's conversation shows its messages and sends text. */
public class ChatDetailActivityTest extends AppTest {

    /**
     * Stores the user id that the sent form is later compared against in encrypted form, and marks
     * the user as logged in.
     */
    private static void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
    }

    @Test
    public void chatShowsTheMessagesAndSendsText() throws Exception {
        serve("chat");
        signIn();
        Intent intent = new Intent().putExtra("systemId", "s9").putExtra("title", "Star Music Piano A");
        final ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("See you at nine"));
        assertTrue(texts(activity).contains("Star Music Piano A"));
        assertTrue(texts(activity).contains("Ms Li"));
        BackendStub.Request load = backend.await("systemchats", 30000);
        // The group id goes out DES-encrypted, so the check builds the same cipher text rather
        // than looking for s9.
        assertTrue(load.query, load.query.contains("system=" + DesCipher.encrypt("s9", "YOUR_KEY")));

        EditText input = (EditText) activity.findViewById(R.id.input_content_et);
        shadowOf(activity).setCurrentFocus(input);
        input.setText("Hello class");
        activity.findViewById(R.id.send_tv).performClick();
        BackendStub.Request sent = backend.await("addchat", 30000);
        assertEquals("POST", sent.method);
        assertEquals("Hello class", sent.form.get("content"));
        assertEquals(DesCipher.encrypt("u7", "YOUR_KEY"), sent.form.get("userid"));
        waitUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "".equals(input.getText().toString()));

        // The backend is swapped while the activity stays open, so the second send reaches a
        // server with no addchat handler.
        backend.stop();
        serve("city"); // a backend that takes no chat
        // Without the reset, the latest toast would still be the success message from the first
        // send.
        ShadowToast.reset();
        input.setText("Are you there?");
        activity.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed send keeps the typed text in the input instead of clearing it.
        assertEquals("Are you there?", input.getText().toString());
    }
}
