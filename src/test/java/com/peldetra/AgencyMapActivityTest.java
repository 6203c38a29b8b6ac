/*
 * Opens AgencyMapActivity the way a user does, by tapping the map icon on AgencyDetailsActivity
 * after the agency data has loaded. The device location is given as system properties before the
 * screens are built and is cleared after every test. Markers are read from the map's overlays: the
 * agency's single marker comes first, and route planning adds more. The tests plan a driving route
 * and inspect one step, and check that a start point close to the agency gets a walk-instead toast
 * for transit but a walking route.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The agency map opened from the agency details: its marker, its popup and route planning. */
public class AgencyMapActivityTest extends AppTest {

    /**
     * Clears the location properties so that one test's position never carries into the next.
     */
    @After
    public void noFix() {
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
    }

    private AgencyMapActivity openFromDetails(String lat, String lng) throws Exception {
        System.setProperty(LocationClient.PROPERTY_LATITUDE, lat);
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, lng);
        final AgencyDetailsActivity details = Robolectric.buildActivity(AgencyDetailsActivity.class,
                new Intent().putExtra("agencyId", "a1")).setup().get();
        // The map icon is tapped only after agencyData is set, because the intent for the map
        // screen is built from that data.
        waitUntil(() -> details.agencyData != null && details.findViewById(R.id.map_iv) != null);
        details.findViewById(R.id.map_iv).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(AgencyMapActivity.class.getName(), map.getComponent().getClassName());
        AgencyMapActivity activity = Robolectric.buildActivity(AgencyMapActivity.class, map).setup().get();
        // Runs the map setup queued on the main looper before the test reads overlays or the
        // popup.
        idle();
        return activity;
    }

    /**
     * Keeps only the Marker overlays; the map's other overlays are left out.
     */
    private static List<Marker> markers(AgencyMapActivity activity) {
        List<Marker> out = new ArrayList<Marker>();
        for (Overlay o : activity.baiduMap.getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    @Test
    public void showsTheAgencyAndPlansADrivingRouteToIt() throws Exception {
        serve("agencies");
        final AgencyMapActivity activity = openFromDetails("31.20", "121.44");

        // Before any route there is exactly one marker, placed at the agency's latitude 31.23.
        assertEquals(1, markers(activity).size());
        assertEquals(31.23, markers(activity).get(0).getPosition().latitude, 1e-9);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("机构地图"));
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("1 Park Road"));

        activity.popView.findViewById(R.id.plan).performClick();
        AlertDialog route = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Star Music School", ((EditText) route.findViewById(R.id.des_point)).getText().toString());
        route.findViewById(R.id.drive).performClick();
        // The route search is asynchronous, so a second marker shows the route has been drawn; the
        // main panel is hidden while it is shown.
        waitUntil(() -> markers(activity).size() > 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());

        // The last marker that carries extra info is taken as a route step.
        Marker step = null;
        for (Marker m : markers(activity)) {
            if (m.getExtraInfo() != null) {
                step = m;
            }
        }
        activity.baiduMap.performMarkerClick(step);
        String instruction = ((TextView) activity.baiduMap.getInfoWindow().getView()).getText().toString();
        // The step's info window text is a distance, given as digits followed by m.
        assertTrue(instruction, instruction.matches("\\d+m"));
    }

    @Test
    public void aCloseAgencyIsReachedOnFootNotByBus() throws Exception {
        serve("agencies");
        // This start point lies close to the agency, close enough that a transit search is
        // refused.
        final AgencyMapActivity activity = openFromDetails("31.2301", "121.4701");
        activity.popView.findViewById(R.id.plan).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.transit).performClick();
        idle();
        assertEquals("起终点距离很近，请查询步行路线", ShadowToast.getTextOfLatestToast());
        // The refused transit search adds no route markers, so only the agency marker remains.
        assertEquals(1, markers(activity).size());

        activity.popView.findViewById(R.id.plan).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.walk).performClick();
        waitUntil(() -> markers(activity).size() > 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());
    }
}
