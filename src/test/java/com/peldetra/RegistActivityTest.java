/*
 * Exercises RegistActivity twice. A full registration requests an SMS code, submits the form and
 * ends signed in on HomeActivity. A refusal happens when the agreement box is cleared, followed by
 * opening the agreement page. Fields are filled through the text helper and each backend call is
 * awaited by name. The phone is encrypted in the code request but sent plain in the registration
 * itself.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registration with an SMS code, and its user agreement. */
public class RegistActivityTest extends AppTest {

    /**
     * Sets an EditText on the registration screen by id; the cast throws if the id names another
     * kind of view.
     */
    private static void text(RegistActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void registersWithTheSmsCodeAndSignsIn() throws Exception {
        serve("account");
        final RegistActivity activity = Robolectric.buildActivity(RegistActivity.class, new Intent()).setup().get();

        // The name holds a space and an ampersand so the query must carry them as %20 and %26
        // instead of splitting at the &.
        text(activity, R.id.username2_et, "Tom & Jerry");
        text(activity, R.id.regist_telet, "13900000000");
        text(activity, R.id.pwd2_et, "secret22");
        // Picking the boy option is what produces gender=1 in the registration query.
        activity.findViewById(R.id.regist_boy).performClick();
        Thread.sleep(900); // a second tap within 800 ms is ignored
        activity.findViewById(R.id.regist_getyzcode).performClick();
        BackendStub.Request sms = backend.await("getSMS", 30000);
        // type=0 marks a registration code, against 1 for a reset and 2 for a change.
        assertTrue(sms.query, sms.query.endsWith("deviceNumber=" + DesCipher.encrypt("13900000000", "YOUR_DES_KEY") + "&type=0"));
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));

        text(activity, R.id.regist_yzcode, "4321");
        activity.findViewById(R.id.regist_tv).performClick();
        BackendStub.Request regist = backend.await("userRegist", 30000);
        // nickName and email are empty because the form never sets them; contains is used because
        // more parameters come before codeValue.
        assertTrue(regist.query, regist.query.contains("userName=Tom%20%26%20Jerry&userPassword="
                + DesCipher.encrypt("secret22", "YOUR_DES_KEY") + "&nickName=&email=&mobileNumber=13900000000&gender=1&"));
        assertTrue(regist.query, regist.query.endsWith("codeValue=4321"));
        waitUntil(() -> activity.isFinishing());
        // getNextStartedActivity returns the intent the screen launched, showing it opens the home
        // screen as it finishes.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserPrefs prefs = new UserPrefs(activity);
        assertTrue(prefs.isLoggedIn());
        // No id was saved beforehand, so u200 comes from the stubbed registration reply.
        assertEquals("u200", prefs.getUserId());
    }

    @Test
    public void showsTheAgreementAndRefusesWithoutIt() throws Exception {
        serve("account");
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class, new Intent()).setup().get();
        text(activity, R.id.username2_et, "newbie");
        text(activity, R.id.regist_telet, "13900000000");
        text(activity, R.id.pwd2_et, "secret22");
        text(activity, R.id.regist_yzcode, "4321");
        ((CheckBox) activity.findViewById(R.id.agree_cb)).setChecked(false);

        // With the box cleared the click stops before any request, and the count of zero confirms
        // userRegist was never sent.
        activity.findViewById(R.id.regist_tv).performClick();

        assertEquals("Please accept the user agreement", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("userRegist"));

        activity.findViewById(R.id.agreement_tv).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is built from the very intent the link produced, so any extras it
        // carries reach it.
        RegisterProtocolActivity protocol = Robolectric.buildActivity(RegisterProtocolActivity.class, agreement).setup().get();
        assertEquals("http://api.server.example:8086/app/protocol.html",
                shadowOf((WebView) protocol.findViewById(R.id.register_wv)).getLastLoadedUrl());
    }
}
