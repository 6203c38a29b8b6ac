/*
 * Drives the sign-in screen, and the phone-binding screen that follows another platform's sign-in,
 * against stubbed account responses. A successful sign-in must finish with result code 101 and
 * fill UserPrefs from the response, while empty fields are refused before any request. Binding
 * asks for an SMS code and sends it with the encrypted user id. It then starts the password screen
 * with the bound number. Taps on the binding screen are spaced by sleeps longer than its tap
 * guard.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * Sign-in with a user name and password, and binding a phone after a sign-in through another
 * platform.
 */
public class LoginActivityTest extends AppTest {

    /**
     * Fills both fields; an empty string leaves a field blank for the validation checks.
     */
    private static void type(LoginActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.username_et)).setText(name);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText(password);
    }

    @Test
    public void signsInAndReturnsToThePersonalCentre() throws Exception {
        serve("account");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        type(activity, "lily", "secret1");
        activity.findViewById(R.id.login_tv).performClick();

        BackendStub.Request request = backend.await("userLogin", 30000);
        // The password is sent encrypted, and the trailing ampersand requires more parameters to
        // follow it.
        assertTrue(request.query, request.query.contains("type=0&userName=lily&userPassword="
                + DesCipher.encrypt("secret1", "YOUR_KEY") + "&"));
        waitUntil(() -> activity.isFinishing());
        // The caller receives result code 101 when sign-in succeeds.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        UserPrefs prefs = new UserPrefs(activity);
        assertTrue(prefs.isLoggedIn());
        assertEquals("u100", prefs.getUserId());
        // The phone-bound state and the mobile number come from the stubbed response, not from
        // anything typed.
        assertTrue(prefs.isPhoneBound());
        assertEquals("13800000000", prefs.getMobileNumber());
    }

    @Test
    public void refusesEmptyFieldsAndShowsARefusedSignIn() throws Exception {
        serve("account-fail");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        activity.findViewById(R.id.login_tv).performClick();
        assertEquals("Enter the user name", ShadowToast.getTextOfLatestToast());
        type(activity, "lily", "");
        activity.findViewById(R.id.login_tv).performClick();
        assertEquals("Enter the password", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request, so no userLogin call has been recorded yet.
        assertEquals(0, count("userLogin"));

        type(activity, "lily", "wrong");
        activity.findViewById(R.id.login_tv).performClick();
        assertTrue(backend.await("userLogin", 30000) != null);
        waitUntil(() -> "Sign-in failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(new UserPrefs(activity).isLoggedIn());

        // Clearing toasts makes the next wait need a fresh failure toast rather than the one left
        // by the wrong password.
        ShadowToast.reset();
        activity.findViewById(R.id.qq_login_tv).performClick();
        waitUntil(() -> "Sign-in failed".equals(ShadowToast.getTextOfLatestToast()));
        // The other-platform button fails without a userLogin request, so the count stays at the
        // one from the wrong password.
        assertEquals(1, count("userLogin"));
    }

    @Test
    public void bindsThePhoneOfAnAccountWithoutPassword() throws Exception {
        serve("account");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        // This static field outlives a single activity, so it is set before building the binding
        // screen.
        LoginActivity.loginMode2 = 0;
        // Type "3" reappears as the type parameter of the SMS request.
        Intent intent = new Intent().putExtra("Type", "3").putExtra("COM_FROM", "LoginActivity");
        final BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.bind_tel)).setText("13800000000");
        Thread.sleep(900); // a second tap within 800 ms is ignored
        activity.findViewById(R.id.bind_bind).performClick();
        // Binding without a code is refused locally and leaves the get-code button enabled.
        assertEquals(activity.getString(R.string.code_null), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.bind_getcode).isEnabled());
        Thread.sleep(900);
        activity.findViewById(R.id.bind_getcode).performClick();
        BackendStub.Request sms = backend.await("getSMS", 30000);
        // The number goes out encrypted as deviceNumber, followed by the type taken from the
        // intent.
        assertTrue(sms.query, sms.query.endsWith("deviceNumber=" + DesCipher.encrypt("13800000000", "YOUR_KEY") + "&type=3"));
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.bind_code)).setText("2468");
        Thread.sleep(900); // a second tap within 800 ms is ignored
        activity.findViewById(R.id.bind_bind).performClick();
        BackendStub.Request bind = backend.await("bindMobilenumber", 30000);
        // Here the user id is encrypted, but the mobile number and code are sent plain.
        assertTrue(bind.query, bind.query.endsWith("userid=" + DesCipher.encrypt("u100", "YOUR_KEY")
                + "&mobileNumber=13800000000&codeValue=2468"));
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPWActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("Tel"));
        assertTrue(prefs.isPhoneBound());
    }
}
