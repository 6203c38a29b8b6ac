/*
 * Follows orders and payments for a signed-in user. signIn() stores the user id, the logged-in
 * flag and a user JSON with a mobile number. installApp() registers a package with the shadow
 * package manager, so the pay screens find WeChat or Alipay installed. The tests go from the order
 * menu to the order list and details, and open the pay screens with intent extras. They pass
 * WeChat prepay answers built by prepay() straight into the activities' handlers. They check the
 * alias, sign and pay-record requests, the toasts, and that the pay button is enabled again when
 * payment does not complete.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peldetra.model.OrderItem;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My orders, order details and paying a course or class order; the agency's order menu; the share screen. */
public class OrdersTest extends AppTest {

    @Before
    public void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        // The mobileNumber in this JSON is the number that OrderPayActivity later shows.
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"mobileNumber\":\"13800000000\"}}");
    }

    /**
     * Until a package is registered here, the pay screens treat the app as missing and only show a
     * not-installed toast.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsMyOrdersAndPaysOneFromItsDetails() throws Exception {
        serve("orders");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent()).setup().get();
        orders.findViewById(R.id.enroll_order_rl).performClick();
        Intent mine = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), mine.getComponent().getClassName());

        final MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        BackendStub.Request load = backend.await("getRecruitApply", 30000);
        // Orders in progress are requested with type=1; the ended tab below uses type=2.
        assertTrue(load.query, load.query.endsWith("userID=" + DesCipher.encrypt("u100", "YOUR_DES_KEY") + "&type=1"));
        final ListView list = (ListView) activity.findViewById(R.id.myorder1_lv);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        List<String> shown = texts(activity);
        // The row shows the apply id, the class name joined with the title, the price with the
        // yuan sign and the unpaid state.
        assertTrue(shown.toString(), shown.contains("1234") && shown.contains("Maths Class A")
                && shown.contains("￥200") && shown.contains("未支付"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("00001234") && shown.contains("Sunrise School")
                && shown.contains("2024-03-10 09:00:00") && shown.contains("未支付"));
        // The fanxian price row stays hidden for this order.
        assertEquals(View.GONE, detail.findViewById(R.id.fanxian_price_ll).getVisibility());

        // Paying first asks for an alias number with the order id and type=4, then opens
        // CourseOrderPayActivity with alias C1234 and price 200.
        detail.findViewById(R.id.od_pay_tv).performClick();
        BackendStub.Request alias = backend.await("generateOrderAliasNum", 30000);
        assertTrue(alias.query, alias.query.startsWith("generateOrderAliasNum&orderid=1234&") && alias.query.contains("&type=4&"));
        // Waits, because the pay screen starts only after the alias answer arrives.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("C1234", pay.getStringExtra("OrderId"));
        assertEquals("200", pay.getStringExtra("OurPrice"));
    }

    @Test
    public void endedTabLoadsItsOwnOrdersAndOpensOne() throws Exception {
        serve("orders");
        // Kept as a controller so the same activity can be paused and resumed later in the test.
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup();
        final MyOrderActivity activity = controller.get();
        // The first load, type=1, must be recorded before the tab switch so that the later count
        // of three holds.
        backend.await("getRecruitApply", 30000);
        ((RadioButton) activity.findViewById(R.id.moed_rb)).setChecked(true);
        // Checking the ended radio button loads type=2 into its own list and hides the first list.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.endsWith("&type=2")));
        final ListView ended = (ListView) activity.findViewById(R.id.myorder2_lv);
        waitUntil(() -> ended.getAdapter() != null && ended.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.myorder1_lv).getVisibility());
        assertEquals(View.VISIBLE, ended.getVisibility());

        ended.performItemClick(ended.getChildAt(0), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details receive form "ed" and the clicked OrderItem as the bean extra.
        assertEquals("ed", details.getStringExtra("form"));
        assertEquals("1234", ((OrderItem) details.getSerializableExtra("bean")).getOrderId());

        ((RadioButton) activity.findViewById(R.id.moing_rb)).setChecked(true);
        // Switching back and resuming reloads the current tab, which makes three getRecruitApply
        // calls in all: type=1, type=2, then type=1.
        controller.pause().resume();
        waitUntil(() -> count("getRecruitApply") == 3);
        // reduce((a, b) -> b) keeps the last matching request, the one from the resume.
        assertTrue(backend.requests().stream().filter(r -> "getRecruitApply".equals(r.action))
                .reduce((a, b) -> b).get().query.endsWith("&type=1"));
    }

    @Test
    public void orderDetailsOfferPaymentOnlyForAnUnpaidOrderWithAPrice() {
        // Built straight from an OrderItem with no backend: a paid order of 200 shows its price
        // and state and hides the pay button.
        OrderItem paid = order("200", "1");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("bean", paid).putExtra("form", "ing")).setup().get();
        assertTrue(texts(detail).toString(), texts(detail).contains("已支付") && texts(detail).contains("￥200"));
        assertEquals(View.GONE, detail.findViewById(R.id.od_pay_tv).getVisibility());

        // A price of 0 shows as free, and the button is hidden even though the order is unpaid.
        OrderItem free = order("0", "0");
        detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("bean", free).putExtra("form", "ing")).setup().get();
        assertTrue(texts(detail).toString(), texts(detail).contains("未支付") && texts(detail).contains("免费"));
        assertEquals(View.GONE, detail.findViewById(R.id.od_pay_tv).getVisibility());
    }

    /**
     * Every field except price and pay state is fixed, with canPay at 1, so only those two decide
     * whether paying is offered.
     */
    private static OrderItem order(String price, String payState) {
        OrderItem order = new OrderItem();
        order.setApplyId("1234");
        order.setAliasOrderNum("C1234");
        order.setAddTime("2024-03-01 10:00:00.0");
        order.setStartTime("2024-03-10 09:00:00.0");
        order.setClassName("Maths");
        order.setTitle(" Class A");
        order.setAgencyName("Sunrise School");
        order.setPrice(price);
        order.setCanPay("1");
        order.setPayState(payState);
        return order;
    }

    @Test
    public void coursePaymentStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        serve("orders");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseOrderPayActivity.class)
                .putExtra("ClassName", "Maths Class A").putExtra("OrderId", "C1234")
                .putExtra("ActivityTime", "2024-03-10 09:00:00").putExtra("AgencyName", "Sunrise School")
                .putExtra("SystemClassName", "Maths").putExtra("OurPrice", "200");
        final CourseOrderPayActivity activity = Robolectric.buildActivity(CourseOrderPayActivity.class, intent).setup().get();
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("C1234") && shown.contains("Sunrise School") && shown.contains("200"));

        // With WeChat chosen but not installed, the pay tap only shows a toast, and the Alipay
        // radio button is left unchecked.
        activity.findViewById(R.id.orderpay_weixin_rl).performClick();
        assertFalse(activity.alipayRadio.isChecked());
        activity.findViewById(R.id.orderpay_pay).performClick();
        assertEquals("您没有安装微信", toast());

        // After Alipay is installed and chosen, the tap posts a sign request with the order id,
        // price and class name as form fields, then records the payment with OrderType=4.
        installApp("com.eg.android.AlipayGphone");
        activity.findViewById(R.id.orderpay_zhifuboa_rl).performClick();
        assertTrue(activity.alipayRadio.isChecked() && !activity.weixinRadio.isChecked());
        activity.findViewById(R.id.orderpay_pay).performClick();
        BackendStub.Request sign = backend.await("doAlipaySign", 30000);
        assertEquals("POST", sign.method);
        assertEquals("C1234", sign.form.get("out_trade_no"));
        assertEquals("200", sign.form.get("total_fee"));
        assertEquals("Maths Class A", sign.form.get("subject"));
        BackendStub.Request record = backend.await("addOderPayRecord", 30000);
        assertTrue(record.query, record.query.contains("OrderNum=C1234&OrderType=4&"));
        // Alipay reports the payment as not finished, so the button is enabled again and the
        // screen stays open.
        waitUntil(() -> toast().equals("支付未完成"));
        assertTrue(activity.payButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void orderPaymentShowsTheOrderAndNeedsAlipay() throws Exception {
        serve("orders");
        // OrderPayActivity takes OrderId, ClassName and Price, and shows the mobile number from
        // the saved user JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("OrderId", "E77").putExtra("ClassName", "Art Class B").putExtra("Price", "80");
        final OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("13800000000") && shown.contains("80") && shown.contains("Art Class B"));

        activity.findViewById(R.id.orderpay_weixin_rl).performClick();
        assertTrue(activity.wechatRadio.isChecked() && !activity.alipayRadio.isChecked());
        activity.findViewById(R.id.orderpay_pay).performClick();
        assertEquals("您没有安装微信", toast());

        // Alipay is chosen but not yet installed, so the second not-installed toast appears.
        activity.findViewById(R.id.orderpay_zhifuboa_rl).performClick();
        activity.findViewById(R.id.orderpay_pay).performClick();
        assertEquals("您没有安装支付宝", toast());

        // The choice stays on Alipay, so once Alipay is installed the same tap signs the order
        // with E77 and 80.
        installApp("com.eg.android.AlipayGphone");
        activity.findViewById(R.id.orderpay_pay).performClick();
        BackendStub.Request sign = backend.await("doAlipaySign", 30000);
        assertEquals("E77", sign.form.get("out_trade_no"));
        assertEquals("80", sign.form.get("total_fee"));
        waitUntil(() -> toast().equals("支付未完成"));
        assertTrue(activity.payButton.isEnabled());
    }

    /** WeChat's prepay answer, as the unified-order call would hand it on; that call cannot reach WeChat here. */
    private static Map<String, String> prepay(String returnCode) {
        // Only return_code varies between tests; prepay_id becomes doweixinsign's prepayid form
        // field, and err_code_des is the text after the comma in the failure toast.
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("return_code", returnCode);
        answer.put("prepay_id", "wx201");
        answer.put("err_code_des", "订单已关闭");
        return answer;
    }

    @Test
    public void orderPaidInWechatIsCheckedWhenTheUserComesBack() throws Exception {
        serve("orders");
        installApp("com.tencent.mm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("OrderId", "E77").putExtra("ClassName", "Art Class B").putExtra("Price", "80");
        ActivityController<OrderPayActivity> controller = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
        final OrderPayActivity activity = controller.get();
        activity.findViewById(R.id.orderpay_weixin_rl).performClick();
        activity.findViewById(R.id.orderpay_pay).performClick();
        // The tap's own attempt ends as unfinished before the test supplies a prepay answer by
        // hand.
        waitUntil(() -> toast().equals("支付未完成"));

        // Marks the next WeChat answer as paid, then hands over a successful prepay; the activity
        // signs prepay id wx201 and records the payment with OrderType=5.
        WXAPIFactory.setNextAnswerPaidForTest(true);
        activity.handleWechatResult(prepay("SUCCESS"));
        assertEquals("wx201", backend.await("doweixinsign", 30000).form.get("prepayid"));
        idle();
        assertTrue(backend.await("addOderPayRecord", 30000).query.contains("OrderNum=E77&OrderType=5&"));

        ShadowToast.reset();
        // Resuming after a WeChat payment shows the loading dialog while the order is checked
        // again.
        controller.pause().resume();
        assertTrue(activity.loadingDialog != null && activity.loadingDialog.isShowing());
        // WeChat's order query is not here either, so the order stays unpaid
        waitUntil(() -> toast().equals("支付未完成"));
        assertTrue(activity.payButton.isEnabled());
    }

    @Test
    public void coursePaidInWechatIsCheckedWhenTheUserComesBack() throws Exception {
        serve("orders");
        // Mirrors the order test for courses, but through handleWeixinPrepay, and the payment is
        // recorded with OrderType=4.
        installApp("com.tencent.mm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseOrderPayActivity.class)
                .putExtra("ClassName", "Maths Class A").putExtra("OrderId", "C1234").putExtra("OurPrice", "200");
        ActivityController<CourseOrderPayActivity> controller = Robolectric.buildActivity(CourseOrderPayActivity.class, intent).setup();
        final CourseOrderPayActivity activity = controller.get();
        activity.findViewById(R.id.orderpay_weixin_rl).performClick();
        activity.findViewById(R.id.orderpay_pay).performClick();
        waitUntil(() -> toast().equals("支付未完成"));

        WXAPIFactory.setNextAnswerPaidForTest(true);
        activity.handleWeixinPrepay(prepay("SUCCESS"));
        assertEquals("wx201", backend.await("doweixinsign", 30000).form.get("prepayid"));
        idle();
        assertTrue(backend.await("addOderPayRecord", 30000).query.contains("OrderNum=C1234&OrderType=4&"));

        ShadowToast.reset();
        controller.pause().resume();
        assertTrue(activity.loadingDialog != null && activity.loadingDialog.isShowing());
        // WeChat's order query is not here either, so the order stays unpaid
        waitUntil(() -> toast().equals("支付未完成"));
        assertTrue(activity.payButton.isEnabled());
    }

    @Test
    public void coursePaymentRefusedByWechatCanBeTriedAgain() throws Exception {
        // No serve call is made; the test relies only on the queued prepay answer and the tap.
        installApp("com.tencent.mm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseOrderPayActivity.class)
                .putExtra("ClassName", "Maths Class A").putExtra("OrderId", "C1234").putExtra("OurPrice", "200");
        CourseOrderPayActivity activity = Robolectric.buildActivity(CourseOrderPayActivity.class, intent).setup().get();
        activity.findViewById(R.id.orderpay_weixin_rl).performClick();
        // WeChat's refusal is queued first, so it is handled before the tap's own call fails here
        activity.handleWeixinPrepay(prepay("FAIL"));
        activity.findViewById(R.id.orderpay_pay).performClick();
        // The button stays disabled during the attempt; running one main-looper task handles the
        // queued FAIL answer, which shows the failure text and enables the button again.
        assertFalse(activity.payButton.isEnabled());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("支付失败，订单已关闭", toast());
        assertTrue(activity.payButton.isEnabled());
    }

    @Test
    public void agencyOrderMenuOpensTheAgencysEventOrders() {
        // The agency id a9 is passed in, and the event-order row carries it on together with a
        // fixed title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyOrderActivity.class)
                .putExtra("isparent", "0").putExtra("agencyId", "a9");
        AgencyOrderActivity activity = Robolectric.buildActivity(AgencyOrderActivity.class, intent).setup().get();
        activity.findViewById(R.id.activity_order_rl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyActivityOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a9", next.getStringExtra("agencyId"));
        assertEquals("活动订单", next.getStringExtra("title"));
    }

    @Test
    public void sharingToWechatThatDoesNotAnswerClosesWithFailure() throws Exception {
        // The share screen shows the title, the content and a counter of 140 minus the content
        // length; "Maths Class A" has 13 characters, which gives 127.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("title", "Share the course").putExtra("content", "Maths Class A").putExtra("sign", "weixin");
        final WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Share the course") && shown.contains("Maths Class A")
                && shown.contains(String.valueOf(140 - "Maths Class A".length())));
        // With sign set to weixin, the Sina button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.sina_btn_iv).getVisibility());

        activity.findViewById(R.id.weixin_btn_iv).performClick();
        // WeChat gives no answer here, so the screen finishes itself and the failure toast
        // appears.
        waitUntil(() -> activity.isFinishing());
        assertEquals("Sharing failed", toast());
    }
}
