/*
 * Drives the two-step area picker under Robolectric. AreaActivity loads cities from the stub
 * backend. Tapping a city stores its area id, sends a banner-update broadcast and starts
 * CountyActivity with that id. Tapping a county finishes both screens and opens SettingActivity
 * with city and county joined. A second test checks that the loading dialog closes when the
 * backend has no city data.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choosing a city and then one of its counties, back to the settings. */
public class AreaActivityTest extends AppTest {

    /**
     * HomeActivity.instance is a static field that the first test sets, so clearing it here keeps
     * it from carrying into later tests in the same JVM.
     */
    @After
    public void clearHome() {
        HomeActivity.instance = null;
    }

    @Test
    public void choosesACityThenACountyAndReturnsToTheSettings() throws Exception {
        serve("city");
        Application app = RuntimeEnvironment.getApplication();
        // Set before AreaActivity is built, so it already exists when that screen starts; the
        // failure test runs without it.
        HomeActivity.instance = Robolectric.buildActivity(HomeActivity.class).get();
        Intent intent = new Intent(app, AreaActivity.class).putExtra("name", "南京");
        final AreaActivity area = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();

        assertNotNull(backend.await("getCityAndZone", 30000));
        waitUntil(() -> texts(area).contains("苏州"));
        // The first text is the screen title, not a list row, so item 0 clicked below is 上海, whose
        // stub area id is 310100.
        assertEquals(Arrays.asList("选择城市", "上海", "南京", "苏州"), texts(area));

        shadowOf((ListView) area.findViewById(R.id.city_lv)).performItemClick(0);
        UserPrefs prefs = new UserPrefs(app);
        assertEquals("310100", prefs.getAreaId());
        // Only the latest broadcast is checked, so the banner update must come last among the
        // broadcasts sent so far.
        assertEquals("com.peldetra.updateBanner", shadowOf(app).getBroadcastIntents()
                .get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        Intent countyIntent = shadowOf(area).getNextStartedActivity();
        assertEquals(CountyActivity.class.getName(), countyIntent.getComponent().getClassName());
        assertEquals("310100", countyIntent.getStringExtra("parentID"));

        final CountyActivity county = Robolectric.buildActivity(CountyActivity.class, countyIntent).setup().get();
        waitUntil(() -> texts(county).contains("浦东新区"));
        assertEquals(Arrays.asList("选择区/县", "上海", "徐汇区", "浦东新区"), texts(county));

        // Item 2 is the third row after the title, 浦东新区. The stored city name stays 上海, while the
        // settings extra joins city and county with a comma.
        shadowOf((ListView) county.findViewById(R.id.city_lv)).performItemClick(2);
        assertTrue(area.isFinishing());
        assertTrue(county.isFinishing());
        assertEquals("上海", prefs.getCityName());
        Intent settings = shadowOf(county).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("上海,浦东新区", settings.getStringExtra("CityName"));
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.getFlags());
    }

    @Test
    public void aFailedCityLoadStillClosesTheLoadingDialog() throws Exception {
        // The "none" set still answers the getCityAndZone request, but with no city data. The test
        // only asserts that the request happened and that the dialog then closed.
        serve("none");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("name", "南京");
        final AreaActivity area = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();
        assertNotNull(backend.await("getCityAndZone", 30000));
        waitUntil(() -> !area.loadingDialog.isShowing());
    }
}
