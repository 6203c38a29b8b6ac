/*
 * Tests the update screen with the installed version name set before each test. The check button
 * sends checkUpdate. When a newer version is offered, a question dialog shows it. Accepting closes
 * the screen and shows a download dialog with a progress bar, writes the file to
 * Constants.learnDir plus "Learn.apk" and starts an install intent. The same version or a failed
 * check each give a toast, and in all three tests the loading dialog ends hidden.
 */
package com.peldetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;

import com.peldetra.utils.Constants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The update screen: check the server's version, ask, download the update file with progress and hand it to the
 * installer.
 */
public class UpdatesActivityTest extends AppTest {

    /**
     * Reinstalls the app's package info with versionName V1.5, which the screen shows and compares
     * against the server's version.
     */
    @Before
    public void installedVersion() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        info.versionName = "V1.5";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void aNewerVersionIsAskedForThenDownloadedAndInstalled() throws Exception {
        serve("updates");
        final UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class, new Intent()).setup().get();
        assertTrue(texts(activity).toString(), texts(activity).contains("Version V1.5"));

        activity.findViewById(R.id.rightnow_btn).performClick();
        assertNotNull(backend.await("checkUpdate", 30000));
        // The loading dialog is a ProgressDialog, which is also an AlertDialog, so the wait skips
        // it until the question dialog appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertFalse(activity.loadingDialog.isShowing());
        final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getTitle().toString().contains("2.0"));
        assertEquals("Faster search", shadowOf(ask).getMessage().toString());

        // Accepting the update finishes the activity at once, yet the download dialog and install
        // still run, so they are observed through the latest dialog and the application.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        final ProgressBar progress = (ProgressBar) download.findViewById(R.id.progress);
        waitUntil(() -> {
            // The install intent is started through the application, so it is peeked on the
            // application's shadow rather than the activity's.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        // The last request must be the download of the update file.
        assertEquals("/eduapp/download/app.apk", backend.requests().get(backend.requests().size() - 1).path);
        File apk = new File(Constants.learnDir + "Learn.apk");
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/resources/stub/updates/eduapp/download/app.apk")),
                Files.readAllBytes(apk.toPath()));
        // The bar is only required to pass 90, not to reach exactly 100.
        assertTrue(progress.getProgress() > 90);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This MIME type makes the viewer intent open the package installer for the saved file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void theSameVersionIsReportedCurrent() throws Exception {
        serve("updates-current");
        UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.rightnow_btn).performClick();
        assertNotNull(backend.await("checkUpdate", 30000));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前版本是最新！", ShadowToast.getTextOfLatestToast());
        // The latest alert is still the loading ProgressDialog, so no question dialog was shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void aFailedCheckIsReported() throws Exception {
        // With nothing served, checkUpdate fails and the connection-failure toast is expected.
        serve("none");
        UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.rightnow_btn).performClick();
        assertNotNull(backend.await("checkUpdate", 30000));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("抱歉,服务器连接失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
