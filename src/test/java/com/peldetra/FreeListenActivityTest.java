/*
 * Drives a signed-in user through booking a trial lesson against stubbed backend responses. The
 * class detail loads by its encrypted class id. The first tab checks the chosen time, and the
 * second takes the child's name and age. The commit tab then sends the order and shows a
 * confirmation dialog. The saved user JSON and the static bind status are set before the activity
 * is built.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a free trial lesson: the date, the child's details, a bound phone, then the order. */
public class FreeListenActivityTest extends AppTest {

    @Test
    public void booksATrialLessonOnTheChosenDate() throws Exception {
        serve("courses");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // The stored user carries the mobile number that later appears, encrypted, in the order
        // request.
        prefs.saveUserJson("{\"state\":\"1\",\"binding\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"lily\","
                + "\"mobileNumber\":\"13800000000\",\"isTeacher\":\"0\",\"gender\":\"0\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        // This is a static field, so its value outlives one activity; it is set here before the
        // activity starts.
        FreeListenActivity.bindStatus = "0";
        Intent intent = new Intent().putExtra("classId", "c1");
        final FreeListenActivity activity = Robolectric.buildActivity(FreeListenActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Star Music School"));
        // The class id goes to the server encrypted by DesCipher under the key string, so the
        // expectation encrypts "c1" the same way rather than matching it plain.
        assertTrue(backend.await("classdetail", 30000).query.endsWith("classid=" + DesCipher.encrypt("c1", "YOUR_KEY")));
        assertTrue(texts(activity).contains("Piano for beginners"));

        activity.findViewById(R.id.tab1_next_tv).performClick();
        // An empty time field stops at the first tab with a toast instead of advancing.
        assertEquals("请输入试听时间！", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.listen_time_et)).setText("2024-4-6");
        activity.findViewById(R.id.tab1_next_tv).performClick();
        // A month and day written without leading zeros are refused; the zero-padded form below
        // passes and opens the personal-info section.
        assertEquals("输入时间格式错误！", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.listen_time_et)).setText("2024-04-06");
        activity.findViewById(R.id.tab1_next_tv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_info_ll).getVisibility());

        ((EditText) activity.findViewById(R.id.user_name_et)).setText("Tom");
        ((EditText) activity.findViewById(R.id.baby_age_et)).setText("6");
        activity.findViewById(R.id.tab2_next_tv).performClick();
        // The commit tab is waited for rather than checked at once, because it does not appear
        // directly after the tap.
        waitUntil(() -> activity.findViewById(R.id.commit_order_ll).getVisibility() == View.VISIBLE);
        assertTrue(texts(activity).contains("2024-04-06"));

        activity.findViewById(R.id.commit_order_tv).performClick();
        BackendStub.Request order = backend.await("addAuditionOrder", 30000);
        // The real name goes in plain while the class id and mobile are encrypted, and the three
        // must appear next to each other in this order.
        assertTrue(order.query, order.query.contains("&classid=" + DesCipher.encrypt("c1", "YOUR_KEY")
                + "&realname=Tom&mobile=" + DesCipher.encrypt("13800000000", "YOUR_KEY")));
        assertTrue(order.query, order.query.contains("&age=6&reservetime=2024-04-06&isbind=1"));
        // The wait looks for the order-number view, not just any dialog, so an earlier dialog
        // without that view cannot end it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bs_orderid_tv) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("订单号：ST1003", ((TextView) done.findViewById(R.id.bs_orderid_tv)).getText().toString());
        assertEquals("试听时间：2024-04-06", ((TextView) done.findViewById(R.id.bs_orderprice_tv)).getText().toString());
    }
}
