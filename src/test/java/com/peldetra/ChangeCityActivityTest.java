/*
 * Opens ChangeCityActivity with a current city and waits for the signed open-city request and its
 * list. Each city must show with its agency count, and the cooperation button must start
 * CooperativeAgentActivity. Picking a row stores the city name and area id and returns the name as
 * a RESULT_OK result.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.UserPrefs;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Changing the city from the home screen's city button. */
public class ChangeCityActivityTest extends AppTest {

    @Test
    public void listsTheOpenCitiesAndReturnsTheChosenOne() throws Exception {
        serve("city");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCityActivity.class);
        intent.putExtra("cityName", "北京");
        final ChangeCityActivity activity = Robolectric.buildActivity(ChangeCityActivity.class, intent).setup().get();

        BackendStub.Request request = backend.await("getOpenedCitys", 30000);
        // After the method name, only a numeric timestamp and a word-character sign may follow;
        // any other parameter breaks the match.
        assertTrue(request.query, request.query.matches("getOpenedCitys&timestamp=\\d+&sign=\\w+"));
        waitUntil(() -> texts(activity).contains("南京"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("上海", "12机构", "南京", "3机构")));

        activity.findViewById(R.id.changecity_btn_hezuo).performClick();
        assertEquals(CooperativeAgentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is the second city in the stub's order, 南京, stored with area id 320100.
        shadowOf((ListView) activity.findViewById(R.id.changecity_lv)).performItemClick(1);
        UserPrefs prefs = new UserPrefs(activity);
        assertEquals("南京", prefs.getCityName());
        assertEquals("320100", prefs.getAreaId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("南京", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertTrue(activity.isFinishing());
    }
}
