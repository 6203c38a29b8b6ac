/*
 * Runs the event and offer screens against several stub sets, storing user, area id, screen size
 * and user JSON before each test. Screens are started through start, and each tap is followed by
 * next, which checks the class of the next started intent. Some tests feed that intent into the
 * following screen to chain them. Paths covered: the offers list and its search, event and ticket
 * details leading to sign-in and purchase, payment with and without the payment app, user, agency
 * and head-agency event orders, and an exact-cent ticket total.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.learn.assisteducation.EnrollActivity;
import com.learn.assisteducation.EnrollPiaoActivity;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Offers and events, event details, tickets, event orders and their payment, an agency's event orders. */
public class EventsTest extends AppTest {

    /**
     * Runs before every test. Area id 11 appears in the offers query, and the user JSON's phone
     * 13800000000 is expected on the payment screen.
     */
    @Before
    public void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        prefs.saveAreaId("11");
        prefs.saveScreenWidth(480);
        prefs.saveScreenDensity(1.5f);
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"mobileNumber\":\"13800000000\",\"gender\":\"1\"}}");
    }

    /**
     * Creates, starts and resumes the activity with the given intent through Robolectric's setup,
     * then returns it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next started intent off the activity and fails unless it targets the expected
     * class. Each call consumes one intent, so repeated calls see successive starts.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void offersListOpensEventsAndTicketsAndSearches() throws Exception {
        serve("events");
        final ActivityPreferentialActivity activity = start(ActivityPreferentialActivity.class, new Intent());
        BackendStub.Request list = backend.await("cityactivities", 30000);
        // The first page asks area 11 for 20 rows with an empty keyword. The query must start this
        // way, so parameter order matters.
        assertTrue(list.query, list.query.startsWith("cityactivities&areaid=11&keyword=&page=1&size=20"));
        backend.await("getHotkeywords", 30000);
        backend.await("loadbanner", 30000);
        waitUntil(() -> texts(activity).contains("Reading day") && texts(activity).contains("Music"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Spring fair tickets"));

        ListView events = (ListView) activity.findViewById(R.id.prefer_lv);
        // Rows of different kinds open different screens: row 0 (event e5) opens the ticket
        // detail, and row 1 (event e6) opens the event detail.
        events.performItemClick(null, 0, 0);
        Intent tickets = next(activity, ActivityPiaoDetailActivity.class);
        assertEquals("e5", tickets.getStringExtra("activityId"));
        events.performItemClick(null, 1, 0);
        assertEquals("e6", next(activity, ActivityDetailActivity.class).getStringExtra("activityId"));

        EditText search = (EditText) activity.findViewById(R.id.prefer_search_et);
        search.setText("Art fair");
        // The search action sends the keyword form-encoded, so "Art fair" becomes Art+fair, and
        // starts again at page 1. The hot-search layout must then be gone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("&keyword=Art+fair&page=1&")));
        assertEquals(View.GONE, activity.hotSearchLayout.getVisibility());
    }

    @Test
    public void aFreeEventWithoutPricesShowsItsPriceDescription() throws Exception {
        serve("events");
        final ActivityPreferentialActivity activity = start(ActivityPreferentialActivity.class, new Intent());
        waitUntil(() -> texts(activity).contains("Open day"));
        // The same stub set also holds a row with no prices, and that row must show its price
        // description.
        assertTrue(texts(activity).toString(), texts(activity).contains("Free entry"));
    }

    @Test
    public void eventDetailsLeadToSigninAndEnrolment() throws Exception {
        serve("events");
        final ActivityDetailActivity activity = start(ActivityDetailActivity.class,
                new Intent().putExtra("activityId", "e6"));
        BackendStub.Request load = backend.await("activitydetail", 30000);
        // The event id is sent raw, while the user id is encrypted.
        assertTrue(load.query, load.query.contains("activity=e6&user=" + DesCipher.encrypt("u100", "YOUR_KEY")));
        waitUntil(() -> texts(activity).contains("Reading day"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("活动机构：Sunrise School") && shown.contains("活动时间：2024-05-01 至 2024-05-01")
                && shown.contains("8人已报名"));
        assertEquals(View.VISIBLE, activity.signinLayout.getVisibility());

        activity.signinLayout.performClick();
        Intent signin = next(activity, SigninActivity.class);
        assertEquals("e6", signin.getStringExtra("activityId"));
        // The sign-in intent carries the event id and the latitude as the string 39.90.
        assertEquals("39.90", signin.getStringExtra("lat"));

        activity.enrollIv.performClick();
        Intent enroll = next(activity, EnrollActivity.class);
        assertEquals("activity_enroll", enroll.getStringExtra("sign"));
        assertEquals("20", enroll.getStringExtra("groupprice"));
    }

    @Test
    public void ticketDetailsLeadToBuyingTickets() throws Exception {
        serve("events-piao");
        final ActivityPiaoDetailActivity detail = start(ActivityPiaoDetailActivity.class,
                new Intent().putExtra("activityId", "e5"));
        BackendStub.Request load = backend.await("activitydetail", 30000);
        assertTrue(load.query, load.query.contains("activity=e5&user=" + DesCipher.encrypt("u100", "YOUR_KEY")));
        waitUntil(() -> texts(detail).contains("Spring fair tickets"));
        assertTrue(texts(detail).toString(), texts(detail).contains("￥50.0") && texts(detail).contains("￥60.0")
                && texts(detail).contains("备　　注：Bring the ticket"));
        // Minus at a count of 1 leaves it at 1, and plus then raises it to 2, which the buy intent
        // carries as an int.
        detail.findViewById(R.id.piao_minus).performClick();
        assertEquals("1", ((EditText) detail.findViewById(R.id.piao_numet)).getText().toString());
        detail.findViewById(R.id.piao_plus).performClick();
        detail.findViewById(R.id.baoming_rl).performClick();
        Intent buy = next(detail, EnrollPiaoActivity.class);
        assertEquals(2, buy.getIntExtra("PiaoNum", 0));
        // The group price is passed as the string 50, although the screen shows ￥50.0.
        assertEquals("50", buy.getStringExtra("groupprice"));
        assertEquals("1", buy.getStringExtra("Postage"));
        assertEquals("activity_enroll", buy.getStringExtra("sign"));
    }

    @Test
    public void eventPaymentStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        serve("events-piao");
        Intent intent = new Intent().putExtra("OrderId", "E900").putExtra("ActivityName", "Spring fair tickets")
                .putExtra("PostMoney", "12").putExtra("ActivityMoney", "50").putExtra("TotalMoney", "112.0").putExtra("Type", "5");
        final ActivityOrderPayActivity payActivity = start(ActivityOrderPayActivity.class, intent);
        assertTrue(texts(payActivity).toString(), texts(payActivity).contains("E900") && texts(payActivity).contains("￥12")
                && texts(payActivity).contains("112.0") && texts(payActivity).contains("13800000000"));
        // With no payment app installed, the first click only shows a toast. Registering the app's
        // package lets the second click go on to signing and the pay record.
        payActivity.findViewById(R.id.orderpay_pay).performClick();
        assertEquals("您没有安装支付宝", toast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        payActivity.findViewById(R.id.orderpay_pay).performClick();
        BackendStub.Request sign = backend.await("doAlipaySign", 30000);
        assertEquals("E900", sign.form.get("out_trade_no"));
        // The total fee is sent exactly as passed in the intent, 112.0.
        assertEquals("112.0", sign.form.get("total_fee"));
        BackendStub.Request record = backend.await("addOderPayRecord", 30000);
        // The pay record goes out as order type 1 for this order, whose intent Type is 5.
        assertTrue(record.query, record.query.contains("OrderNum=E900&OrderType=1&"));
        waitUntil(() -> toast().equals("支付未完成"));
        // After an unpaid answer, the pay button is enabled again so payment can be retried.
        assertTrue(payActivity.payButton.isEnabled());
    }

    @Test
    public void myEventOrdersOpenTheirDetailsAndThePayment() throws Exception {
        serve("events");
        Intent intent = new Intent().putExtra("title", "活动订单");
        final ActivityOrderActivity orders = start(ActivityOrderActivity.class, intent);
        BackendStub.Request load = backend.await("myctivities", 30000);
        assertTrue(load.query, load.query.contains("userid=" + DesCipher.encrypt("u100", "YOUR_KEY")));
        // Two rows are expected. Row 1 is a ticket order that opens the ticket order detail, and
        // row 0 a general order that opens the general detail.
        waitUntil(() -> orders.orderListView.getChildCount() == 2);
        assertTrue(texts(orders).toString(), texts(orders).contains("00000311") && texts(orders).contains("￥110.0")
                && texts(orders).contains("未支付"));

        orders.orderListView.performItemClick(null, 1, 1);
        ActivityPiaoOrderDetailActivity ticket = start(ActivityPiaoOrderDetailActivity.class,
                next(orders, ActivityPiaoOrderDetailActivity.class));
        List<String> shown = texts(ticket);
        assertTrue(shown.toString(), shown.contains("E312") && shown.contains("票务活动") && shown.contains("￥110.0")
                && shown.contains("Seats near the stage"));

        orders.orderListView.performItemClick(null, 0, 0);
        final ActivityOrderDetailActivity detail = start(ActivityOrderDetailActivity.class,
                next(orders, ActivityOrderDetailActivity.class));
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("00000311") && shown.contains("一般活动") && shown.contains("未支付"));
        detail.payButton.performClick();
        BackendStub.Request alias = backend.await("generateOrderAliasNum", 30000);
        // The alias request uses record id 311 and type 1. The pay screen starts only after that
        // answer, hence the wait, and receives alias E311 and total 20.0.
        assertTrue(alias.query, alias.query.startsWith("generateOrderAliasNum&orderid=311&") && alias.query.contains("&type=1&"));
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = next(detail, ActivityOrderPayActivity.class);
        assertEquals("E311", pay.getStringExtra("OrderId"));
        assertEquals("20.0", pay.getStringExtra("TotalMoney"));
    }

    @Test
    public void aTicketOrderTotalsItsPriceTimesItsCountInExactCents() throws Exception {
        // No backend is served, so the detail and its total come from these extras alone.
        Intent intent = new Intent().putExtra("recordid", "313").putExtra("aliasOrderNum", "E313").putExtra("CanPay", "1")
                .putExtra("PayState", "1").putExtra("PostFree", "1").putExtra("price", "19.9").putExtra("PayCount", "3")
                .putExtra("addtime", "2024-03-01").putExtra("Status", "0").putExtra("Type", "5").putExtra("Postage", "1")
                .putExtra("activityName", "Spring fair tickets").putExtra("startTime", "2024-03-10 09:00").putExtra("endTime", "2024-03-10 12:00");
        ActivityPiaoOrderDetailActivity ticket = start(ActivityPiaoOrderDetailActivity.class, intent);
        // Price 19.9 times count 3 is 59.7, and the expected total is 60.7. The text must match
        // exactly, which plain double arithmetic would not print (19.9 * 3 gives
        // 59.699999999999996).
        assertTrue(texts(ticket).toString(), texts(ticket).contains("￥60.7"));
        // openPayPage is called directly instead of through a click, and the pay intent must carry
        // the same 60.7.
        ticket.openPayPage();
        assertEquals("60.7", next(ticket, ActivityOrderPayActivity.class).getStringExtra("TotalMoney"));
    }

    @Test
    public void agencyEventOrdersAndHeadAgencyOrders() throws Exception {
        serve("events");
        Intent intent = new Intent().putExtra("title", "活动订单").putExtra("agencyId", "a1").putExtra("isparent", "0");
        final AgencyActivityOrderActivity agency = start(AgencyActivityOrderActivity.class, intent);
        BackendStub.Request load = backend.await("agencyctivities", 30000);
        // The encrypted agency id is followed by isparent=0. The single row then opens the event
        // detail for e6.
        assertTrue(load.query, load.query.contains("agencyid=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&isparent=0&"));
        waitUntil(() -> agency.orderList.getChildCount() == 1);
        agency.orderList.performItemClick(null, 0, 0);
        assertEquals("e6", next(agency, ActivityDetailActivity.class).getStringExtra("activityId"));

        final HeadAgencyActivityOrdersActivity head = start(HeadAgencyActivityOrdersActivity.class,
                new Intent().putExtra("title", "活动订单").putExtra("agencyId", "a1").putExtra("isparent", "1"));
        waitUntil(() -> texts(head).contains("Reading day"));
        EditText keyword = (EditText) head.findViewById(R.id.orders_keyword);
        keyword.setText("Reading");
        // The DONE action, not only SEARCH, sends the keyword, which must be the last query
        // parameter.
        keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.endsWith("&keyword=Reading")));

        final HeadAgencyApplyOrdersActivity apply = start(HeadAgencyApplyOrdersActivity.class,
                new Intent().putExtra("agencyId", "a1"));
        BackendStub.Request classes = backend.await("getAgencyRecruitClasssystem", 30000);
        // The recruit-class request carries the encrypted agency id followed by page 1, and the
        // screen shows each class's enrolment count.
        assertTrue(classes.query, classes.query.contains("agencyid=" + DesCipher.encrypt("a1", "CHANGEME") + "&page=1"));
        waitUntil(() -> texts(apply).contains("已报名3人"));
    }

    @Test
    public void aHeadAgencyEventWithoutPricesShowsItsPriceTextAndEnrolment() throws Exception {
        // In the "events-free" set, a head-agency row without prices shows its price text and its
        // enrolment count with a trailing >>.
        serve("events-free");
        final HeadAgencyActivityOrdersActivity head = start(HeadAgencyActivityOrdersActivity.class,
                new Intent().putExtra("title", "活动订单").putExtra("agencyId", "a1").putExtra("isparent", "1"));
        waitUntil(() -> texts(head).contains("Open day"));
        List<String> shown = texts(head);
        assertTrue(shown.toString(), shown.contains("Free entry") && shown.contains("已报名5人>>"));
    }
}
