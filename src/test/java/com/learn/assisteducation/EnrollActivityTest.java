/*
 * Drives the event enrolment screen from start to finish against the backend stub. A signed-in
 * user with a stored mobile number opens the event, passes the first step, and fills in name, age
 * and remarks. The user then submits the order. The test checks that the prices come from the
 * intent extras and that the age check follows the phone-bound check. It also checks each order
 * request field: ids, price and mobile encrypted with DesCipher, free text URL-encoded. The stored
 * user JSON and the static bound flag are the state the screen reads.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enrolling in an event: the event, the enrolee's details, a bound phone, then the order. */
public class EnrollActivityTest extends AppTest {

    @Test
    public void enrolsInAnEventAfterCheckingThePhone() throws Exception {
        serve("courses");
        // The stored user JSON supplies the mobile number and the gender "1" that the order step
        // shows later.
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"binding\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"lily\","
                + "\"mobileNumber\":\"13800000000\",\"isTeacher\":\"0\",\"gender\":\"1\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        // The static flag outlives any single activity, so it is reset to "0"; the later wait then
        // proves that the phone check set it to "1".
        EnrollActivity.isBound = "0";
        Intent intent = new Intent().putExtra("classId", "-1").putExtra("activityId", "e1")
                .putExtra("groupprice", "99").putExtra("rawprice", "199").putExtra("agencyName", "Star Music School")
                .putExtra("activityTime", "2024-04-01 至 2024-04-30").putExtra("activityTitle", "Spring open day")
                .putExtra("sign", "activity_enroll").putExtra("CanPay", "0");
        final EnrollActivity activity = Robolectric.buildActivity(EnrollActivity.class, intent).setup().get();
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Spring open day"));
        // Both prices are read from the extras: rawprice 199 and groupprice 99.
        assertTrue(texts.toString(), texts.contains("￥199"));
        assertTrue(texts.toString(), texts.contains("￥99"));

        activity.findViewById(R.id.tab1_next_tv).performClick();
        ((EditText) activity.findViewById(R.id.user_name_et)).setText("Tom");
        ((EditText) activity.findViewById(R.id.baby_age_et)).setText("0");
        ((EditText) activity.findViewById(R.id.remark_et)).setText("Saturdays & Sundays");
        activity.findViewById(R.id.tab2_next_tv).performClick();
        backend.await("judgmentIsbindPhone", 30000);
        waitUntil(() -> "1".equals(EnrollActivity.isBound));
        // Age "0" is refused with a toast once the phone check is done, and the order pane stays
        // hidden.
        assertEquals("您的宝宝年龄暂不能报名！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.commit_order_ll).getVisibility());

        ((EditText) activity.findViewById(R.id.baby_age_et)).setText("6");
        // With age 6 the same click opens the order pane at once, with no second wait on the
        // backend.
        activity.findViewById(R.id.tab2_next_tv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.commit_order_ll).getVisibility());
        // Gender "1" from the stored user is shown as 男.
        assertEquals("男", ((TextView) activity.findViewById(R.id.gender_tv)).getText().toString());

        activity.findViewById(R.id.commit_order_tv).performClick();
        BackendStub.Request order = backend.await("addJoinActivity", 30000);
        // The order price is the group price 99, not the raw 199; ids and mobile go out encrypted,
        // while the name is sent in plain text.
        assertTrue(order.query, order.query.contains("activityid=" + DesCipher.encrypt("e1", "DES_KEY_PLACEHOLDER")
                + "&userID=" + DesCipher.encrypt("u100", "DES_KEY_PLACEHOLDER")));
        assertTrue(order.query, order.query.contains("&actualprice=" + DesCipher.encrypt("99", "DES_KEY_PLACEHOLDER")
                + "&realname=Tom&mobile=" + DesCipher.encrypt("13800000000", "DES_KEY_PLACEHOLDER")));
        // Spaces and the ampersand in the remarks are percent-encoded: "Saturdays & Sundays"
        // becomes Saturdays%20%26%20Sundays.
        assertTrue(order.query, order.query.contains("&remarks=Saturdays%20%26%20Sundays&age=6&isbind=1&paycount=0"));
        // The success dialog appears only after the order reply arrives, so the test polls for it
        // and for its order id view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bs_orderid_tv) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("订单号：HD1004", ((TextView) done.findViewById(R.id.bs_orderid_tv)).getText().toString());
    }
}
