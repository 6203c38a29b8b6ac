/*
 * Checks that a signed-in user's group list loads from the backend and that tapping a group opens
 * its chat. The test stores a user id and login state, builds the activity, and waits for a group
 * title to appear. It then checks that the mygroup request carried the encrypted user id. Finally
 * it checks that clicking row 0 starts ChatDetailActivity with that group's systemId and title.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Chat groups: the list of the user's groups opens a group's conversation. */
public class MyGroupActivityTest extends AppTest {

    /**
     * Must run before the activity is built, because the activity reads the signed-in user from
     * these preferences when it starts.
     */
    private static void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
    }

    @Test
    public void groupListOpensTheGroupChat() throws Exception {
        serve("chat");
        signIn();
        final MyGroupActivity activity = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Piano basics"));
        BackendStub.Request request = backend.await("mygroup", 30000);
        // The id is sent encrypted, so the expected text is built with the same DesCipher call and
        // key string.
        assertTrue(request.query, request.query.contains("userid=" + DesCipher.encrypt("u7", "YOUR_DES_KEY")));

        ListView list = (ListView) activity.findViewById(R.id.my_group_lv);
        // The click is made with no view, so only the position decides which group's extras are
        // sent.
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s9", chat.getStringExtra("systemId"));
        assertEquals("Star Music Piano A", chat.getStringExtra("title"));
    }
}
