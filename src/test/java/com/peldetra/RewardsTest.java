/*
 * Covers the rewards screens. It checks the coupon list, detail and use, then cash-back with its
 * order detail, rules page and bank account form. It also checks the bank card screen with a
 * payment picture upload, the agent application, and invitation by text message. Last come daily
 * sign-in with its points page and sign-in at an event. The @Before method stores a signed-in user
 * u100 so every screen finds an id to send. Most tests call serve("rewards") first and then check
 * the named request's query or form, where ids are DesCipher-encrypted. Results that arrive later
 * are polled with waitUntil on toasts, adapters, visible texts or finishing.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Coupons, cash-back and the bank card, the agent application, invitations, daily and event sign-in. */
public class RewardsTest extends AppTest {

    /**
     * Runs before each test: the id, logged-in flag and user JSON are written so screens act as
     * for user u100. The nickName and mobileNumber in that JSON are what later screens can show.
     */
    @Before
    public void signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"nickName\":\"Ming\",\"mobileNumber\":\"13800000000\"}}");
    }

    /**
     * Sets an EditText by id; the cast throws if the id names another kind of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listsCouponsAndUsesOne() throws Exception {
        serve("rewards");
        final MyQuanActivity activity = Robolectric.buildActivity(MyQuanActivity.class, new Intent()).setup().get();
        BackendStub.Request load = backend.await("mycoupons", 30000);
        // The first load asks for page 1 of 20 items with status=1; switching to the expired tab
        // later sends status=2.
        assertTrue(load.query, load.query.contains("user=" + DesCipher.encrypt("u100", "YOUR_DES_KEY") + "&page=1&size=20&status=1"));
        final ListView list = (ListView) activity.findViewById(R.id.quan_lv);
        waitUntil(() -> texts(activity).contains("50 off maths"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("50 off maths") && shown.contains("Sunrise School"));

        // Clicking list position 1 must start MyQuanDetailActivity, whose intent is then used to
        // build that screen.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyQuanDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyQuanDetailActivity quan = Robolectric.buildActivity(MyQuanDetailActivity.class, detail).setup().get();
        shown = texts(quan);
        assertTrue(shown.toString(), shown.contains("优惠券号：Q001") && shown.contains("有效期：2024-03-01 至 2024-06-30"));
        quan.findViewById(R.id.use_tv).performClick();
        BackendStub.Request use = backend.await("usecoupons", 30000);
        // The coupon id 7 travels encrypted, bounded by & on both sides so only the whole
        // parameter matches.
        assertTrue(use.query, use.query.contains("&coupon=" + DesCipher.encrypt("7", "YOUR_DES_KEY") + "&"));
        waitUntil(() -> toast().equals("优惠券使用成功"));

        ((RadioButton) activity.findViewById(R.id.guoqi_rb)).setChecked(true);
        // The tab switch is checked by scanning every recorded request for status=2 rather than
        // awaiting one by name.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("&status=2&")));
    }

    @Test
    public void showsCashBackAndSubmitsTheBankAccount() throws Exception {
        serve("rewards");
        final MyFanxianActivity activity = Robolectric.buildActivity(MyFanxianActivity.class, new Intent()).setup().get();
        BackendStub.Request load = backend.await("mycashback", 30000);
        assertTrue(load.query, load.query.endsWith("userid=" + DesCipher.encrypt("u100", "YOUR_DES_KEY")));
        // Two laid-out rows show both that the data arrived and that the adapter built one view
        // per record.
        waitUntil(() -> ((ListView) activity.findViewById(R.id.detail_lv)).getChildCount() == 2);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("￥20") && shown.contains("已返现") && shown.contains("00001234"));
        // The total shows one decimal place, 50.0, while the rows show whole amounts such as 20.
        assertEquals("￥50.0", ((TextView) activity.findViewById(R.id.fanxian_tv)).getText().toString());

        ListView details = (ListView) activity.findViewById(R.id.detail_lv);
        // The first row is clicked with its own view. The started intent marks its origin with
        // form=fanxian. The detail screen built from it shows the same order number, amount and
        // status.
        details.performItemClick(details.getChildAt(0), 0, 0);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("fanxian", order.getStringExtra("form"));
        OrderDetailsActivity orderDetails = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        shown = texts(orderDetails);
        assertTrue(shown.toString(), shown.contains("C1234") && shown.contains("￥20") && shown.contains("已返现"));

        activity.findViewById(R.id.fanxin_instruc_rl).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        FanxianInstructionActivity page = Robolectric.buildActivity(FanxianInstructionActivity.class, rules).setup().get();
        assertEquals("http://www.eduapp.example:8086/app/fxsmNew.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        ((RadioButton) activity.findViewById(R.id.account_rb)).setChecked(true);
        // Checking the account tab fires the mybankinfo load, whose reply fills the name and card
        // fields.
        backend.await("mybankinfo", 30000);
        waitUntil(() -> "Li Ming".equals(((EditText) activity.findViewById(R.id.account_name_et)).getText().toString()));
        assertEquals("6222000011112222", ((EditText) activity.findViewById(R.id.cardNo_et)).getText().toString());

        type(activity, R.id.mobile_et, "1390000");
        activity.findViewById(R.id.submit_tv).performClick();
        // A seven-digit number is refused straight after the click, so this check runs before any
        // request.
        assertEquals("手机号码格式不正确！", toast());
        type(activity, R.id.mobile_et, "13911112222");
        type(activity, R.id.bankName_et, "River Bank");
        activity.findViewById(R.id.submit_tv).performClick();
        BackendStub.Request commit = backend.await("commitbankinfo", 30000);
        // The account name is URL-encoded twice: a space becomes + on the first pass and %2B on
        // the second. The bank name shows the same double encoding.
        assertTrue(commit.query, commit.query.contains("&accountName=" + URLEncoder.encode(URLEncoder.encode("Li Ming", "utf-8"), "utf-8")
                + "&mobile=13911112222&IDCard=110101199001011234&cardNo=6222000011112222&bankName=River%2BBank"));
        waitUntil(() -> toast().equals("提交成功！"));
    }

    @Test
    public void bankCardScreenSubmitsTheCardAndUploadsThePaymentPicture() throws Exception {
        serve("rewards");
        // classId and couponId come only from the extras; classId reappears encrypted in the
        // upload form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankInfoActivity.class)
                .putExtra("classId", "c5").putExtra("couponId", "7");
        final BankInfoActivity activity = Robolectric.buildActivity(BankInfoActivity.class, intent).setup().get();
        // The test reads the bankNameEdit field directly, waiting until the stub's reply has
        // prefilled it.
        waitUntil(() -> "City Bank".equals(activity.bankNameEdit.getText().toString()));
        type(activity, R.id.cardNo_et, "62220000");
        activity.findViewById(R.id.submit_tv).performClick();
        // An eight-digit card number is refused locally, while the sixteen-digit one below is
        // sent.
        assertEquals("请输入正确的银行卡号！", toast());

        type(activity, R.id.cardNo_et, "6222000099998888");
        activity.findViewById(R.id.submit_tv).performClick();
        BackendStub.Request commit = backend.await("commitbankinfo", 30000);
        assertTrue(commit.query, commit.query.contains("&cardNo=6222000099998888&"));
        // After a successful commit the screen opens a picker dialog for the payment picture.
        waitUntil(() -> activity.pickerDialog != null && activity.pickerDialog.isShowing());

        activity.pickerDialog.findViewById(R.id.from_album).performClick();
        // getNextStartedActivityForResult keeps the request so receiveResult can route the answer
        // back to the activity.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 4 by 4 PNG is written so the returned Uri points to an image that can be decoded.
        File picture = File.createTempFile("pay", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK with the file Uri is what starts the uploadpay request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        BackendStub.Request upload = backend.await("uploadpay", 30000);
        assertEquals(DesCipher.encrypt("c5", "YOUR_DES_KEY"), upload.form.get("classid"));
        waitUntil(() -> activity.isFinishing());
        assertEquals("上传成功！", toast());
    }

    @Test
    public void appliesAsAnAgent() throws Exception {
        serve("rewards");
        final CooperativeAgentActivity activity = Robolectric.buildActivity(CooperativeAgentActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.agent_submit).performClick();
        // An empty form fails on its first check, the company name, before any request.
        assertEquals("请输入单位名称", toast());

        type(activity, R.id.agent_tel, "13800001111");
        activity.findViewById(R.id.agent_getcode).performClick();
        BackendStub.Request sms = backend.await("getSMS", 30000);
        // type=7 marks the code sent for an agent application.
        assertTrue(sms.query, sms.query.contains("deviceNumber=" + DesCipher.encrypt("13800001111", "YOUR_DES_KEY") + "&type=7"));
        waitUntil(() -> toast().equals("The code has been sent"));

        type(activity, R.id.agent_costomer, "Bright Future");
        type(activity, R.id.agent_name, "Li Ming");
        type(activity, R.id.agent_yzcode, "4321");
        type(activity, R.id.agent_email, "li@bright.cn");
        activity.findViewById(R.id.agent_submit).performClick();
        BackendStub.Request apply = backend.await("agencycooperation", 30000);
        // The application goes as a POST whose form fields carry plain, unencrypted values.
        assertEquals("POST", apply.method);
        assertEquals("Bright Future", apply.form.get("company"));
        assertEquals("13800001111", apply.form.get("mobilenumber"));
        assertEquals("4321", apply.form.get("code"));
        assertEquals("li@bright.cn", apply.form.get("email"));
        waitUntil(() -> activity.isFinishing());
    }

    @Test
    public void invitesByTextMessageAndReportsAFailedShare() throws Exception {
        // No stub is served here: the text invite is built locally from the extras, and the other
        // share target needs no stubbed reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("Type", 2).putExtra("activityId", "e9").putExtra("title", "Spring fair").putExtra("content", "Come along");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        activity.findViewById(R.id.shortmessage_tv).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The body is the title wrapped in # signs followed by a share address carrying activityId
        // e9 and status=1.
        assertEquals("#Spring fair#http://www.share.example/wxapp/showactivity.aspx?activity=e9&status=1",
                sms.getStringExtra("sms_body"));

        activity.findViewById(R.id.sinaweibo_tv).performClick();
        // Tapping the other share target is expected to end in the failure toast.
        waitUntil(() -> toast().equals("分享失败"));
    }

    @Test
    public void signsInDailyAndShowsThePoints() throws Exception {
        serve("rewards");
        // The starting balance of 120 comes from the userpoints extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySigninActivity.class).putExtra("userpoints", 120);
        final MySigninActivity activity = Robolectric.buildActivity(MySigninActivity.class, intent).setup().get();
        BackendStub.Request status = backend.await("cansignin", 30000);
        assertTrue(status.query, status.query.contains("userid=" + DesCipher.encrypt("u100", "YOUR_DES_KEY")));
        backend.await("exchangeprizes", 30000);
        // The trophy adapter is set only after both startup requests are answered, so its presence
        // means the screen is filled.
        waitUntil(() -> activity.trophyAdapter != null);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Ming") && shown.contains("学宝币：120") && shown.contains("立即签到")
                && shown.contains("4"));

        activity.findViewById(R.id.signin_ll).performClick();
        BackendStub.Request checkin = backend.await("checkin", 30000);
        // The query begins with the method name checkin, then the encrypted user and from=android.
        assertTrue(checkin.query, checkin.query.startsWith("checkin&user=" + DesCipher.encrypt("u100", "YOUR_DES_KEY") + "&from=android&"));
        waitUntil(() -> toast().equals("签到成功！"));
        shown = texts(activity);
        // After the check-in reply the balance rises from 120 to 125 and the streak count from 4
        // to 5.
        assertTrue(shown.toString(), shown.contains("已签到") && shown.contains("学宝币：125") && shown.contains("5"));

        activity.findViewById(R.id.sign_guize).performClick();
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyScoreActivity.class.getName(), score.getComponent().getClassName());
        final MyScoreActivity scoreActivity = Robolectric.buildActivity(MyScoreActivity.class, score).setup().get();
        // The score page loads its own figures, so waiting for non-empty score text means its
        // reply has arrived.
        waitUntil(() -> scoreActivity.scoreView.getText().length() > 0);
        shown = texts(scoreActivity);
        // It shows 120 points and a four-day streak, the figures from before the check-in.
        assertTrue(shown.toString(), shown.contains("学宝币：120") && shown.contains("明天签到：+6")
                && shown.contains("今天还没有签到") && shown.contains("已连续签到：4 天"));
    }

    @Test
    public void signsInAtAnEvent() throws Exception {
        serve("rewards");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigninActivity.class)
                .putExtra("activityId", "e9").putExtra("lon", "116.39").putExtra("lat", "39.90");
        final SigninActivity activity = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        BackendStub.Request list = backend.await("getsignin", 30000);
        // The event and user ids are encrypted with the key given here, and page 1 is asked first.
        assertTrue(list.query, list.query.contains("activity=" + DesCipher.encrypt("e9", "YOUR_KEY")
                + "&user=" + DesCipher.encrypt("u100", "YOUR_KEY") + "&page=1"));
        waitUntil(() -> activity.signinLv.getAdapter() != null);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("2 人已签到") && shown.contains("Fang") && shown.contains("Lei"));
        // The sign-in icon must be visible for the user, since tapping it below sends the
        // addsignin request.
        assertEquals(View.VISIBLE, activity.signinIv.getVisibility());

        activity.signinIv.performClick();
        BackendStub.Request add = backend.await("addsignin", 30000);
        // The user id appears encrypted and bounded by & on both sides, so only the whole
        // parameter matches.
        assertTrue(add.query, add.query.contains("&user=" + DesCipher.encrypt("u100", "YOUR_KEY") + "&"));
        waitUntil(() -> toast().equals("亲，您签到成功啦"));
    }
}
