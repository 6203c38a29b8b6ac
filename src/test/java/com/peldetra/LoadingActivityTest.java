/*
 * Covers the three routes out of the splash screen. A first run schedules the repeating push
 * alarm, sends the collection-update broadcast and opens the guide. Once the guide version is
 * stored, the splash goes straight home. When a welcome ad and its image file are stored, the ad
 * shows with a countdown: a tap opens its target, the count label skips home, and letting the
 * countdown run out also goes home.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.push.PushService;
import com.peldetra.utils.Constants;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The splash: the guide on the first run, else the stored welcome ad with its countdown, else the home screen.
 */
public class LoadingActivityTest extends AppTest {

    /**
     * Polls until an activity start is recorded. getNextStartedActivity removes the intent it
     * returns, so the lambda keeps it in a one-element array, which it can assign where a captured
     * local could not be assigned.
     */
    private static Intent awaitNextStarted(final LoadingActivity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void guideSeen(Context context) {
        // The current version is the value the guide's enter button stores, so the splash treats
        // the guide as seen; commit writes it synchronously before the activity is built.
        context.getSharedPreferences("count", 0).edit().putInt("count", Constants.version).commit();
    }

    @Test
    public void firstRunStartsThePushAlarmAndTheCollectionBroadcastThenOpensTheGuide() throws Exception {
        serve("home");
        Application app = RuntimeEnvironment.getApplication();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // This is six minutes in milliseconds: 6 × 60 × 1000 = 360000.
        assertEquals(6 * 60 * 1000L, alarm.interval);
        assertEquals(PushService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        boolean broadcast = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= "com.peldetra.updateCollection".equals(intent.getAction());
        }
        assertTrue(broadcast);

        // The guide start is awaited rather than read right after setup as in the later-run case.
        Intent next = awaitNextStarted(activity);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunWithoutAStoredAdGoesStraightHome() throws Exception {
        serve("home");
        guideSeen(RuntimeEnvironment.getApplication());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStoredAdCountsDownOpensItsTargetOnATapAndSkipGoesHome() throws Exception {
        serve("home");
        Application app = RuntimeEnvironment.getApplication();
        guideSeen(app);
        UserPrefs prefs = new UserPrefs(app);
        prefs.saveHadAd(true);
        // The appJump value "agency,101" gives the target type and id that a tap opens, here an
        // agency detail page for id 101.
        prefs.saveWelcomeBannerData("[{\"id\":\"31\",\"bannerImg\":\"upload/ad.png\",\"linkUrl\":\"\",\"appJump\":\"agency,101\"}]");
        new File(Constants.downloadDir).mkdirs();
        // Files.copy without REPLACE_EXISTING throws if the target already exists, so this expects
        // a download directory that does not yet hold that file.
        Files.copy(Paths.get("stubs/server/data/mobileapp/upload/banner/banner1.png"),
                Paths.get(Constants.downloadDir + "ad_img.jpg"));

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_ad_rl).getVisibility());
        TextView count = (TextView) activity.findViewById(R.id.loading_count);
        // Either 3s or 2s is accepted, since the count may already have ticked once when it is
        // read.
        assertTrue(count.getText().toString(), count.getText().toString().matches("[23]s"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.loading_adimg).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyDetailsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("101", ad.getStringExtra("agencyId"));
        // The tap also reports a view for banner id 31, taken from the stored banner JSON.
        assertTrue(backend.await("updateBannerViewcount", 30000).query.contains("bannerID=31"));

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
        second.findViewById(R.id.loading_count).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // After a skip, four more seconds of main-looper time start nothing, so the countdown does
        // not open home a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(second).getNextStartedActivity());

        LoadingActivity third = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
        // With no tap, four seconds of looper time let the countdown end and open the home screen
        // on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
