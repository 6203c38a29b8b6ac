/*
 * Checks the home screen's personal tab for a signed-in user with isTeacher "2". It covers the
 * agency load and its unread counts, the refresh of those counts on resume, and the intents that
 * open the agency's screens. It also drives the password change through its two refused inputs and
 * one accepted one. Each test first stores the signed-in user, and then serves the "agencycenter"
 * stub.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.AgencyOrderActivity;
import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The agency's own tab on the home screen: the agency, its unread counts, and the way into its classes. */
public class AgencyCenterTest extends AppTest {

    /**
     * Stores the user JSON, the id "g5" and the logged-in flag before each test, so HomeActivity
     * starts already signed in.
     */
    @Before
    public void signedInAsAgency() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"g5\",\"nickName\":\"Star\",\"isTeacher\":\"2\"}}");
        prefs.saveUserId("g5");
        prefs.setLoginState(true);
    }

    /**
     * Returns an empty string for a view that is not shown, so a hidden count badge never matches
     * an expected number.
     */
    private static String shown(HomeActivity home, int id) {
        TextView view = (TextView) home.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    @Test
    public void personalTabShowsTheAgencyAndItsCountsAndOpensItsClasses() throws Exception {
        serve("agencycenter");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        final HomeActivity home = controller.get();
        home.findViewById(R.id.mine_rb).performClick();
        waitUntil(() -> texts(home).contains("Star Music School"));
        BackendStub.Request load = backend.await("agencyuserbyid", 0);
        // The agency is loaded by the encrypted user id plus a date parameter, whose value is not
        // checked.
        assertTrue(load.query, load.query.contains("userid=" + DesCipher.encrypt("g5", "YOUR_KEY") + "&date="));
        assertEquals("3", shown(home, R.id.answer_num_tv));
        assertEquals("2", shown(home, R.id.review_num_tv));
        assertEquals("5", shown(home, R.id.newsnum_tv));

        // Pausing and resuming triggers the count refresh. The new counts come from the
        // message-count request checked below.
        controller.pause().resume();
        waitUntil(() -> "6".equals(shown(home, R.id.newsnum_tv)));
        assertTrue(backend.await("agencymessagescount", 0).query.contains("agencyid=" + DesCipher.encrypt("g5", "YOUR_KEY")));
        assertEquals("4", shown(home, R.id.answer_num_tv));

        home.findViewById(R.id.agency_class_mg).performClick();
        Intent classes = shadowOf(home).getNextStartedActivity();
        assertEquals(AgencyClassActivity.class.getName(), classes.getComponent().getClassName());
        // The screens receive the agency id "a1" from the loaded agency, not the user id "g5".
        assertEquals("a1", classes.getStringExtra("agencyId"));

        home.findViewById(R.id.agency_apply_mg).performClick();
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(AgencyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("a1", orders.getStringExtra("agencyId"));
        home.findViewById(R.id.agency_students_mg).performClick();
        Intent students = shadowOf(home).getNextStartedActivity();
        assertEquals(AgencyStudentActivity.class.getName(), students.getComponent().getClassName());
        assertEquals("a1", students.getStringExtra("agencyId"));
    }

    @Test
    public void baseInfoShowsTheAgencyAndChangesItsPassword() throws Exception {
        serve("agencycenter");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.mine_rb).performClick();
        waitUntil(() -> texts(home).contains("Star Music School"));
        home.findViewById(R.id.agency_base_iv).performClick();
        Intent baseIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AgencyBaseActivity.class.getName(), baseIntent.getComponent().getClassName());
        AgencyBaseActivity base = Robolectric.buildActivity(AgencyBaseActivity.class, baseIntent).setup().get();
        assertTrue(texts(base).toString(), texts(base).contains("Star Music School") && texts(base).contains("一级"));

        base.findViewById(R.id.setpw_iv).performClick();
        Intent pwIntent = shadowOf(base).getNextStartedActivity();
        assertEquals(AgencyChangePWActivity.class.getName(), pwIntent.getComponent().getClassName());
        final AgencyChangePWActivity pw = Robolectric.buildActivity(AgencyChangePWActivity.class, pwIntent).setup().get();
        ((EditText) pw.findViewById(R.id.reset_pw)).setText("secret1");
        ((EditText) pw.findViewById(R.id.reset_inputpw_newpw)).setText("abc");
        pw.findViewById(R.id.reset_btn_save).performClick();
        // A new password of three characters is refused by a toast before the two new passwords
        // are compared.
        assertEquals("密码至少需要6位", ShadowToast.getTextOfLatestToast());
        ((EditText) pw.findViewById(R.id.reset_inputpw_newpw)).setText("newpass1");
        ((EditText) pw.findViewById(R.id.reset_inputpw_newpw_again)).setText("newpass2");
        pw.findViewById(R.id.reset_btn_save).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // No request is sent for either refused attempt.
        assertEquals(null, backend.await("updatelogin", 200));

        ((EditText) pw.findViewById(R.id.reset_inputpw_newpw_again)).setText("newpass1");
        pw.findViewById(R.id.reset_btn_save).performClick();
        // A successful change closes the screen. Waiting for isFinishing covers the asynchronous
        // request.
        waitUntil(() -> pw.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        BackendStub.Request change = backend.await("updatelogin", 0);
        // The user id, the new password and the old password are each sent encrypted by DesCipher.
        assertTrue(change.query, change.query.contains("userid=" + DesCipher.encrypt("g5", "YOUR_KEY")
                + "&password=" + DesCipher.encrypt("newpass1", "YOUR_KEY")
                + "&oldpass=" + DesCipher.encrypt("secret1", "YOUR_KEY")));
    }
}
