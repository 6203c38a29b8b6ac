/*
 * Drives the password screens under Robolectric against the backend stub, one test per flow: an
 * SMS reset followed by automatic sign-in, a mismatched pair refused, an e-mail reset guarded by a
 * captcha tied to the device id, a first password for a saved user, and a change by code sent to a
 * bound phone. Each test builds an activity, fills fields through the text helper, clicks, then
 * blocks on backend.await for the named request and checks the end of its query. Phone numbers and
 * passwords appear DesCipher-encrypted in some calls and plain in others. Results that arrive
 * later are polled with waitUntil on toasts, finishing or saved preferences.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password (by SMS and by e-mail), setting a first password and changing it. */
public class PasswordsTest extends AppTest {

    /**
     * Sets an EditText found by id on any activity; the cast throws if the id names another kind
     * of view.
     */
    private static void text(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void resetsBySmsAndSignsIn() throws Exception {
        // The stub is set up before the activity is built, so requests fired during setup already
        // get answers.
        serve("account");
        final ResetPWActivity activity = Robolectric.buildActivity(ResetPWActivity.class, new Intent()).setup().get();

        text(activity, R.id.reset_tel, "13800000000");
        Thread.sleep(900); // a second tap within 800 ms is ignored
        activity.findViewById(R.id.reset_input_getcode).performClick();
        // Waits up to 30000 for the code request; type=1 marks a reset code, where registration
        // uses 0 and the change screen 2.
        BackendStub.Request sms = backend.await("getSMS", 30000);
        assertTrue(sms.query, sms.query.endsWith("deviceNumber=" + DesCipher.encrypt("13800000000", "YOUR_KEY") + "&type=1"));
        // The toast follows the stub's reply on another thread, so it is polled rather than
        // asserted at once.
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));

        text(activity, R.id.reset_input_code, "1357");
        text(activity, R.id.reset_inputpw_newpw, "newpass1");
        text(activity, R.id.reset_inputpw_newpw_again, "newpass1");
        activity.findViewById(R.id.reset_inputpw_ok).performClick();

        String password = DesCipher.encrypt("newpass1", "YOUR_KEY");
        BackendStub.Request reset = backend.await("findBackPwd", 30000);
        // In the reset call the phone and code travel in plain text and only the new password is
        // encrypted.
        assertTrue(reset.query, reset.query.endsWith("deviceNumber=13800000000&codeValue=1357&newpsd=" + password));
        BackendStub.Request login = backend.await("userLogin", 30000);
        // After the reset the screen signs in by itself with the new encrypted password; contains
        // is used because more parameters may follow.
        assertTrue(login.query, login.query.contains("userName=13800000000&userPassword=" + password));
        waitUntil(() -> activity.isFinishing());
        // No id was saved before this test, so u100 can only have come from the stubbed sign-in
        // reply.
        UserPrefs prefs = new UserPrefs(activity);
        assertTrue(prefs.isLoggedIn());
        assertEquals("u100", prefs.getUserId());
    }

    /**
     * No code is requested first; the mismatch check runs before any request is made.
     */
    @Test
    public void refusesTwoDifferentPasswords() throws Exception {
        serve("account");
        ResetPWActivity activity = Robolectric.buildActivity(ResetPWActivity.class, new Intent()).setup().get();
        text(activity, R.id.reset_tel, "13800000000");
        text(activity, R.id.reset_input_code, "1357");
        text(activity, R.id.reset_inputpw_newpw, "newpass1");
        text(activity, R.id.reset_inputpw_newpw_again, "newpass2");

        activity.findViewById(R.id.reset_inputpw_ok).performClick();

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // A count of zero shows the check stopped the flow before findBackPwd was ever sent.
        assertEquals(0, count("findBackPwd"));
    }

    @Test
    public void sendsTheForgottenPasswordByEmail() throws Exception {
        serve("account");
        // The permission and device id must exist before the activity is built, because it
        // requests the captcha during setup using the device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        final ForgetPWDActivity activity = Robolectric.buildActivity(ForgetPWDActivity.class, new Intent()).setup().get();

        BackendStub.Request captcha = backend.await("getCode", 30000);
        assertTrue(captcha.query, captcha.query.endsWith("deviceNumber=860000000000001"));
        final ImageView image = (ImageView) activity.findViewById(R.id.vcode_iv);
        // The captcha counts as shown once the image view holds a decoded BitmapDrawable.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        text(activity, R.id.f_email_et, "lily@mail.com");
        text(activity, R.id.f_vcode_et, "x7k2");
        activity.findViewById(R.id.sure_tv).performClick();

        BackendStub.Request reset = backend.await("findBackPwd", 30000);
        // The device id is sent plain, and the @ in the address arrives URL-encoded as %40.
        assertTrue(reset.query, reset.query.endsWith("deviceNumber=860000000000001&codeValue=x7k2&email=lily%40mail.com"));
        waitUntil(() -> activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("lily@mail.com"));
    }

    @Test
    public void setsTheFirstPassword() throws Exception {
        serve("account");
        // The id is saved before the activity starts because the update request sends it,
        // encrypted, as userid.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId("u100");
        Intent intent = new Intent().putExtra("COM_FROM", "LoginActivity").putExtra("Tel", "13800000000");
        final SetPWActivity activity = Robolectric.buildActivity(SetPWActivity.class, intent).setup().get();

        // The Tel extra prefills the phone field, so no phone is typed in this flow.
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.setpw_tel)).getText().toString());
        text(activity, R.id.setpw_pw, "first01");
        text(activity, R.id.setpw_pw2, "first01");
        activity.findViewById(R.id.setpw_ok).performClick();

        BackendStub.Request update = backend.await("updateloginUser", 30000);
        // username, gender and nickname go out empty; only the id and new password carry values.
        assertTrue(update.query, update.query.endsWith("userid=" + DesCipher.encrypt("u100", "YOUR_KEY")
                + "&username=&password=" + DesCipher.encrypt("first01", "YOUR_KEY") + "&gender=&nickname="));
        waitUntil(() -> activity.isFinishing());
        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserPrefs(activity).isLoggedIn());
    }

    @Test
    public void changesThePasswordWithACodeSentToTheBoundPhone() throws Exception {
        serve("account");
        // The phone comes only from the Tel extra; there is no phone field to fill on this screen.
        Intent intent = new Intent().putExtra("Tel", "13800000000");
        final UpdatePWActivity activity = Robolectric.buildActivity(UpdatePWActivity.class, intent).setup().get();

        Thread.sleep(900); // a second tap within 800 ms is ignored
        activity.findViewById(R.id.updatepw_getcode).performClick();
        BackendStub.Request sms = backend.await("getSMS", 30000);
        assertTrue(sms.query, sms.query.endsWith("deviceNumber=" + DesCipher.encrypt("13800000000", "CHANGEME") + "&type=2"));
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));

        text(activity, R.id.updatepw_code, "9753");
        text(activity, R.id.updatepw_newpw, "changed9");
        activity.findViewById(R.id.updatepw_ok).performClick();

        // The change goes through the same findBackPwd call as a reset and needs no repeated
        // password.
        BackendStub.Request reset = backend.await("findBackPwd", 30000);
        assertTrue(reset.query, reset.query.endsWith("deviceNumber=13800000000&codeValue=9753&newpsd="
                + DesCipher.encrypt("changed9", "CHANGEME")));
        waitUntil(() -> activity.isFinishing());
    }
}
