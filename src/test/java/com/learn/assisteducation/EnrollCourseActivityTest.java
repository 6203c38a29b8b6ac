/*
 * Covers the course enrolment screen in its class-series and booking modes. Each test starts
 * signed in with a stored mobile and a reset static bind flag, then uses fillIn to pass the first
 * two steps. After that, the screen checks whether the phone is bound before it shows the order
 * pane. Submitting posts addRecruitApply for a series or addClassOrder for a booking. The success
 * dialog's confirm button then either opens payment or just closes the screen. An unbound account
 * instead gets a dialog that leads to the phone-binding screen, and that screen's result fills in
 * the number.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.BindPhoneActivity;
import com.peldetra.ClassSystemActivity;
import com.peldetra.CourseOrderPayActivity;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.CryptoUtils;
import com.peldetra.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enrolling in a class or booking a course: three steps, a bound phone first, then the order. */
public class EnrollCourseActivityTest extends AppTest {

    /**
     * Runs before each test, so every test starts signed in as u100 with bindState "0" and must
     * reach the bound state through the screen itself.
     */
    @Before
    public void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"binding\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"lily\","
                + "\"mobileNumber\":\"13800000000\",\"isTeacher\":\"0\",\"gender\":\"0\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        EnrollCourseActivity.bindState = "0";
    }

    /**
     * Clicks through the first step, types name and age, then presses the second step's next
     * button, which is where validation and the phone check begin.
     */
    private static void fillIn(Activity activity, String name, String age) {
        activity.findViewById(R.id.tab1_next_tv).performClick();
        ((EditText) activity.findViewById(R.id.user_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.baby_age_et)).setText(age);
        activity.findViewById(R.id.tab2_next_tv).performClick();
    }

    @Test
    public void enrolsInTheSeriesAfterCheckingThePhone() throws Exception {
        serve("courses");
        Intent series = new Intent().putExtra("classId", "s1").putExtra("ID", "c1").putExtra("AgencyName", "Star Music School");
        final ClassSystemActivity system = Robolectric.buildActivity(ClassSystemActivity.class, series).setup().get();
        // The enrol button stays hidden until the series has loaded, so the test waits for it; the
        // intent it starts carries the extras the enrol screen needs.
        waitUntil(() -> system.findViewById(R.id.baoming_rl).getVisibility() == View.VISIBLE);
        system.findViewById(R.id.baoming_rl).performClick();
        Intent intent = shadowOf(system).getNextStartedActivity();

        // Built from that captured intent, so the order later reuses its systemID extra as it
        // stands.
        final EnrollCourseActivity activity = Robolectric.buildActivity(EnrollCourseActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Saturday class"));
        assertTrue(texts(activity).contains("Piano for beginners"));
        assertTrue(texts(activity).contains("￥1500"));

        fillIn(activity, "Tom", "6");
        BackendStub.Request check = backend.await("judgmentIsbindPhone", 30000);
        // The phone check sends the encrypted user id as the last part of its query.
        assertTrue(check.query, check.query.endsWith("userid=" + CryptoUtils.encrypt("u100", "YOUR_KEY")));
        waitUntil(() -> activity.findViewById(R.id.commit_order_ll).getVisibility() == View.VISIBLE);
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.order_telephone_tv)).getText().toString());
        // The phone number comes from the stored user and the enrolee count 12 from the served
        // data.
        assertEquals("12", ((TextView) activity.findViewById(R.id.enroll_num_tv)).getText().toString());

        activity.findViewById(R.id.commit_order_tv).performClick();
        BackendStub.Request order = backend.await("addRecruitApply", 30000);
        // systemID is compared with the raw extra, while recruitID r1 is compared in encrypted
        // form.
        assertTrue(order.query, order.query.contains("&systemID=" + intent.getStringExtra("systemID")
                + "&recruitID=" + CryptoUtils.encrypt("r1", "YOUR_KEY")));
        assertTrue(order.query, order.query.contains("&realname=Tom&canpay=1&mobile=" + CryptoUtils.encrypt("13800000000", "YOUR_KEY")));
        assertTrue(order.query, order.query.endsWith("&age=6&isbind=1"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bs_orderid_tv) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("订单号：BM1001", ((TextView) done.findViewById(R.id.bs_orderid_tv)).getText().toString());

        // Confirming a series order opens payment with the order id and finishes the enrol screen.
        done.findViewById(R.id.confirm_tv).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("BM1001", pay.getStringExtra("OrderId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBookingsSuccessDialogClosesTheScreen() throws Exception {
        serve("courses");
        // sign "reserve" selects the booking path, which posts addClassOrder instead of
        // addRecruitApply.
        Intent intent = new Intent().putExtra("classId", "c1").putExtra("sign", "reserve");
        final EnrollCourseActivity activity = Robolectric.buildActivity(EnrollCourseActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Piano for beginners"));
        fillIn(activity, "Tom", "6");
        waitUntil(() -> activity.findViewById(R.id.commit_order_ll).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.commit_order_tv).performClick();
        assertTrue(backend.await("addClassOrder", 30000).query.contains("&realname=Tom&"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bs_orderid_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Confirming a booking starts no other screen and only finishes this one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForANameThenForAPhoneBeforeBooking() throws Exception {
        // This data set reports the phone as unbound.
        serve("courses-unbound");
        Intent intent = new Intent().putExtra("classId", "c1").putExtra("sign", "reserve");
        final EnrollCourseActivity activity = Robolectric.buildActivity(EnrollCourseActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Piano for beginners"));

        // An empty name is refused with a toast before any bind dialog can appear.
        fillIn(activity, "", "6");
        waitUntil(() -> "请输入真实姓名！".equals(ShadowToast.getTextOfLatestToast()));

        fillIn(activity, "Tom", "6");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.binddialog_title) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("完成报名需要手机号，您还未绑定", ((TextView) ask.findViewById(R.id.binddialog_title)).getText().toString());
        // While the phone is unbound, the order pane stays hidden behind the dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.commit_order_ll).getVisibility());

        ask.findViewById(R.id.binddialog_ok).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen receives Type "3" from this enrol screen.
        assertEquals("3", bind.getStringExtra("Type"));
        // Delivering result 101 with a Tel extra for the started intent makes the screen copy the
        // number into the phone field and set bindState to "1".
        shadowOf(activity).receiveResult(bind, 101, new Intent().putExtra("Tel", "13900000000"));
        assertEquals("13900000000", ((TextView) activity.findViewById(R.id.telephone_et)).getText().toString());
        assertEquals("1", EnrollCourseActivity.bindState);
    }
}
