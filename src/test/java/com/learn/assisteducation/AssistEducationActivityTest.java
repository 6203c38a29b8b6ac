/*
 * Drives the learning-resources screen against stubbed replies. Materials load on start; the art
 * tab loads after a type comes back from a chooser screen as an activity result. Tabs and types
 * are switched by feeding result intents back with their request codes: 3 for the downloads tab
 * and 2 for the art type. Search and the list footer send further list requests. The download
 * tests put rows in DownloadDao, switch to a downloads tab, and check the row's buttons, progress
 * and the saved file. A service that a test builds is destroyed after that test.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.model.DownloadItem2;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.service.AssistDownloadService;
import com.peldetra.utils.service.DownloadDao;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/** Learning resources: the materials and art tabs, search, paging, downloads with pause and continue. */
public class AssistEducationActivityTest extends AppTest {

    /** The download service a test starts; it is stopped after the test, so its queue check does not run on into the next one. */
    private ServiceController<AssistDownloadService> service;

    @After
    public void stopService() {
        // Only the pause test builds a service, so in the other tests the field is null.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void downloadsAMaterialAndListsItAsDownloaded() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = Robolectric.buildActivity(AssistEducationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Grammar notes"));
        BackendStub.Request list = backend.await("getMaterialbaseByType", 30000);
        // The first load asks for every material type, -1, on page 1.
        assertTrue(list.query, list.query.contains("materialType=-1") && list.query.contains("pages=1"));

        ListView online = (ListView) activity.findViewById(R.id.online_info_lv);
        // getView builds row 1 directly, so its download button can be clicked whether or not the
        // row is on screen.
        online.getAdapter().getView(1, null, online).findViewById(R.id.download_iv).performClick();
        // Status 1 marks a finished download in DownloadDao, so once this holds the file has been
        // written.
        waitUntil(() -> DownloadDao.queryByStatus("1").size() == 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "learn/download/notes.txt");
        // The saved file must hold the stub's body byte for byte, read back as UTF-8.
        assertEquals("Present tense\nPast tense\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        activity.findViewById(R.id.eduction_download_rl).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, chooser.requestCode);
        // Returning the downloaded tab name switches the list to finished downloads, which show
        // the file name instead of the online titles.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("downloadName", "已下载"));
        waitUntil(() -> texts(activity).contains("notes.txt"));
        assertTrue(texts(activity).toString(), !texts(activity).contains("Grammar notes"));
    }

    @Test
    public void aSecondClickOnADownloadedMaterialFetchesNothing() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = Robolectric.buildActivity(AssistEducationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Grammar notes"));
        ListView online = (ListView) activity.findViewById(R.id.online_info_lv);
        online.getAdapter().getView(1, null, online).findViewById(R.id.download_iv).performClick();
        waitUntil(() -> DownloadDao.queryByStatus("1").size() == 1);
        // The request count is taken before the second click; an unchanged count afterwards means
        // nothing was fetched again.
        int before = backend.requests().size();

        online.getAdapter().getView(1, null, online).findViewById(R.id.download_iv).performClick();
        idle();
        assertEquals(before, backend.requests().size());
        // The store must also keep a single entry for the material, with no duplicate.
        assertEquals(1, DownloadDao.queryByName("Grammar notes").size());
    }

    private static AssistEducationActivity start() throws Exception {
        final AssistEducationActivity activity = Robolectric.buildActivity(AssistEducationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Grammar notes"));
        return activity;
    }

    /**
     * Opens the art type chooser and answers it with type 3, as though the user had picked it.
     */
    private void chooseArtType(AssistEducationActivity activity) {
        activity.findViewById(R.id.eduction_yishu_rl).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals("art_type", chooser.intent.getStringExtra("onClick"));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("typeId", "3").putExtra("typeName", "Painting"));
    }

    @Test
    public void artTabListsTheChosenTypeAndOpensAPictureSet() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = start();
        chooseArtType(activity);
        BackendStub.Request list = backend.await("getArtAppreciationByType", 30000);
        // The chosen type id goes into the art list query, with page 1 of 20 and an empty keyword.
        assertTrue(list.query, list.query.contains("pages=1&lines=20&type=3&keyword="));
        waitUntil(() -> texts(activity).contains("Paintings"));

        ListView online = (ListView) activity.findViewById(R.id.online_info_lv);
        // Clicking the first art row must open the picture viewer with the set's title and zip
        // path.
        online.performItemClick(online.getAdapter().getView(1, null, online), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicShowerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Paintings", viewer.getStringExtra("title"));
        assertEquals("uploadzip/set1.zip", viewer.getStringExtra("sourceURL"));
        // Opening an art item also reports a view, with tag=6.
        assertTrue(backend.await("updateViewcount", 30000).query.contains("tag=6"));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndSendsTheEnteredOne() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = start();
        activity.findViewById(R.id.eduction_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll).getVisibility());
        int before = backend.requests().size();
        // An empty keyword must send nothing; idle gives any request the chance to happen before
        // the counts are compared.
        activity.findViewById(R.id.eduction_search_iv).performClick();
        idle();
        assertEquals(before, backend.requests().size());

        ((EditText) activity.findViewById(R.id.eduction_search_keyet)).setText("tense");
        activity.findViewById(R.id.eduction_search_iv).performClick();
        waitUntil(() -> backend.requests().size() > before);
        // The search is the first request recorded after the empty click.
        BackendStub.Request search = backend.requests().get(before);
        assertTrue(search.query, search.query.contains("pages=1&lines=20&keyword=tense"));
        waitUntil(() -> texts(activity).contains("Grammar notes"));
    }

