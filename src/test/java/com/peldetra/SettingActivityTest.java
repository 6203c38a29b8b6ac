/*
 * Drives SettingActivity against the stub backend and checks the requests it sends, the
 * preferences it leaves and the screens it starts. The @Before method signs in user u100 through
 * UserPrefs, grants READ_PHONE_STATE and gives the shadow TelephonyManager a fixed device id, so
 * each test starts signed in with a known device number for the push requests to carry. Each test
 * builds a fresh activity, clicks views by id and waits with backend.await for the matching
 * request. It then checks the views, the prefs and the next started activity. The shared prefs
 * field is how a test reads back what the activity stored.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.push.PushService1;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Push messages on and off, feedback, the other entries, clearing cached data, about and sign-out in the settings. */
public class SettingActivityTest extends AppTest {

    /**
     * Built in signIn before each test and read again after clicks, so the assertions see what the
     * activity wrote during the test.
     */
    private UserPrefs prefs;

    @Before
    public void signIn() {
        prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        // Granted before any activity is built, because Android requires this permission to read
        // the device id that the push requests send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The same number is expected as both deviceNum and deviceToken in the addPush query and
        // as deviceNum in the deletePush query.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
    }

    @Test
    public void turnsPushMessagesOnAndOff() throws Exception {
        // Chooses the account data set before the activity is built, so any request the activity
        // makes at start already has data to be answered from.
        serve("account");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        final View pushOn = activity.findViewById(R.id.push_set);
        final View pushOff = activity.findViewById(R.id.dispush_set);
        // With push not yet on, only the turn-on view is shown and the turn-off view is hidden.
        assertEquals(View.GONE, pushOff.getVisibility());

        pushOn.performClick();
        // Waits up to 30 seconds for the request. The query must end with the encrypted user id
        // followed by the device fields in exactly this order, so reordering the parameters fails
        // the test.
        BackendStub.Request add = backend.await("addPush", 30000);
        assertTrue(add.query, add.query.endsWith("userID=" + DesCipher.encrypt("u100", "YOUR_KEY")
                + "&deviceNum=860000000000001&deviceToken=860000000000001&setFrom=android"));
        // The two views swap only once the response is handled, so the test waits for the turn-off
        // view before checking the turn-on view is gone.
        waitUntil(() -> pushOff.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pushOn.getVisibility());
        assertTrue(prefs.isPushEnabled());
        // Turning push on must also reach the boot path: a boot broadcast now has to start the
        // poller service.
        assertTrue(bootStartsThePoller());

        pushOff.performClick();
        BackendStub.Request delete = backend.await("deletePush", 30000);
        // Turning off sends only the device number at the end of the query, not the user id.
        assertTrue(delete.query, delete.query.endsWith("deviceNum=860000000000001"));
        waitUntil(() -> pushOn.getVisibility() == View.VISIBLE);
        assertFalse(prefs.isPushEnabled());
        // Once push is off, a boot no longer starts the poller, so the pref and the boot behaviour
        // stay in step.
        assertFalse(bootStartsThePoller());
    }

    /**
     * Reports whether a boot broadcast starts PushService1. The loop first empties the shadow's
     * queue of started services, so a service started earlier in the test cannot be mistaken for
     * one started by this broadcast. It then sends ACTION_BOOT_COMPLETED, runs pending work with
     * idle() and looks at the next started service.
     */
    private boolean bootStartsThePoller() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        // A null intent means no service was started at all, which counts as false.
        return started != null && PushService1.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void sendsFeedbackAndRefusesAnEmptyOne() throws Exception {
        serve("account");
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.feedback_rl).performClick();
        // The dialog is a field of the activity, so the test reads it directly rather than looking
        // for the latest dialog.
        assertTrue(activity.feedbackDialog.isShowing());

        // Submitting while the box is empty must only show a prompt toast. The count check at the
        // end shows that nothing was sent.
        activity.feedbackDialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.feedbackDialog.findViewById(R.id.feedback_et)).setText("More maths courses");
        activity.feedbackDialog.findViewById(R.id.submit_btn).performClick();
        BackendStub.Request feedback = backend.await("addFeedBack", 30000);
        // Uses contains rather than endsWith so that other parameters may follow. The content is
        // URL-encoded as UTF-8, so "More maths courses" appears with plus signs for its spaces.
        assertTrue(feedback.query, feedback.query.contains("userID=" + DesCipher.encrypt("u100", "YOUR_KEY")
                + "&scoreFrom=0&content=" + URLEncoder.encode("More maths courses", "utf-8")));
        waitUntil(() -> !activity.feedbackDialog.isShowing());
        // Exactly one request was made: the refused empty submit never reached the backend.
        assertEquals(1, count("addFeedBack"));
    }

    @Test
    public void opensAboutAndSignsOut() throws Exception {
        // No data set is chosen, because neither About nor sign-out is checked for a request here.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();

        activity.findViewById(R.id.about_rl).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // About is built from the captured intent so its own texts can be searched. The version
        // label must match word for word.
        assertTrue(texts(aboutActivity).toString(), texts(aboutActivity).contains("Version V1.0"));

        activity.findViewById(R.id.exit_rl).performClick();
        // Sign-out asks for confirmation first. Only the positive button clears the session.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the prefs are read.
        idle();

        assertFalse(prefs.isLoggedIn());
        // After sign-out the user id reads back as an empty string, not null.
        assertEquals("", prefs.getUserId());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing WhichTab extra fail the check instead of passing as 0.
        assertEquals(0, home.getIntExtra("WhichTab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensItsEntriesAndClearsCachedData() throws Exception {
        // Seeds the area that the screen shows and passes to the city picker, along with the three
        // values that clearing cached data must wipe.
        prefs.saveArea("南京");
        prefs.saveCityJson("{\"state\":\"1\"}");
        prefs.saveApplication(true);
        prefs.saveCache("cached news");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        assertTrue(texts(activity).contains("南京"));

        activity.findViewById(R.id.setting_city_rl).performClick();
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("南京", city.getStringExtra("cityName"));
        activity.findViewById(R.id.invite_friends_rl).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        // The invite screen is opened with Type 3. The default of 0 means a missing extra fails
        // the check.
        assertEquals(3, invite.getIntExtra("Type", 0));
        activity.findViewById(R.id.fanxian_rl).performClick();
        assertEquals(FanxianInstructionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.update_rl).performClick();
        assertEquals(UpdatesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.help_rl).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Help is built from its intent to check the address its WebView loads.
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals("http://www.eduapp.example:8086/eduapp/apphelp.html",
                shadowOf((WebView) helpActivity.findViewById(R.id.help_web)).getLastLoadedUrl());

        activity.findViewById(R.id.clear_cache_rl).performClick();
        // Clearing only happens after the confirmation dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Clearing wipes the application flag, the city JSON and the cached news, but the login
        // must survive it.
        assertFalse(prefs.isApplication());
        assertEquals("", prefs.getCityJson());
        assertEquals("", prefs.loadCache());
        assertTrue(prefs.isLoggedIn());
    }
}
