/*
 * Robolectric tests of the test-paper screens against the stub backend. The list screen loads
 * recommended papers and searches by name. It also picks a grade through ChooseGradeActivity,
 * which answers with a result, and then lists a subject's papers. The introduction screen shows a
 * paper and collects it, and its buy button leads to the order confirmation and then the pay
 * screen, each screen started with extras from the one before. The order list opens an order's
 * detail, which leads back to the same pay screen. Each step checks the request the backend
 * received and what the screen then shows.
 */
package com.peldetra.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.model.ExamDetail;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Test papers: the recommended list and the keyword search, the grade and subject choice, a
 * paper's introduction and collect, ordering its answers and paying, and the paper orders.
 */
public class TestPaperTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // Starts the stub backend with the "papers" answers, which give the titles, prices and ids
        // checked below.
        serve("papers");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"lily\",\"mobileNumber\":\"13800000000\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
    }

    /**
     * Clicks a list row by position, passing the position as the id and a null view. It works for
     * any AdapterView, lists and grids alike.
     */
    private static void clickItem(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    @Test
    public void listsRecommendedPapersAndSearchesByName() throws Exception {
        final TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class, new Intent()).setup().get();

        BackendStub.Request top = backend.await("getAllTopExamData", 30000);
        // The first page of the recommended list asks for 20 items starting at pageindex=1.
        assertTrue(top.query, top.query.contains("pagecount=20&pageindex=1&") && top.query.contains("userid=u100"));
        waitUntil(() -> texts(activity).contains("Maths mock exam 1") && texts(activity).contains("English unit test"));
        // A paid paper shows its price "5". A free paper shows "Free".
        assertTrue(texts(activity).toString(), texts(activity).contains("5") && texts(activity).contains("Free"));

        // Row 1 is paper e1. Its id is passed to the introduction screen as ExamId.
        clickItem(activity, R.id.paperlist_recomlist, 1);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("e1", intro.getStringExtra("ExamId"));

        // The first click opens the search bar. Searching with an empty key toasts "enter the name
        // of the paper to find" and sends nothing: a 300 ms await returns null.
        activity.findViewById(R.id.paperlist_search).performClick();
        activity.findViewById(R.id.paperlist_search_iv).performClick();
        assertEquals("请输入要查找的试题名称", ShadowToast.getTextOfLatestToast());
        assertNull(backend.await("getallExams", 300));

        ((EditText) activity.findViewById(R.id.paperlist_search_keyet)).setText("Physics");
        activity.findViewById(R.id.paperlist_search_iv).performClick();
        BackendStub.Request search = backend.await("getallExams", 30000);
        assertEquals("POST", search.method);
        // The search is a POST whose form has the name and startindex 1.
        assertEquals("Physics", search.form.get("examname"));
        assertEquals("1", search.form.get("startindex"));
        waitUntil(() -> texts(activity).contains("Physics final paper"));
        // The search results replace the recommended list.
        assertFalse(texts(activity).contains("Maths mock exam 1"));
    }

    @Test
    public void aShortPageIsTheLastAndRefreshStartsAgainAtPageOne() throws Exception {
        final TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("Maths mock exam 1"));

        // The first page held fewer than 20 papers, so it was the last. onLoadMore sends nothing,
        // and the 300 ms sleep gives any stray request time to arrive before the count is checked.
        activity.onLoadMore();
        Thread.sleep(300);
        assertEquals(1, topExamRequests());

        // A refresh starts again at pageindex=1, whatever page was reached before.
        activity.onRefresh();
        waitUntil(() -> topExamRequests() == 2);
        // reduce keeps the last matching request, which is the refresh request.
        BackendStub.Request again = backend.requests().stream().filter(r -> "getAllTopExamData".equals(r.action))
                .reduce((a, b) -> b).get();
        assertTrue(again.query, again.query.contains("pagecount=20&pageindex=1&"));
        waitUntil(() -> texts(activity).contains("Maths mock exam 1"));
    }

    @Test
    public void refreshingTheOpenSearchBarBeforeAnySearchSearchesFromPageOne() throws Exception {
        final TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("Maths mock exam 1"));

        // With the search bar open and no search made yet, a refresh searches with getallExams
        // from startindex 1, not the recommended list.
        activity.findViewById(R.id.paperlist_search).performClick();
        activity.onRefresh();
        BackendStub.Request search = backend.await("getallExams", 30000);
        assertEquals("1", search.form.get("startindex"));
        waitUntil(() -> texts(activity).contains("Physics final paper"));
    }

    /**
     * Counts only getAllTopExamData requests, so search or course requests do not change the
     * total.
     */
    private int topExamRequests() {
        return (int) backend.requests().stream().filter(r -> "getAllTopExamData".equals(r.action)).count();
    }

    @Test
    public void choosesAGradeAndListsPapersOfASubject() throws Exception {
        final TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("Maths mock exam 1"));

        // Tapping paperlist_kemu_ll starts ChooseGradeActivity for a result with request code 100.
        activity.findViewById(R.id.paperlist_kemu_ll).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseGradeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(100, forResult.requestCode);

        // Builds the grade screen from the very intent the list started, as the system would.
        final ChooseGradeActivity grades = Robolectric.buildActivity(ChooseGradeActivity.class, forResult.intent).setup().get();
        assertTrue(backend.await("getAllExamGrade", 30000) != null);
        // After the grades load, the choosegrade_chull section shows and choosegrade_xiaoll stays
        // hidden.
        waitUntil(() -> grades.findViewById(R.id.choosegrade_chull).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grades.findViewById(R.id.choosegrade_xiaoll).getVisibility());
        waitUntil(() -> texts(grades).contains("Grade 8"));
        // Picking item 1, "Grade 8", finishes the screen with RESULT_OK at once.
        clickItem(grades, R.id.choosegrade_chugv, 1);
        assertTrue(grades.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grades).getResultCode());

        // Hands the result back. The list shows the grade name, saves g8 in UserPrefs and loads
        // that grade's courses.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(grades).getResultIntent());
        assertEquals("Grade 8", ((TextView) activity.findViewById(R.id.paperlist_nianji)).getText().toString());
        assertEquals("g8", new UserPrefs(activity).getGradeId());
        BackendStub.Request courses = backend.await("getCourseByGradeId", 30000);
        assertTrue(courses.query, courses.query.contains("gradeid=g8&"));
        waitUntil(() -> activity.findViewById(R.id.paperlist_choosekemu_ll).getVisibility() == View.VISIBLE);

        // Course item 1 is "physics" (物理). Choosing it sends a GET request to getallExams with
        // courseid=c2&gradeid=g8.
        clickItem(activity, R.id.paperlist_kemugv, 1);
        assertEquals("物理", ((TextView) activity.findViewById(R.id.paperlist_kemu)).getText().toString());
        BackendStub.Request exams = backend.await("getallExams", 30000);
        assertEquals("GET", exams.method);
        assertTrue(exams.query, exams.query.contains("courseid=c2&gradeid=g8&"));
        waitUntil(() -> texts(activity).contains("Physics final paper"));
    }

    @Test
    public void introducesAPaperAndCollectsIt() throws Exception {
        Intent intent = new Intent().putExtra("ExamId", "e1");
        // Builds the introduction screen with ExamId e1, which it sends as examid.
        final TestIntroduceActivity activity = Robolectric.buildActivity(TestIntroduceActivity.class, intent).setup().get();

        BackendStub.Request detail = backend.await("getExamDetail", 30000);
        assertTrue(detail.query, detail.query.contains("examid=e1&"));
        waitUntil(() -> texts(activity).contains("Maths mock exam 1"));
        // Area names are joined with a comma. The phrases report 9 downloads and 4 answer
        // purchases.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList(
                "Grade 8", "People's Edition", "Beijing,Tianjin", "Ten questions on fractions.", "(已有9人下载试题)",
                "5", "(已有4人购买答案)", "收藏")));
        // The answers are not yet bought, so the buy button shows and the download button is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paperintro_answer_buy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paperintro_answer_load).getVisibility());

        // Collecting sends both ids encrypted with collectType=5. The label then changes to
        // "collected" (已收藏) with a success toast.
        activity.findViewById(R.id.paperintro_collection_ll).performClick();
        BackendStub.Request collect = backend.await("addCollections", 30000);
        assertTrue(collect.query, collect.query.contains("userID=" + DesCipher.encrypt("u100", "YOUR_DES_KEY")
                + "&targetID=" + DesCipher.encrypt("e1", "YOUR_KEY") + "&collectType=5"));
        waitUntil(() -> texts(activity).contains("已收藏"));
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introducesAPaperThatNamesNoArea() throws Exception {
        // The stub is stopped before serving another answer set, because it can only serve one set
        // at a time.
        backend.stop();
        serve("papers-noareas");
        final TestIntroduceActivity activity = Robolectric.buildActivity(TestIntroduceActivity.class,
                new Intent().putExtra("ExamId", "e3")).setup().get();
        // A paper that lists no areas still shows its other fields and the buy button.
        waitUntil(() -> texts(activity).contains("Chemistry quiz"));
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList(
                "Five questions on acids.", "(已有9人下载试题)", "(已有4人购买答案)")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paperintro_answer_buy).getVisibility());
    }

    @Test
    public void ordersTheAnswersAndThePaymentStaysUnpaid() throws Exception {
        final TestIntroduceActivity intro = Robolectric.buildActivity(TestIntroduceActivity.class,
                new Intent().putExtra("ExamId", "e1")).setup().get();
        waitUntil(() -> texts(intro).contains("Maths mock exam 1"));
        // Buy starts TestPaperOrderConfirmActivity. The test builds that screen from the started
        // intent.
        intro.findViewById(R.id.paperintro_answer_buy).performClick();
        Intent confirmIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(TestPaperOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        final TestPaperOrderConfirmActivity confirm = Robolectric.buildActivity(TestPaperOrderConfirmActivity.class,
                confirmIntent).setup().get();
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(Arrays.asList(
                "Maths mock exam 1", "Maths", "Grade 8", "答案购买：", "5", "13800000000")));
        // Confirming sends addExamOrder. The screen then finishes and starts the pay screen with
        // RecordId r9 and the paper's ExamDetail.
        confirm.findViewById(R.id.paperconfirm_confirm).performClick();
        BackendStub.Request order = backend.await("addExamOrder", 30000);
        assertTrue(order.query, order.query.contains("examId=e1&") && order.query.contains("userId=u100&"));
        waitUntil(() -> confirm.isFinishing());
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TestPaperPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("r9", payIntent.getStringExtra("RecordId"));
        assertEquals("e1", ((ExamDetail) payIntent.getSerializableExtra("DetailBean")).getExamId());

        // Installs a package under the payment app's name in the shadow package manager, so the
        // pay screen finds it installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        final TestPaperPayActivity pay = Robolectric.buildActivity(TestPaperPayActivity.class, payIntent).setup().get();
        assertTrue(texts(pay).toString(), texts(pay).containsAll(Arrays.asList("Maths mock exam 1", "5", "13800000000")));
        // Paying signs r9 and writes a pay record. No payment completes, so the screen toasts
        // "payment not completed", stays open and keeps the button enabled, and
        // TestIntroduceActivity.bought stays false.
        pay.findViewById(R.id.paperpay_pay).performClick();
        BackendStub.Request sign = backend.await("doAlipaySign", 30000);
        assertEquals("r9", sign.form.get("out_trade_no"));
        BackendStub.Request record = backend.await("addOderPayRecord", 30000);
        assertTrue(record.query, record.query.contains("OrderNum=r9&"));
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertTrue(pay.findViewById(R.id.paperpay_pay).isEnabled());
        assertFalse(TestIntroduceActivity.bought);
    }

    @Test
    public void listsPaperOrdersAndShowsAnUnpaidOrder() throws Exception {
        // The title extra is shown as the screen's title text.
        final TestPaperOrderActivity orders = Robolectric.buildActivity(TestPaperOrderActivity.class,
                new Intent().putExtra("title", "模拟试题订单")).setup().get();
        BackendStub.Request list = backend.await("getAllExamOrders", 30000);
        // The first page of orders starts at startindex=1.
        assertTrue(list.query, list.query.contains("startindex=1&") && list.query.contains("userid=u100"));
        waitUntil(() -> texts(orders).contains("Maths mock exam 1"));
        assertTrue(texts(orders).toString(), texts(orders).containsAll(Arrays.asList(
                "模拟试题订单", "r9", "答案购买", "未支付", "2015-03-02 10:20")));

        // Row 1 opens the order detail with RecordId r9 and ExamID e1.
        clickItem(orders, R.id.order_lv, 1);
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(TestPaperOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("r9", detailIntent.getStringExtra("RecordId"));
        assertEquals("e1", detailIntent.getStringExtra("ExamID"));

        final TestPaperOrderDetailActivity detail = Robolectric.buildActivity(TestPaperOrderDetailActivity.class,
                detailIntent).setup().get();
        BackendStub.Request one = backend.await("getExamOrderDetail", 30000);
        assertTrue(one.query, one.query.contains("orderid=r9&"));
        waitUntil(() -> texts(detail).contains("T20150302"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(
                "未支付", "答案购买", "Maths mock exam 1", "Grade 8", "5")));
        // An unpaid order shows the pay section and hides paperorderdetail_goto.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.paperorderdetail_pay_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.paperorderdetail_goto).getVisibility());

        // Paying from the detail opens the same pay screen with the same RecordId.
        detail.findViewById(R.id.paperorderdetail_pay).performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TestPaperPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("r9", payIntent.getStringExtra("RecordId"));
    }
}
