/*
 * Builds ChooseCityaActivity with a current city and checks two paths. First, cities from
 * getCityAndZone are grouped under initials, and a tapped city is stored and returned as the
 * result. Second, a location given through system properties is reverse-geocoded, looked up by
 * name, and shown at the top tagged with its area id. A recursive view search finds views by their
 * text for clicking and tag reads.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choosing a city from the cities grouped under their initials. */
public class ChooseCityaActivityTest extends AppTest {

    /**
     * Searches the view tree depth first for the first TextView whose text equals the argument,
     * and returns null when none matches. The callers' performClick or getTag then fail with a
     * NullPointerException if the text is absent.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are visited in index order, so when a text appears twice, the one earliest in
        // layout order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void groupsTheCitiesUnderTheirInitialsAndReturnsThePickedOne() throws Exception {
        serve("city");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityaActivity.class);
        intent.putExtra("cityName", "南京");
        final ChooseCityaActivity activity = Robolectric.buildActivity(ChooseCityaActivity.class, intent).setup().get();

        assertNotNull(backend.await("getCityAndZone", 30000));
        waitUntil(() -> texts(activity).contains("南京"));
        List<String> t = texts(activity);
        // Texts are read in view order. From the first S the expected run is S, N, then heading S
        // with 上海 and 苏州, then heading N with 南京, checked as offsets 1 to 6 from that S.
        int index = t.indexOf("S");
        assertEquals(t.toString(), "N", t.get(index + 1));
        assertEquals(t.toString(), "S", t.get(index + 2));
        assertEquals(t.toString(), "上海", t.get(index + 3));
        assertEquals(t.toString(), "苏州", t.get(index + 4));
        assertEquals(t.toString(), "N", t.get(index + 5));
        assertEquals(t.toString(), "南京", t.get(index + 6));

        find(activity.getWindow().getDecorView(), "苏州").performClick();
        UserPrefs prefs = new UserPrefs(activity);
        assertEquals("苏州", prefs.getCityName());
        // 320500 is the area id the city stub gives 苏州.
        assertEquals("320500", prefs.getAreaId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("苏州", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheCityOfTheCurrentLocationAtTheTop() throws Exception {
        serve("city");
        // The location comes in through system properties. They are cleared in the finally block
        // so that a failed setup cannot leave a fixed location for later tests.
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "31.25");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "121.5");
        final ChooseCityaActivity activity;
        try {
            activity = Robolectric.buildActivity(ChooseCityaActivity.class,
                    new Intent().putExtra("cityName", "南京")).setup().get();
            // Pending work is run before the properties are cleared, so anything posted during
            // setup still sees them.
            idle();
        } finally {
            System.clearProperty(LocationClient.PROPERTY_LATITUDE);
            System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
        }

        waitUntil(() -> texts(activity).contains("上海市"));
        BackendStub.Request geocode = backend.requests().stream()
                .filter(r -> r.path.equals("/geocoder/v2/")).findFirst().get();
        // The geocoding query ends with latitude, then longitude, joined by a comma.
        assertTrue(geocode.query, geocode.query.endsWith("&location=31.25,121.5"));
        assertNotNull(backend.await("getAreabyNamenew", 30000));
        // The located city's view carries the area id from the getAreabyNamenew lookup as its tag:
        // 310100 for 上海市.
        assertEquals("310100", find(activity.getWindow().getDecorView(), "上海市").getTag());
    }
}
