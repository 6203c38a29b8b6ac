/*
 * Robolectric tests that drive the parent-circle web page and the growth-track screens against the
 * stub backend. Each test builds an activity, then clicks views or calls the page's JavaScript
 * bridge. It then waits for the matching request on `backend` and checks its query or form fields.
 * Last, it checks the views, toasts, started intents or callback URLs that follow. The user saved
 * in the @Before method is the user every screen reads, so each expected userid is u100. Encrypted
 * fields are checked by encrypting the expected plain value with DesCipher and comparing the
 * result with what was sent.
 */
package com.peldetra.parentcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.model.GrowthTrack;
import com.peldetra.model.TrackListHolder;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The parent circle: its page and pay calls, and the growth track: adding an entry, the track as
 * a list and on the map by month, and one entry.
 */
public class GrowthTrackTest extends AppTest {

    /**
     * Runs before each test, because the activities send requests and read the saved user as soon
     * as setup finishes.
     */
    @Before
    public void signIn() throws Exception {
        // Starts the stub backend with the "parentcircle" answers. The agency, track and marker
        // texts asserted below come from these answers.
        serve("parentcircle");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // Saves the signed-in user's JSON. The map screen later shows this user's name in its
        // header.
        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u100\",\"userName\":\"Lily\","
                + "\"mobileNumber\":\"13800000000\",\"headImage\":\"upload/head/u100.png\",\"addTime\":\"2015-01-10 08:00:00\"}}");
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
    }

    @Test
    public void opensTheCirclePageAndItsPaymentStaysUnpaid() throws Exception {
        // setup() runs the activity through create, start and resume, so the WebView has already
        // loaded its first page when the test reads it.
        ParentCircleActivity activity = Robolectric.buildActivity(ParentCircleActivity.class, new Intent()).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.testwv);
        // The page URL carries the saved user id as a plain query parameter.
        assertEquals("http://www.app-host.example:8086/mobileapp/ParentCircleHtml/index.html?userid=u100",
                shadowOf(web).getLastLoadedUrl());

        // Fetches the object registered under "nativeApis" so the test can call it the way the
        // page's script would.
        ParentCircleActivity.NativeApis apis = (ParentCircleActivity.NativeApis) shadowOf(web).getJavascriptInterface("nativeApis");
        assertEquals("u100", apis.getUserID());
        // The page hands the bridge the URL-decoded DesCipher output, so the test builds the same
        // form. The sign request below shows that the bridge recovers "2" and "o77" from these
        // values.
        String money = URLDecoder.decode(DesCipher.encrypt("2", "KEY_HERE"), "UTF-8");
        String order = URLDecoder.decode(DesCipher.encrypt("o77", "KEY_HERE"), "UTF-8");
        // paytype "0" takes the path that asks the backend for a doAlipaySign signature. The
        // paytype "1" test below takes the WeChat path instead.
        apis.ChoosePayMethod("{\"paytype\":\"0\",\"booktitle\":\"Reward\",\"money\":\"" + money + "\",\"ordernum\":\"" + order + "\"}");

        // The sign form carries the decrypted order number, fee and title, not the encrypted
        // values the page sent.
        BackendStub.Request sign = backend.await("doAlipaySign", 30000);
        assertEquals("o77", sign.form.get("out_trade_no"));
        assertEquals("2", sign.form.get("total_fee"));
        assertEquals("Reward", sign.form.get("subject"));
        BackendStub.Request record = backend.await("addOderPayRecord", 30000);
        // No payment completes inside the test, so the pay record is written with TradeState=0,
        // and the page gets 0 in its callback.
        assertTrue(record.query, record.query.contains("TradeState=0&"));
        // Polls, because the callback URL is loaded only after the background request work
        // finishes.
        waitUntil(() -> "javascript:commondo.rewardMoneyCallback(0);".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aRewardPaidInWechatIsRecordedAsPaidByWechat() throws Exception {
        // Builds a fresh activity for the WeChat path. This test shares no state with the paytype
        // "0" test.
        ParentCircleActivity activity = Robolectric.buildActivity(ParentCircleActivity.class, new Intent()).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.testwv);
        String money = URLDecoder.decode(DesCipher.encrypt("2", "KEY_HERE"), "UTF-8");
        String order = URLDecoder.decode(DesCipher.encrypt("o78", "KEY_HERE"), "UTF-8");
        ((ParentCircleActivity.NativeApis) shadowOf(web).getJavascriptInterface("nativeApis"))
                .ChoosePayMethod("{\"paytype\":\"1\",\"booktitle\":\"Reward\",\"money\":\"" + money + "\",\"ordernum\":\"" + order + "\"}");
        // WeChat's unified order cannot be reached here
        waitUntil(() -> "javascript:commondo.rewardMoneyCallback(0);".equals(shadowOf(web).getLastLoadedUrl()));

        // WeChat's order query answering paid, as OrderQueryThread hands it on
        activity.resultHandler.sendEmptyMessage(4);
        // Runs the main looper so resultHandler processes message 4 before the URL is read.
        idle();
        // Message 4 is the paid case, so the page is now called with 1 where the unpaid case gave
        // 0.
        assertEquals("javascript:commondo.rewardMoneyCallback(1);", shadowOf(web).getLastLoadedUrl());
        BackendStub.Request record = backend.await("addOderPayRecord", 30000);
        // The paid record carries the decrypted order number and fee, with TradeState=1,
        // TradeType=5 and OrderType=8.
        assertTrue(record.query, record.query.contains("OrderNum=o78&OrderType=8&")
                && record.query.contains("&TotalFee=2&TradeState=1&TradeType=5&"));
    }

    @Test
    public void aPhotoTakenForThePageReachesIt() throws Exception {
        // ChoosePhoto(1) opens a dialog. Its photograph button starts the camera for a result.
        ParentCircleActivity activity = Robolectric.buildActivity(ParentCircleActivity.class, new Intent()).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.testwv);
        ((ParentCircleActivity.NativeApis) shadowOf(web).getJavascriptInterface("nativeApis")).ChoosePhoto(1);
        // getLatestDialog returns the dialog that ChoosePhoto just opened. The click then starts
        // the camera intent read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();

        // The activity chose the file in the intent's EXTRA_OUTPUT before starting the camera. The
        // test plays the camera by writing there.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 40x30 JPEG to that path, so the activity finds an image file when the
        // result arrives.
        FileOutputStream file = new FileOutputStream(output.getPath());
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, file);
        file.close();
        // The result carries null data, so the activity must rely on the output Uri it chose
        // itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        String prefix = "javascript:commondo.selectImagesCallback(";
        String callback = shadowOf(web).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith(prefix));
        // The callback has the form prefix, then a JSON array, then ");". Dropping the last two
        // characters leaves the array, which holds one element for one photo.
        assertEquals(1, new JSONArray(callback.substring(prefix.length(), callback.length() - 2)).length());
    }

    @Test
    public void addsAnEntryWithAnAgencyTitleAndText() throws Exception {
        // Builds the add screen with an empty intent. Nothing is preset, so the first save finds
        // no agency chosen.
        final GrowthTrackAddActivity activity = Robolectric.buildActivity(GrowthTrackAddActivity.class, new Intent()).setup().get();

        // Validation runs in a fixed order. Saving with no agency toasts "please choose an agency"
        // (请选择机构). Searching with an empty keyword toasts "enter a keyword first" and sends
        // nothing.
        activity.findViewById(R.id.addtrack_save).performClick();
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.addtrack_search).performClick();
        assertEquals("请先输入机构关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.addtrack_agkeyword)).setText("Sunshine");
        activity.findViewById(R.id.addtrack_search).performClick();
        BackendStub.Request search = backend.await("findAgencyByName", 30000);
        // The keyword goes out as the last query parameter, agencyName.
        assertTrue(search.query, search.query.endsWith("agencyName=Sunshine"));
        // Waits until the results arrive. Any listed name proves the list is filled.
        waitUntil(() -> texts(activity).contains("Sunshine Art Studio"));
        ListView agencies = (ListView) activity.findViewById(R.id.addtrack_aglist);
        // Position 0 is "Sunshine Music School" in the stub's answer. Picking it fills
        // addtrack_agname and hides the result panel.
        agencies.performItemClick(null, 0, 0);
        assertEquals("Sunshine Music School", ((TextView) activity.findViewById(R.id.addtrack_agname)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.addtrack_aglist_rl).getVisibility());

        // Saving again now fails on the next check, the empty title, after the agency check has
        // passed.
        activity.findViewById(R.id.addtrack_save).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // The title check blocks the request: no createNewCustomGrowPath call has been made.
        assertEquals(0, count("createNewCustomGrowPath"));

        ((EditText) activity.findViewById(R.id.addtrack_title)).setText("Piano recital");
        ((EditText) activity.findViewById(R.id.addtrack_desc)).setText("Played two pieces");
        // taketime is the date shown by default in addtrack_time. It is read before saving, so the
        // expected encrypted value matches exactly.
        String day = ((TextView) activity.findViewById(R.id.addtrack_time)).getText().toString();
        activity.findViewById(R.id.addtrack_save).performClick();
        // await waits up to 30000 ms for a request with this action.
        BackendStub.Request create = backend.await("createNewCustomGrowPath", 30000);
        assertEquals("POST", create.method);
        assertEquals("Piano recital", create.form.get("title"));
        assertEquals("Played two pieces", create.form.get("description"));
        // a1 is the id of the agency picked from the list.
        assertEquals(DesCipher.encrypt("a1", "CHANGEME"), create.form.get("agencyid"));
        assertEquals(DesCipher.encrypt("u100", "DES_KEY_PLACEHOLDER"), create.form.get("userid"));
        assertEquals(DesCipher.encrypt(day, "DES_KEY_PLACEHOLDER"), create.form.get("taketime"));
        // Waits because the screen finishes only after the create request answers. A success toast
        // "created" (创建成功) follows.
        waitUntil(() -> activity.isFinishing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findsAgenciesForAKeywordWithASpace() throws Exception {
        // Builds a fresh add screen, so only this keyword's search reaches the backend here.
        final GrowthTrackAddActivity activity = Robolectric.buildActivity(GrowthTrackAddActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.addtrack_agkeyword)).setText("Sunshine Music");
        activity.findViewById(R.id.addtrack_search).performClick();
        waitUntil(() -> texts(activity).contains("Sunshine Music School"));
        // The space in the keyword is form-encoded as '+'.
        assertTrue(last("findAgencyByName").query.endsWith("agencyName=Sunshine+Music"));
    }

    @Test
    public void listsTheTrackByKindAndDeletesAnOwnEntry() throws Exception {
        // The list screen requests the track on creation, with no click needed.
        final GrowthTrackListActivity activity = Robolectric.buildActivity(GrowthTrackListActivity.class, new Intent()).setup().get();

        BackendStub.Request load = backend.await("getAllGrowpathByUserid", 30000);
        // The list opens on type=1, the tab shown by tracklist_study_lv.
        assertTrue(load.query, load.query.contains("userid=" + DesCipher.encrypt("u100", "YOUR_KEY") + "&type=1&"));
        waitUntil(() -> texts(activity).contains("Piano for beginners"));
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList(
                "Spring science fair", "Haidian", "2015-03-02 10:20", "12 Garden Road")));
        assertFalse(texts(activity).contains("No place"));

        ((ListView) activity.findViewById(R.id.tracklist_study_lv)).performItemClick(null, 1, 1);
        // Clicking position 1 opens GrowthTrackDialog with Index 1 and the whole list in a
        // TrackListHolder. The dialog can then move between entries, and item 1 is t2.
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrowthTrackDialog.class.getName(), entry.getComponent().getClassName());
        assertEquals(1, entry.getIntExtra("Index", -1));
        List<?> shown = ((TrackListHolder) entry.getSerializableExtra("List")).getTracks();
        assertEquals("t2", ((GrowthTrack) shown.get(1)).getRecordId());

        // The tracklist_self tab makes a second request, with type=3. Its results replace the
        // first tab's entries on screen.
        activity.findViewById(R.id.tracklist_self).performClick();
        waitUntil(() -> count("getAllGrowpathByUserid") == 2);
        assertTrue(last("getAllGrowpathByUserid").query.contains("&type=3&"));
        waitUntil(() -> texts(activity).contains("First concert"));
        assertFalse(texts(activity).contains("Piano for beginners"));

        ListView own = (ListView) activity.findViewById(R.id.tracklist_self_lv);
        // A long click on an own entry asks for confirmation. Only dialog_ok sends the delete,
        // whose recordid is t3 encrypted.
        own.getOnItemLongClickListener().onItemLongClick(own, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok).performClick();
        BackendStub.Request delete = backend.await("deleteCustomGrowpath", 30000);
        assertTrue(delete.query, delete.query.endsWith("&recordid=" + DesCipher.encrypt("t3", "CHANGEME")));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the only own entry shows the empty-state image and hides the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tracklist_none_iv).getVisibility());
        assertEquals(View.GONE, own.getVisibility());
    }

    @Test
    public void showsTheTrackOnTheMapByMonth() throws Exception {
        // Reads the map and the location client through the activity's fields.
        final GrowthTrackMapActivity activity = Robolectric.buildActivity(GrowthTrackMapActivity.class, new Intent()).setup().get();
        final BaiduMap map = activity.baiduMap;

        BackendStub.Request load = backend.await("getAllGrowpathByUserid", 30000);
        // The first load asks for type=0 with year, month, start and end all empty, so no month
        // filter applies.
        assertTrue(load.query, load.query.contains("userid=" + DesCipher.encrypt("u100", "CHANGEME")
                + "&type=0&year=&month=&starttime=&endtime="));
        // Three returned entries give three markers. Polling waits until all of them are added.
        waitUntil(() -> map.getOverlays().size() == 3);
        assertEquals(39.98, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 0.001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.circle_track_add).getVisibility());
        // The header shows the saved user's name, the month "3月" and the year 2015.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Lily", "3月", "2015")));

        ViewGroup timeline = (ViewGroup) activity.findViewById(R.id.circle_track_timell);
        // The March button is reached by position in the timeline: child 2, then its child 1, then
        // that child's child 1. A change to the timeline layout moves it.
        View march = ((ViewGroup) ((ViewGroup) timeline.getChildAt(2)).getChildAt(1)).getChildAt(1);
        march.performClick();
        waitUntil(() -> count("getAllGrowpathByUserid") == 2);
        // Clicking the month sends year=2015&month=3 and redraws the markers.
        assertTrue(last("getAllGrowpathByUserid").query.endsWith("&type=0&year=2015&month=3&starttime=&endtime="));
        waitUntil(() -> map.getOverlays().size() == 3);

        ViewGroup months = (ViewGroup) activity.findViewById(R.id.track_month_menu);
        // Child 1 of the month menu is the current month. Calendar.MONTH counts from 0, so a MONTH
        // of 2 is sent as month=3.
        months.getChildAt(1).performClick();
        waitUntil(() -> count("getAllGrowpathByUserid") == 3);
        Calendar now = Calendar.getInstance();
        assertTrue(last("getAllGrowpathByUserid").query.endsWith("&year=" + now.get(Calendar.YEAR)
                + "&month=" + (now.get(Calendar.MONTH) + 1) + "&starttime=&endtime="));
        waitUntil(() -> map.getOverlays().size() == 3);

        // Clicking the third marker opens the entry dialog at Index 2, matching the marker's place
        // in the overlay list.
        map.performMarkerClick((Marker) map.getOverlays().get(2));
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrowthTrackDialog.class.getName(), entry.getComponent().getClassName());
        assertEquals(2, entry.getIntExtra("Index", -1));
    }

    @Test
    public void closingTheMapStopsLocating() throws Exception {
        ActivityController<GrowthTrackMapActivity> controller = Robolectric.buildActivity(GrowthTrackMapActivity.class, new Intent()).setup();
        LocationClient client = controller.get().locationClient;
        // Taking the activity through pause, stop and destroy must leave the location client
        // stopped.
        controller.pause().stop().destroy();
        assertFalse(client.isStarted());
    }

    @Test
    public void showsOneEntryAndSavesItsText() throws Exception {
        // Builds the dialog directly from two entries in a TrackListHolder. The first entry has
        // stype "1", shown as "study" (学习). The second has stype "4", shown as "activity" (活动).
        GrowthTrack first = new GrowthTrack();
        first.setRecordId("t1");
        first.setSType("1");
        first.setClassName("Piano for beginners");
        first.setAddress("12 Garden Road");
        first.setAddTime("2015-03-02 10:20");
        first.setAgencyId("a1");
        first.setDescription("");
        first.setRecordImage("");
        GrowthTrack second = new GrowthTrack();
        second.setRecordId("t2");
        second.setSType("4");
        second.setClassName("Spring science fair");
        second.setDescription("Won a prize");
        second.setRecordImage("");
        TrackListHolder holder = new TrackListHolder();
        holder.setList(new java.util.ArrayList<GrowthTrack>(Arrays.asList(first, second)));
        // Index 0 opens the first entry, so the left arrow has nowhere to go and is hidden.
        Intent intent = new Intent().putExtra("Index", 0).putExtra("List", holder);
        final GrowthTrackDialog dialog = Robolectric.buildActivity(GrowthTrackDialog.class, intent).setup().get();

        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList(
                "学习", "Piano for beginners", "12 Garden Road", "2015-03-02 10:20")));
        assertEquals(View.GONE, dialog.findViewById(R.id.trackdetail_left).getVisibility());
        ((EditText) dialog.findViewById(R.id.trackdetail_note)).setText("Played two pieces");
        // Saving posts the note as description, with recordid, stype and userid encrypted.
        dialog.findViewById(R.id.trackdetail_save).performClick();

        BackendStub.Request update = backend.await("uplodeImageAndDescByGrowId", 30000);
        assertEquals("Played two pieces", update.form.get("description"));
        assertEquals(DesCipher.encrypt("t1", "CHANGEME"), update.form.get("recordid"));
        assertEquals(DesCipher.encrypt("1", "CHANGEME"), update.form.get("stype"));
        assertEquals(DesCipher.encrypt("u100", "YOUR_KEY"), update.form.get("userid"));
        final TextView note = (TextView) dialog.findViewById(R.id.trackdetail_notetv);
        // After the update answers, the note appears in trackdetail_notetv with the saved text.
        waitUntil(() -> note.getVisibility() == View.VISIBLE);
        assertEquals("Played two pieces", note.getText().toString());

        // The right arrow moves to index 1, the last entry, and is then hidden.
        dialog.findViewById(R.id.trackdetail_right).performClick();
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList("活动", "Spring science fair", "Won a prize")));
        assertEquals(View.GONE, dialog.findViewById(R.id.trackdetail_right).getVisibility());
    }
}
