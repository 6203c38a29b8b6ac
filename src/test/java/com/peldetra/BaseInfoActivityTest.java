/*
 * Seeds the stored login JSON, user id and bound-phone flag, then builds BaseInfoActivity. It
 * checks that the fields are filled from that JSON and that saving sends only the changed
 * nickname. The activity must then finish with RESULT_OK and the new nickname in its result
 * intent.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The profile: shows the stored user and saves what was changed. */
public class BaseInfoActivityTest extends AppTest {

    @Test
    public void showsTheUserAndSavesTheNewNickname() throws Exception {
        serve("account");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // The stored user comes from the same fixture file as the account stub's login answer, so
        // the names, phone and girl gender shown all come from it.
        prefs.saveUserJson(new String(Files.readAllBytes(Paths.get("src/test/resources/stub/account/userLogin.json")), "UTF-8"));
        prefs.saveUserId("u100");
        prefs.setPhoneBound(true);
        final BaseInfoActivity activity = Robolectric.buildActivity(BaseInfoActivity.class, new Intent()).setup().get();

        assertTrue(texts(activity).toString(), texts(activity).containsAll(java.util.Arrays.asList("lily", "Lily", "13800000000")));
        assertTrue(((RadioButton) activity.findViewById(R.id.baseinfo_girl)).isChecked());

        ((EditText) activity.findViewById(R.id.baseinfo_nicheng)).setText("LilyW");
        activity.findViewById(R.id.baseinfo_save).performClick();

        BackendStub.Request save = backend.await("updateloginUser", 30000);
        // The query must end with the encrypted user id followed by empty username, password and
        // gender, then the new nickname. Only the edited field carries a value, and the parameter
        // order is part of the check.
        assertTrue(save.query, save.query.endsWith("userid=" + DesCipher.encrypt("u100", "CHANGEME")
                + "&username=&password=&gender=&nickname=LilyW"));
        // The save completes asynchronously, so the result code and intent are read only after the
        // activity has finished.
        waitUntil(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("LilyW", shadowOf(activity).getResultIntent().getStringExtra("NICKNAME"));
    }
}
