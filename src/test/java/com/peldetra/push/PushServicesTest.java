/*
 * Robolectric tests of the push and data services and of the receiver that starts them. Each test
 * builds a service or sends a broadcast, then checks the request that reaches the stub backend. It
 * then checks the notification, preference values, file or started service that follow. The
 * services fetch in the background, so results are awaited with waitUntil rather than checked at
 * once. The @Before method signs in user u100, whose id every request carries.
 */
package com.peldetra.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.AppTest;
import com.peldetra.NewsActivity;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push services, the receiver that starts the background services, the welcome ad and the collections. */
public class PushServicesTest extends AppTest {

    /**
     * Set again before each test by signIn, so no values carry over between tests.
     */
    private Application app;
    private UserPrefs prefs;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPrefs(app);
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
    }

    /**
     * Returns every notification posted so far, read through the shadow NotificationManager.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void showsTheFetchedMessageAsANotification() throws Exception {
        serve("push");
        // The saved msgid 40 is sent as msgid=40. No messid has been saved, and the query carries
        // messid=-1.
        prefs.saveMsgId("40");
        Robolectric.buildService(PushService.class).create().startCommand(0, 0);

        BackendStub.Request request = backend.await("readpush", 30000);
        assertTrue(request.query, request.query.startsWith("readpush&userid=" + DesCipher.encrypt("u100", "YOUR_KEY")
                + "&messid=-1&msgid=40&utype=0&device="));
        waitUntil(() -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        // The notification opens NewsActivity. Its title means "message notice".
        assertEquals("消息通知", shadowOf(notification).getContentTitle());
        assertEquals("Your class starts at 9:00", shadowOf(notification).getContentText());
        assertEquals(NewsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After the fetch the service stores "41" as the new messid, taken from the stubbed
        // answer.
        assertEquals("41", prefs.getMessId());
    }

    @Test
    public void pollsThePushServerAndShowsANewMessage() throws Exception {
        // The poll must go to the loopback address, where the stub backend listens.
        assertEquals("127.0.0.1:8086", Constants.pushHost);
        serve("push");
        // The stored msgID 6 is sent as msg=6. After a new message is shown, it is stored as 7.
        AppUtils.savePushInfo(app, "msgID", "6");
        ServiceController<PushService1> service = Robolectric.buildService(PushService1.class).create().startCommand(0, 0);

        waitUntil(() -> notifications().size() == 1);
        // The first request is the poll of /push/apushs.aspx.
        BackendStub.Request request = backend.requests().get(0);
        assertEquals("/push/apushs.aspx", request.path);
        assertTrue(request.query, request.query.endsWith("&u=u100&mk=1&msr=1&msg=6"));
        Notification notification = notifications().get(0);
        assertEquals("New courses in your city", shadowOf(notification).getContentText());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("7", AppUtils.getPushInfo(app, "msgID"));
        service.startCommand(0, 0); // started again, e.g. by the boot receiver: it polls on
        waitUntil(() -> backend.requests().size() == 2);
        // Destroying the service ends the polling, so it does not outlive the test.
        service.destroy();
    }

    @Test
    public void theBroadcastsStartTheirServices() {
        // Each broadcast starts one service. idle() lets the receiver run before the started
        // service is read.
        AppUtils.sendCollectionUpdateBroadcast(app);
        idle();
        assertEquals(DataServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent("com.peldetra.updateBanner"));
        idle();
        assertEquals(BannerServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The boot broadcast starts PushService1 here after tsCx is saved as "yes".
        AppUtils.savePushInfo(app, "tsCx", "yes");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(PushService1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void storesTheWelcomeAdAndTheCollections() throws Exception {
        serve("push");
        // The saved area id goes out as areaID.
        prefs.saveAreaId("310100");
        Robolectric.buildService(BannerServer.class).create().startCommand(0, 0);

        BackendStub.Request request = backend.await("loadbanner", 30000);
        assertTrue(request.query, request.query.startsWith("loadbanner&areaID=310100&"));
        // hadAd becomes true once the banner is stored. Its image is also written to
        // learn/download/ad_img.jpg on external storage.
        waitUntil(() -> prefs.hadAd());
        assertTrue(prefs.getWelcomeBannerData().contains("\"bannerImg\":\"upload/ad.png\""));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "learn/download/ad_img.jpg").isFile());

        Robolectric.buildService(DataServer.class).create().startCommand(0, 0);
        request = backend.await("getCollectionsByID", 30000);
        assertTrue(request.query, request.query.endsWith("&userID=u100"));
        // The collections are stored as this exact string, with the wrapper key unquoted.
        waitUntil(() -> "{collections:[{\"id\":\"9\",\"name\":\"Star Music School\"}]}".equals(prefs.getCollection()));
    }
}
