package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.service.DownloadDao;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Learning resources: the materials list, a download from it and the downloaded list. */
public class AssistEducationActivityTest extends AppTest {

    @Test
    public void downloadsAMaterialAndListsItAsDownloaded() throws Exception {
        serve("resources");
        final AssistEducationActivity activity = Robolectric.buildActivity(AssistEducationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Grammar notes"));
        BackendStub.Request list = backend.await("getMaterialbaseByType", 5000);
        assertTrue(list.query, list.query.contains("materialType=-1") && list.query.contains("pages=1"));

        ListView online = (ListView) activity.findViewById(R.id.online_info_lv);
        online.getAdapter().getView(1, null, online).findViewById(R.id.download_iv).performClick();
        waitUntil(() -> DownloadDao.queryByStatus("1").size() == 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "learn/download/notes.txt");
        assertEquals("Present tense\nPast tense\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        activity.findViewById(R.id.eduction_download_rl).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, chooser.requestCode);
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
        int before = backend.requests().size();

        online.getAdapter().getView(1, null, online).findViewById(R.id.download_iv).performClick();
        idle();
        assertEquals(before, backend.requests().size());
        assertEquals(1, DownloadDao.queryByName("Grammar notes").size());
    }
}
