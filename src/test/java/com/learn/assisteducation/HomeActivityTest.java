/*
 * Exercises the home screen with its area stored in UserPrefs, serving the home, home/refreshed or
 * home/empty data sets through the backend stub. start launches the screen and waits until the
 * news and hot-agency lists have items. Several tests then check that each load sends the stored
 * area id to loadDatav30, loadbanner and getInformations. Others press shortcuts, pull to refresh,
 * tap the empty picture, pick a city, switch footer tabs, press back and answer the version
 * dialog, asserting on started intents, fragments and dialogs. A test that swaps data sets stops
 * the stub first, and one that changes sign-in or area writes the prefs before the action that
 * reads them.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldetra.ActivityPreferentialActivity;
import com.peldetra.AgencyDetailsActivity;
import com.peldetra.AppTest;
import com.peldetra.ChangeCityActivity;
import com.peldetra.LoginActivity;
import com.peldetra.MymapActivity;
import com.peldetra.R;
import com.peldetra.TeacherRecommentActivity;
import com.peldetra.parentcircle.GrowthTrackMapActivity;
import com.peldetra.parentcircle.ParentCircleActivity;
import com.peldetra.questions.TestPaperListActivity;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen: its home tab filled from the backend, its shortcuts and pull to refresh, the footer tabs, the exit dialog and the version check.
 */
public class HomeActivityTest extends AppTest {

    /**
     * Shared by the setup and by the tests that sign in or change city partway through.
     */
    private UserPrefs prefs;

    @Before
    public void shanghai() {
        prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // Every test starts in area 310100, the id later expected in the request queries.
        prefs.saveAreaId("310100");
        prefs.saveArea("Shanghai");
    }

