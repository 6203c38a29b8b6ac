/*
 * Drives the nearby-agency map screen with a fixed Shanghai area and a location fix supplied
 * through system properties. Before each test the area is saved in preferences and the latitude
 * and longitude properties are set; after each test the properties are cleared. start() builds the
 * activity and waits until both agencies are loaded and drawn as markers. The tests then use
 * markers(), the list tab, the type popup and search box, the collections tab and the route
 * dialog. Along the way they check the searAgencyByATK, getCollections and deleteCollections
 * requests.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The nearby map: agencies around the user's position, their popups, the list, the filters and the collections. */
public class MymapActivityTest extends AppTest {

    /**
     * Kept as a field so a test can sign the user in partway through, while the activity is
     * already running.
     */
    private UserPrefs prefs;

    @Before
    public void inShanghai() {
        prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // The area id saved here is what the search sends as areaID=310100.
        prefs.saveAreaId("310100");
        prefs.saveArea("Shanghai");
        // Supplies the position that the search must send as latitude=31.2 and longitude=121.4.
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "31.2");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "121.4");
    }

    @After
    public void noFix() {
        // Cleared after every test so tests that run later see no position left over from this
        // class.
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
    }

    private MymapActivity start() throws Exception {
        final MymapActivity activity = Robolectric.buildActivity(MymapActivity.class, new Intent()).setup().get();
        // Waits for both the loaded agencies and their two markers, because later steps pick
        // markers by index.
        waitUntil(() -> activity.agencies.size() == 2 && markers(activity).size() == 2);
        return activity;
    }

    /**
     * Keeps only the Marker overlays and skips other overlay kinds; the count therefore covers
     * agency markers plus any that a route adds.
     */
    private static List<Marker> markers(MymapActivity activity) {
        List<Marker> out = new ArrayList<Marker>();
        for (Overlay o : activity.baiduMap.getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    @Test
    public void showsTheAgenciesAroundTheUserOnTheMapAndInTheList() throws Exception {
        serve("map");
        final MymapActivity activity = start();
        // With no type or keyword chosen, both are sent as -1, and the first page of 20 is
        // requested.
        assertTrue(last("searAgencyByATK").query, last("searAgencyByATK").query.endsWith(
                "areaID=310100&typeID=-1&keywords=-1&latitude=31.2&longitude=121.4&page=1&size=20"));

        // In this data marker 1 belongs to Bright English, whose address and agency id a3 the
        // popup and the details intent then carry.
        activity.baiduMap.performMarkerClick(markers(activity).get(1));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Bright English"));
        assertTrue(texts.toString(), texts.contains("5 River Street"));
        activity.findViewById(R.id.map_todeta_iv).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("a3", details.getStringExtra("agencyId"));

        ((RadioButton) activity.findViewById(R.id.list_rb)).performClick();
        // The list tab fills its own view, so the test waits for a list text before reading the
        // screen.
        waitUntil(() -> texts(activity).contains("Star Music School"));
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("Native teachers"));
        ListView list = (ListView) activity.findViewById(R.id.map_list_lv);
        // Position 1 in the list is a1, while marker 1 was a3, so list order and marker order are
        // not the same.
        list.performItemClick(null, 1, 0);
        assertEquals("a1", shadowOf(activity).getNextStartedActivity().getStringExtra("agencyId"));
    }

    @Test
    public void aChosenTypeAndAKeywordSearchAgain() throws Exception {
        serve("map");
        final MymapActivity activity = start();
        // Tapping the type label opens a popup whose choices load into city_lv; the wait ends when
        // two entries are present.
        activity.findViewById(R.id.map_type_tv).performClick();
        waitUntil(() -> {
            ListView types = (ListView) activity.popupWindow.getContentView().findViewById(R.id.city_lv);
            return types.getAdapter() != null && types.getAdapter().getCount() == 2;
        });
        ListView types = (ListView) activity.popupWindow.getContentView().findViewById(R.id.city_lv);
        // Choosing entry 1 searches again with typeID=12 and shows Dance on screen, as the next
        // two checks require.
        types.performItemClick(null, 1, 0);
        waitUntil(() -> last("searAgencyByATK").query.contains("typeID=12&"));
        assertTrue(texts(activity).contains("Dance"));

        ((EditText) activity.findViewById(R.id.map_search_et)).setText("Piano");
        activity.findViewById(R.id.map_search_iv).performClick();
        // The keyword search keeps the chosen type, so both filters appear together in the new
        // query.
        waitUntil(() -> last("searAgencyByATK").query.contains("typeID=12&keywords=Piano&"));
    }

    @Test
    public void theCollectionsTabAsksToSignInAndDeletesACollectedAgency() throws Exception {
        serve("map");
        final MymapActivity activity = start();
        ((RadioButton) activity.findViewById(R.id.my_rb)).performClick();
        // While signed out, the collections tab starts LoginActivity and the checked tab falls
        // back to location.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(((RadioButton) activity.findViewById(R.id.location_rb)).isChecked());

        // Signing in through the shared preferences and tapping the tab again now loads the
        // collections instead.
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        ((RadioButton) activity.findViewById(R.id.my_rb)).performClick();
        final ListView mine = (ListView) activity.findViewById(R.id.map_my_lv);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        // This query carries the plain user id, while deleteCollections below sends the user and
        // target ids encrypted.
        assertTrue(last("getCollections").query.contains("userID=u7&collectType=3"));
        assertTrue(texts(activity).contains("Piano and violin"));

        // Row 1 is long-clicked; the delete query's targetID shows that it is agency a3.
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1);
        ScaledDialog dialog = (ScaledDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        waitUntil(() -> "删除收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(last("deleteCollections").query.endsWith("userID=" + DesCipher.encrypt("u7", "YOUR_DES_KEY")
                + "&targetID=" + DesCipher.encrypt("a3", "YOUR_DES_KEY") + "&collectType=3"));
        // One collection remains, and the deleted row's text Spoken English is no longer shown.
        assertEquals(1, mine.getAdapter().getCount());
        assertTrue(!texts(activity).contains("Spoken English"));
    }

    @Test
    public void plansABusRouteFromAnAgencysPopup() throws Exception {
        serve("map");
        final MymapActivity activity = start();
        // Opens Bright English's popup first, so the route dialog starts with it as the
        // destination.
        activity.baiduMap.performMarkerClick(markers(activity).get(1));
        activity.findViewById(R.id.plan).performClick();
        AlertDialog route = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bright English", ((EditText) route.findViewById(R.id.des_point)).getText().toString());
        // Choosing transit plans the route: extra markers are drawn beyond the two agencies, the
        // main layout is hidden and the dialog closes.
        route.findViewById(R.id.transit).performClick();
        waitUntil(() -> markers(activity).size() > 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());
        assertTrue(!route.isShowing());
    }
}
