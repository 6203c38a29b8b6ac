/*
 * Buys event tickets on the ticket enrolment screen, from launch to payment. The extras ask for
 * two tickets at 50 each with postage on. The screen therefore loads postage and areas first and
 * shows a total of 100.0. On submit it runs the phone check, the name check and the city check in
 * that order, and any failing check stops the order with a toast. Picking a city from the dialog
 * sets the postage, which both the order request and the payment intent carry.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.ActivityOrderPayActivity;
import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Buying event tickets: the buyer's details, a bound phone, the delivery city and its postage, then the order. */
public class EnrollPiaoActivityTest extends AppTest {

    @Test
    public void ordersTicketsWithPostageAndGoesToPayment() throws Exception {
        serve("events-piao");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"mobileNumber\":\"13800000000\",\"gender\":\"1\"}}");
        // Reset so that the bound label can read 已绑定 only after the phone check this test
        // triggers.
        EnrollPiaoActivity.isPhoneBound = "0";
        Intent intent = new Intent().putExtra("classId", "-1").putExtra("activityId", "e5").putExtra("groupprice", "50")
                .putExtra("rawprice", "60").putExtra("agencyName", "Sunrise School").putExtra("activityTime", "2024-04-01 至 2024-04-02")
                .putExtra("sign", "activity_enroll").putExtra("activityTitle", "Spring fair tickets").putExtra("isTuanGou", false)
                .putExtra("CanPay", "1").putExtra("PiaoNum", 2).putExtra("Type", "5").putExtra("Postage", "1");
        final EnrollPiaoActivity activity = Robolectric.buildActivity(EnrollPiaoActivity.class, intent).setup().get();
        backend.await("getAllPostageAndAreas", 30000);
        // The total 100.0 is PiaoNum 2 times groupprice 50, printed as a double.
        assertTrue(texts(activity).toString(), texts(activity).contains("Spring fair tickets") && texts(activity).contains("2张")
                && texts(activity).contains("￥100.0") && texts(activity).contains("13800000000"));

        // The first submit runs the phone check, then stops at the empty name.
        activity.findViewById(R.id.piao_commit_tv).performClick();
        backend.await("judgmentIsbindPhone", 30000);
        waitUntil(() -> toast().equals("请输入真实姓名！"));
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.piao_bind_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.piao_name_et)).setText("Li Ming");
        activity.findViewById(R.id.piao_commit_tv).performClick();
        assertEquals("请选择收票城市！", toast());
        activity.findViewById(R.id.receiver_ll).performClick();
        ListView cities = (ListView) activity.cityDialog.findViewById(R.id.piao_city_lv);
        // Position 1 in the served list is Shanghai, whose postage is 12.
        cities.performItemClick(null, 1, 1);
        assertEquals("Shanghai", activity.receiveCityTv.getText().toString());
        assertEquals("￥12", activity.commitPostMoneyTv.getText().toString());

        activity.findViewById(R.id.piao_commit_tv).performClick();
        BackendStub.Request order = backend.await("addJoinActivity", 30000);
        // Here the space in the name is form-encoded as +; paycount is the ticket count 2 and
        // postfree is the chosen postage 12.
        assertTrue(order.query, order.query.contains("&activityid=" + DesCipher.encrypt("e5", "YOUR_KEY") + "&")
                && order.query.contains("&realname=Li+Ming&") && order.query.contains("&address=Shanghai&")
                && order.query.contains("&paycount=2&postfree=12&"));
        // payDialog is a field of the activity, so the test polls it until the order reply shows
        // it.
        waitUntil(() -> activity.payDialog != null && activity.payDialog.isShowing());
        assertEquals("订单号：E900", ((TextView) activity.payDialog.findViewById(R.id.bs_orderid_tv)).getText().toString());
        activity.payDialog.findViewById(R.id.confirm_tv).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("E900", pay.getStringExtra("OrderId"));
        assertEquals("12", pay.getStringExtra("PostMoney"));
        // The total passed to payment adds the postage: 100.0 + 12 = 112.0.
        assertEquals("112.0", pay.getStringExtra("TotalMoney"));
        assertTrue(activity.isFinishing());
    }
}