    private HomeActivity start() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Both lists fill only after the backend replies, so start polls until each has an item.
        waitUntil(() -> listSize(activity, R.id.home_news_lv) > 0 && listSize(activity, R.id.home_hotagency_lv) > 0);
        return activity;
    }

    private static int listSize(HomeActivity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // A list with no adapter counts as 0, so the polling can run before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void homeTabShowsAgenciesSubjectsNewsAndBannersOfTheCity() throws Exception {
        serve("home");
        HomeActivity activity = start();

        BackendStub.Request request = backend.await("loadDatav30", 30000);
        assertTrue(request.query, request.query.contains("areaID=310100"));
        assertTrue(backend.await("loadbanner", 30000).query.contains("areaID=310100"));
        assertTrue(backend.await("getInformations", 30000).query.contains("city=310100"));
        // The banner pager is the first child of the ad view; the served data has two banners.
        final ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.ad_view)).getChildAt(0);
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Shanghai"));
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("Bright English"));
        assertTrue(texts.toString(), texts.contains("Summer holiday dates announced"));
        // The home tab first lists agencies, not subjects; the subject button swaps the list.
        assertFalse(texts.toString(), texts.contains("Piano for beginners"));

        activity.findViewById(R.id.home_sub_ll).performClick();
        // idle runs the queued UI work so that the swapped list is in place before the texts are
        // read.
        idle();
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Piano for beginners"));
        assertFalse(texts.toString(), texts.contains("Star Music School"));

        // The first banner opens the agency it links to, 101 in the served data.
        banners.getChildAt(0).performClick();
        Intent agency = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyDetailsActivity.class.getName(), agency.getComponent().getClassName());
        assertEquals("101", agency.getStringExtra("agencyId"));
    }

    @Test
    public void shortcutsOpenTheirScreensAndTheTrackAsksForSignInFirst() throws Exception {
        serve("home");
        HomeActivity activity = start();
        // Clears the screens started during launch so that the next poll returns the track
        // shortcut's intent.
        shadowOf(activity).clearNextStartedActivities();
        // While signed out, the track shortcut opens login instead of its own screen.
        activity.findViewById(R.id.home_guiji).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        // The two arrays pair by index: each click must start the matching screen with no extras,
        // and after sign-in the track shortcut reaches its map.
        int[] shortcuts = {R.id.home_huodong, R.id.home_zhoubian, R.id.home_mingshi, R.id.home_jiaofu,
                R.id.home_app, R.id.home_quanzi, R.id.home_guiji, R.id.home_test};
        Class<?>[] screens = {ActivityPreferentialActivity.class, MymapActivity.class,
                TeacherRecommentActivity.class, AssistEducationActivity.class, TypeApplicationActivity.class,
                ParentCircleActivity.class, GrowthTrackMapActivity.class, TestPaperListActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            activity.findViewById(shortcuts[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertNull(started.getExtras());
        }
    }

    @Test
    public void pullingTheHomeTabDownLoadsItAgainAndShowsTheNewData() throws Exception {
        serve("home");
        final HomeActivity activity = start();
        final ViewGroup adView = (ViewGroup) activity.findViewById(R.id.ad_view);
        waitUntil(() -> ((ViewPager) adView.getChildAt(0)).getAdapter().getCount() == 2);
        // Awaiting the update check means the launch requests are done before the data set is
        // swapped.
        assertNotNull(backend.await("checkUpdate", 30000));
        // Stopping the stub before serving home/refreshed keeps the later requests off the first
        // data set.
        backend.stop();
        serve("home/refreshed");

        PullToRefreshScrollView pull = (PullToRefreshScrollView) activity.findViewById(R.id.home_sv);
        long now = SystemClock.uptimeMillis();
        // Fakes a drag: a press at y 100, moves down to 1500 and a release there, far enough that
        // the view starts a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int y : new int[] {140, 142, 1500}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 1500, 0));

        // The refreshed data replaces the old: a new agency and news item, one banner instead of
        // two, and the pull view no longer refreshing.
        waitUntil(() -> texts(activity).contains("Sunrise Art Studio") && texts(activity).contains("Autumn term opens")
                && ((ViewPager) adView.getChildAt(0)).getAdapter().getCount() == 1);
        assertTrue(backend.await("loadDatav30", 30000).query.contains("areaID=310100"));
        assertTrue(backend.await("loadbanner", 30000).query.contains("areaID=310100"));
        assertTrue(backend.await("getInformations", 30000).query.contains("city=310100"));
        List<String> texts = texts(activity);
        assertFalse(texts.toString(), texts.contains("Star Music School"));
        assertFalse(texts.toString(), texts.contains("Summer holiday dates announced"));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void theEmptyPictureLoadsTheHomeTabAgain() throws Exception {
        serve("home/empty");
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        final View none = activity.findViewById(R.id.none_iv);
        // The empty data set leaves nothing to list, so the screen shows the empty picture.
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        backend.stop();
        serve("home");
        // Tapping the picture reloads from the full data set now served and hides the picture
        // again.
        none.performClick();
        waitUntil(() -> listSize(activity, R.id.home_hotagency_lv) > 0 && listSize(activity, R.id.home_news_lv) > 0);
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void aChosenCityReloadsTheHomeTab() throws Exception {
        serve("home");
        final HomeActivity activity = start();
        activity.findViewById(R.id.home_city_new_ll).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker receives the current city name.
        assertEquals("Shanghai", pick.getStringExtra("cityName"));

        // The new area is written before the result arrives; the result carries only the name, yet
        // the reload is expected to send 320100.
        prefs.saveAreaId("320100");
        prefs.saveArea("Nanjing");
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("cityName", "Nanjing"));
        // Scans every recorded request, since the first launch already sent loadDatav30 with
        // 310100.
        waitUntil(() -> {
            for (BackendStub.Request r : backend.requests()) {
                if ("loadDatav30".equals(r.action) && r.query.contains("areaID=320100")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("Nanjing", ((TextView) activity.findViewById(R.id.home_city_tv)).getText().toString());
    }

    @Test
    public void footerTabsSwitchAndThePersonalTabAsksForSignInOrShowsTheUsersCentre() throws Exception {
        serve("home");
        HomeActivity activity = start();

        ((RadioButton) activity.findViewById(R.id.agency_rb)).setChecked(true);
        idle();
        // Each checked tab shows its fragment and hides the one shown before.
        assertTrue(activity.agencyFragment.isVisible());
        assertTrue(activity.homeFragment.isHidden());
        ((RadioButton) activity.findViewById(R.id.sub_rb)).setChecked(true);
        idle();
        assertTrue(activity.subFragment.isVisible());
        assertTrue(activity.agencyFragment.isHidden());

        ((RadioButton) activity.findViewById(R.id.mine_rb)).setChecked(true);
        idle();
        // While signed out, the personal tab opens login, falls back to the previously checked tab
        // and leaves the personal fragment unadded.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(((RadioButton) activity.findViewById(R.id.sub_rb)).isChecked());
        assertFalse(activity.mineFragment.isAdded());

        prefs.saveUserJson("{\"state\":\"1\",\"user\":{\"userId\":\"u7\",\"nickName\":\"Ms Wang\",\"isTeacher\":\"1\"}}");
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        // Result 101 after a teacher signs in (isTeacher "1") selects the personal tab with the
        // first user-type fragment and leaves the other two unadded.
        shadowOf(activity).receiveResult(login, 101, new Intent());
        idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.mine_rb)).isChecked());
        assertTrue(activity.userTypeOneFragment.isVisible());
        assertFalse(activity.mineFragment.isAdded());
        assertFalse(activity.userTypeTwoFragment.isAdded());
    }

    @Test
    public void backAsksBeforeLeavingAndNoStays() throws Exception {
        serve("home");
        HomeActivity activity = start();
        // Back is sent straight to onKeyDown, which shows the exit dialog instead of leaving.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the app?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog, and the screen stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndLaterIsRemembered() throws Exception {
        serve("home");
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // An installed version of V1.0 makes the server's version count as newer, so the check
        // offers an update.
        info.versionName = "V1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        HomeActivity activity = start();
        assertNotNull(backend.await("checkUpdate", 30000));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the update notes from the served data.
        assertEquals("Faster search", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());

        // Choosing to update later closes the dialog and stores a positive value that
        // getUpdateToStdDate returns.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getUpdateToStdDate() > 0);
    }
}
