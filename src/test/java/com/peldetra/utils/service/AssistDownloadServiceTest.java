/*
 * Drives AssistDownloadService under Robolectric against a backend that serves the resources
 * folder, using serve, backend, waitUntil and idle from AppTest. A download broadcast makes the
 * service fetch the item queued in DownloadDao and save it under learn/download on external
 * storage. The item's status then moves from "0" to "1", and a changeDownloadingList broadcast
 * goes out. A second test pauses the service and checks that the part file stays untouched until a
 * continued broadcast arrives. A third test checks that a download broadcast from another package
 * has no effect.
 */
package com.peldetra.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.peldetra.AppTest;
import com.peldetra.model.DownloadItem2;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The download service: a queued file is fetched, stored and marked finished. */
public class AssistDownloadServiceTest extends AppTest {

    /** The download service a test starts; it is stopped after the test, so its queue check does not run on into the next one. */
    private ServiceController<AssistDownloadService> service;

    @After
    public void stopService() {
        // The field stays null when a test fails before building the service.
        if (service != null) {
            service.destroy();
        }
    }

    /** Puts the file Song in the download queue, as a tap on it does. */
    private static DownloadItem2 queueSong(String url) {
        // Queues id 41 with status "0", the status these tests count as waiting. The id matches
        // the "id" extra of the broadcasts.
        DownloadItem2 item = new DownloadItem2();
        item.setId(41);
        item.setName("Song");
        item.setFileName("song.mp3");
        item.setUrl(url);
        item.setStatus("0");
        item.setType("1");
        DownloadDao.insert("41", item);
        return item;
    }

    @Test
    public void downloadsAQueuedFileAndMarksItFinished() throws Exception {
        serve("resources");
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AssistDownloadService.class).create();
        // The stored url is null here; the broadcast carries the path /media/song.mp3, and the
        // request reaches the backend as /app/media/song.mp3.
        queueSong(null);
        assertEquals(1, DownloadDao.queryByStatus("0").size());

        app.sendBroadcast(new Intent("com.peldetra.adapter.download")
                .putExtra("id", "41").putExtra("name", "Song").putExtra("url", "/media/song.mp3"));
        // Polls until the item's status has become "1".
        waitUntil(() -> DownloadDao.queryByStatus("1").size() == 1);

        assertEquals("/app/media/song.mp3", backend.requests().get(0).path);
        File saved = new File(Environment.getExternalStorageDirectory(), "learn/download/song.mp3");
        // 13 bytes is the length of the served file's text, ID3fake-audio.
        assertEquals(13, saved.length());
        assertEquals(0, DownloadDao.queryByStatus("0").size());
        // The list-change broadcast may come after the status change, so it is awaited separately.
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.changeDownloadingList".equals(i.getAction())));
        List<DownloadItem2> done = DownloadDao.queryByStatus("1");
        assertEquals("Song", done.get(0).getName());
    }

    @Test
    public void aPausedDownloadKeepsItsPartFileUntilItIsContinued() throws Exception {
        serve("resources");
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AssistDownloadService.class).create();
        DownloadItem2 item = queueSong("http://learn.example:8086/app/media/song.mp3");
        File saved = new File(Environment.getExternalStorageDirectory(), "learn/download/song.mp3");
        saved.getParentFile().mkdirs();
        // These 5 bytes are the first 5 of the 13-byte file.
        Files.write(saved.toPath(), "ID3fa".getBytes("UTF-8")); // the part fetched before the pause

        // paused, then another file tapped; the wait outlasts the service's 3 s queue check
        app.sendBroadcast(new Intent("android.intent.action.pause"));
        app.sendBroadcast(new Intent("com.peldetra.adapter.download")
                .putExtra("id", "42").putExtra("name", "Tune").putExtra("url", "/media/tune.mp3"));
        // Waits 5 s, longer than the service's 3 s queue check, so a check that wrongly resumed
        // the song would have run by now.
        final long later = System.currentTimeMillis() + 5000;
        waitUntil(() -> System.currentTimeMillis() > later);
        assertEquals("ID3fa", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // By this point the backend has seen exactly one request.
        assertEquals(1, backend.requests().size());

        // Here the id is passed as an int, while the download broadcast passes it as a string.
        app.sendBroadcast(new Intent("android.intent.action.continued")
                .putExtra("id", 41).putExtra("url", item.getUrl()).putExtra("name", "Song"));
        // Waits until the file reaches its full 13 bytes, then checks that its whole content is
        // the served text.
        waitUntil(() -> saved.length() == 13);
        assertEquals("ID3fake-audio", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void aDownloadBroadcastFromASenderWithoutThePermissionIsIgnored() throws Exception {
        serve("resources");
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AssistDownloadService.class).create();
        // Installing the other package lets createPackageContext build a context that sends as
        // that package.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).installPackage(other);

        app.createPackageContext("com.other.app", 0).sendBroadcast(new Intent("com.peldetra.adapter.download")
                .putExtra("id", "41").putExtra("name", "Song").putExtra("url", "/media/song.mp3"));
        // Runs pending main-looper work, then sleeps 2 s so that a broadcast wrongly accepted
        // would have time to reach the backend.
        idle();
        Thread.sleep(2000);
        assertEquals(0, backend.requests().size());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "learn/download/song.mp3").exists());
    }
}