    @Test
    public void aFullPageOffersTheNextPagesAndAShortPageDoesNot() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = start();
        final ListView online = (ListView) activity.findViewById(R.id.online_info_lv);
        // The last adapter item is the footer, and its first child loads more.
        View footer = ((ViewGroup) online.getAdapter().getView(online.getAdapter().getCount() - 1, null, online)).getChildAt(0);
        footer.performClick();
        idle();
        // The materials page was short, so the footer click sends no second materials request.
        assertEquals(1, backend.requests().stream().filter(r -> "getMaterialbaseByType".equals(r.action)).count());

        chooseArtType(activity);
        waitUntil(() -> texts(activity).contains("Paintings"));
        // The art fixture returns full pages, so each footer click asks for the next page number.
        for (final String page : new String[] {"pages=2", "pages=3"}) {
            footer.performClick();
            waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains(page)));
            // The expected count is two extra items plus 20 per page: 42 after page 2 and 62 after
            // page 3. substring(6) drops the six-character pages= prefix.
            waitUntil(() -> online.getAdapter().getCount() == 2 + 20 * Integer.parseInt(page.substring(6)));
        }
    }

    /** A download left in progress, and the downloads tab switched to it. */
    private static ListView showDownloading(final AssistEducationActivity activity) throws Exception {
        // Status 0 marks an unfinished download; writing the row straight into the store gives the
        // downloading tab something to list.
        DownloadItem2 item = new DownloadItem2();
        item.setId(41);
        item.setName("Song");
        item.setFileName("song.mp3");
        item.setPath("learn/download/song.mp3");
        item.setUrl("http://learn.example:8086/app/media/song.mp3");
        // The stated size of 13 bytes matches the file length checked at the end of the pause
        // test.
        item.setSize("13B");
        item.setStatus("0");
        item.setType("1");
        DownloadDao.insert("41", item);

        activity.findViewById(R.id.eduction_download_rl).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Returning the downloading tab name switches the list to unfinished downloads.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("downloadName", "下载中"));
        final ListView downloads = (ListView) activity.findViewById(R.id.my_download_lv);
        // Also waits for row views to exist, because callers read getChildAt(0).
        waitUntil(() -> texts(activity).contains("Song") && downloads.getChildCount() > 0);
        return downloads;
    }

    @Test
    public void theServiceProgressIsShownOnTheDownloadingRow() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = start();
        View row = showDownloading(activity).getChildAt(0);
        // A progress broadcast of 50 percent and 3670016 bytes, sent as the screen's receiver
        // expects.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.changeBar")
                .putExtra("data", 50).putExtra("downloadSize", 3670016));
        idle();
        assertEquals(50, ((ProgressBar) row.findViewById(R.id.download_pb)).getProgress());
        // 3670016 bytes divided by 1048576 is 3.5, shown with two decimals.
        assertEquals("3.50", ((TextView) row.findViewById(R.id.dong_tv)).getText().toString());
    }

    @Test
    public void aDownloadInProgressPausesAndContinuesToTheEnd() throws Exception {
        serve("resources");
        Application app = RuntimeEnvironment.getApplication();
        final AssistEducationActivity activity = start();
        // Starting the screen must request the download service; the test then creates one itself,
        // so that the download runs during the test.
        assertEquals(AssistDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service = Robolectric.buildService(AssistDownloadService.class).create();
        final ListView downloads = showDownloading(activity);

        View row = downloads.getChildAt(0);
        // The download click must swap the row to its pause button and record a broadcast with the
        // pause action.
        row.findViewById(R.id.download_iv).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.pause_iv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_iv).getVisibility());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "android.intent.action.pause".equals(i.getAction())));

        // The pause click swaps the buttons back, and the download must still finish: the store
        // marks it done, the stub sees the media path, and the file holds all 13 bytes.
        row.findViewById(R.id.pause_iv).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_iv).getVisibility());
        waitUntil(() -> DownloadDao.queryByStatus("1").size() == 1);
        assertTrue(backend.requests().stream().anyMatch(r -> "/app/media/song.mp3".equals(r.path)));
        File saved = new File(Environment.getExternalStorageDirectory(), "learn/download/song.mp3");
        assertEquals(13, saved.length());
    }
}
