/*
 * Builds AgencyDetailsActivity for agency a1 against the stub's agencies data and waits for its
 * comments before each check. The tests cover the detail fields and the four tabs, collecting and
 * commenting, asking a question, and the verified phone call. Signed-in tests write the user to
 * UserPrefs before the screen is built, so the activity sees that state when it starts. One test
 * swaps the backend after the page loads, so that only the collect call meets the refusal data.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agency details: the agency and its comments, then its tabs. */
public class AgencyDetailsActivityTest extends AppTest {

    /**
     * Waits for a comment's text, so every test starts with both the agency and its comments
     * loaded.
     */
    private AgencyDetailsActivity start() throws Exception {
        Intent intent = new Intent().putExtra("agencyId", "a1");
        final AgencyDetailsActivity activity = Robolectric.buildActivity(AgencyDetailsActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Great teachers"));
        return activity;
    }

    /**
     * Unlike AppTest.rows, headers and footers are counted too; the result is 0 while the list is
     * missing or has no adapter, so a wait can poll before a tab has filled its list.
     */
    private static int rows(AgencyDetailsActivity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void showsTheAgencyItsCommentsAndItsTabs() throws Exception {
        serve("agencies");
        final AgencyDetailsActivity activity = start();

        // Returns the recorded detail request, waiting up to thirty seconds for it.
        BackendStub.Request detail = backend.await("fullagencybyid", 30000);
        assertTrue(detail.query, detail.query.contains("agencyid=a1"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("1 Park Road"));
        assertTrue(texts.toString(), texts.contains("Bus 12"));
        assertTrue(texts.toString(), texts.contains("1.53万"));
        assertTrue(texts.toString(), texts.contains("Star Music North"));
        // The comment count comes from a separate comment request, so it is waited for on its own.
        waitUntil(() -> texts(activity).contains("1人点评"));

        ((RadioButton) activity.findViewById(R.id.courses_rb)).performClick();
        // Each tab's list is filled only after its button is clicked, so the wait polls the row
        // count until the single stub row appears.
        waitUntil(() -> rows(activity, R.id.courses_list_lv) == 1);
        assertTrue(texts(activity).toString(), texts(activity).contains("Piano for beginners"));

        ((RadioButton) activity.findViewById(R.id.teacher_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.teachers_list_lv) == 1);
        assertTrue(texts(activity).toString(), texts(activity).contains("Ms Li"));

        ((RadioButton) activity.findViewById(R.id.answer_rb)).performClick();
        waitUntil(() -> texts(activity).contains("Is there a trial lesson?"));
        assertTrue(backend.await("agencyques", 30000).query.contains("objid=a1"));

        ((RadioButton) activity.findViewById(R.id.activity_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.agency_activity_lv) == 1);
        assertTrue(backend.await("agencyactivities", 0).query.contains("agencyid=a1"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Open day"));
        ((ListView) activity.findViewById(R.id.agency_activity_lv)).performItemClick(null, 0, 0);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("e1", event.getStringExtra("activityId"));
    }

    /**
     * Stores the user JSON, the user id and the logged-in flag; the mobile number saved here is
     * what the call dialog later shows prefilled.
     */
    private static UserPrefs signIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u7\",\"nickName\":\"Amy\",\"mobileNumber\":\"13900000000\"}}");
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        return prefs;
    }

    @Test
    public void collectingAsksToSignInFirstThenCollectsTheAgency() throws Exception {
        serve("agencies");
        AgencyDetailsActivity activity = start();
        activity.findViewById(R.id.collect_ll).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("go_back", login.getStringExtra("sign"));
        // A null result here is taken as no collect request within 300 ms, so a signed-out tap
        // sends nothing to the server.
        assertNull(backend.await("addCollections", 300));

        signIn();
        // A new activity is built after signing in, so the screen reads the signed-in state when
        // it is created.
        activity = start();
        activity.findViewById(R.id.collect_ll).performClick();
        BackendStub.Request collect = backend.await("addCollections", 30000);
        // Both the user id and the agency id are DES-encrypted, and collectType 3 marks the target
        // as an agency.
        assertTrue(collect.query, collect.query.contains("userID=" + DesCipher.encrypt("u7", "YOUR_KEY")
                + "&targetID=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&collectType=3"));
        waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedCollectIsAskedForAgainOnTheNextTap() throws Exception {
        serve("agencies");
        signIn();
        AgencyDetailsActivity activity = start();
        backend.stop();
        // The swap comes after the page has loaded, so only the collect request meets the refusal
        // data.
        serve("collect-refused");
        activity.findViewById(R.id.collect_ll).performClick();
        waitUntil(() -> "收藏失败！".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.collect_ll).performClick();
        // Adds and deletes are summed because a second tap could send either one; two adds show
        // that the refused collect did not leave the agency marked as collected.
        waitUntil(() -> count("addCollections") + count("deleteCollections") == 2);
        assertEquals(2, count("addCollections"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsPosted() throws Exception {
        serve("agencies");
        signIn();
        final AgencyDetailsActivity activity = start();
        activity.findViewById(R.id.agency_comment_iv).performClick();
        ScaledDialog dialog = (ScaledDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The empty comment is refused on the device, so no addComment request reaches the
        // backend.
        assertNull(backend.await("addComment", 300));

        ((EditText) dialog.findViewById(R.id.content_et)).setText("Friendly staff");
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        BackendStub.Request post = backend.await("addComment", 30000);
        assertEquals("Friendly staff", post.form.get("content"));
        assertEquals("a1", post.form.get("targetid"));
        assertEquals("u7", post.form.get("userid"));
        waitUntil(() -> "发表成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful post the comment dialog is dismissed.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aQuestionIsSentToTheAgency() throws Exception {
        serve("agencies");
        signIn();
        AgencyDetailsActivity activity = start();
        activity.findViewById(R.id.agency_ask_ll).performClick();
        ScaledDialog dialog = (ScaledDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ask_content_et)).setText("Any evening classes?");
        dialog.findViewById(R.id.commit_question_iv).performClick();
        BackendStub.Request ask = backend.await("addQues", 30000);
        // The question goes out URL-encoded, with the space as + and ? as %3F, and the user id
        // plain rather than encrypted.
        assertTrue(ask.query, ask.query.contains("userID=u7&toID=a1&quesType=1&content=Any+evening+classes%3F"));
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callingVerifiesThePhoneBySmsThenRecordsTheCallAndDials() throws Exception {
        serve("agencies");
        signIn();
        final AgencyDetailsActivity activity = start();
        activity.findViewById(R.id.telephone_iv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The phone field is prefilled with the mobile number saved by signIn.
        assertEquals("13900000000", ((EditText) dialog.findViewById(R.id.yzphone_tel)).getText().toString());

        dialog.findViewById(R.id.yzphone_get).performClick();
        BackendStub.Request sms = backend.await("getSMS", 30000);
        // The number goes out encrypted, and the query must end with type=4.
        assertTrue(sms.query, sms.query.endsWith("deviceNumber=" + DesCipher.encrypt("13900000000", "YOUR_KEY") + "&type=4"));
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) dialog.findViewById(R.id.yzphone_code)).setText("2468");
        dialog.findViewById(R.id.yzphone_yz).performClick();
        BackendStub.Request verify = backend.await("adddeviceCall", 30000);
        assertTrue(verify.query, verify.query.contains("mobile=" + DesCipher.encrypt("13900000000", "YOUR_KEY")
                + "&codevalue=" + DesCipher.encrypt("2468", "YOUR_KEY")));
        // A zero timeout returns at once, so the loop polls for the call record between idles.
        waitUntil(() -> backend.await("addCallhistory", 0) != null);
        BackendStub.Request call = backend.await("addCallhistory", 0);
        // The agency's number 13812345678 comes from the agency data and is the number dialed
        // below.
        assertTrue(call.query, call.query.contains("agencyID=a1&agencyNum=13812345678&mobileNumber=13900000000"));
        waitUntil(() -> {
            Intent dial = shadowOf(activity).peekNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction());
        });
        assertEquals(Uri.parse("tel:13812345678"), shadowOf(activity).getNextStartedActivity().getData());
        // Once the number has been dialed, the verification dialog is closed.
        assertTrue(!dialog.isShowing());
    }
}
