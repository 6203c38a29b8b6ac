/*
 * Tests the agencies tab of the home screen against the backend stub's "agencylist" and "paging"
 * data. Before each test the saved area is Shanghai with id 310100, which the first
 * searAgencyByATK query of every test carries as areaID. Each action is checked by the query it
 * sends: the area, sort and type pickers rebuild the query from their answers, an empty keyword
 * sends nothing, a hot keyword chip fills the search box, and the footer of a 20-row page asks for
 * page 2. Row taps and the map button are checked through the intents they start.
 */
package com.learn.sch.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.AgencyDetailsActivity;
import com.peldetra.AgencyMapActivity;
import com.peldetra.AppTest;
import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agencies tab: the agency list of the city, its filters, its search and its map. */
public class AgencyFragmentTest extends AppTest {

    /**
     * Runs before every test, so each first query carries areaID=310100.
     */
    @Before
    public void shanghai() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveAreaId("310100");
        prefs.saveArea("Shanghai");
    }

    /**
     * Checking the agency radio button shows the tab; the helper then waits for the two agencies
     * of the agencylist data.
     */
    private HomeActivity openAgencyTab() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) activity.findViewById(R.id.agency_rb)).setChecked(true);
        waitUntil(() -> rows(activity, R.id.agency_list_lv) == 2);
        return activity;
    }

    private long searches() {
        // Counts agency searches, so a refused search can be shown to have sent none.
        return backend.requests().stream().filter(r -> "searAgencyByATK".equals(r.action)).count();
    }

    @Test
    public void listsTheAgenciesOfTheCityAndOpensOne() throws Exception {
        serve("agencylist");
        HomeActivity activity = openAgencyTab();
        // The defaults of the first load are typeID=0, page 1 of size 20, and order=0.
        assertTrue(last("searAgencyByATK").query, last("searAgencyByATK").query.endsWith(
                "areaID=310100&typeID=0&page=1&size=20&order=0"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("Native teachers"));

        ListView list = (ListView) activity.findViewById(R.id.agency_list_lv);
        // Position 2 of the list stands for the agency with id a3 in the served data.
        list.performItemClick(null, 2, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("a3", details.getStringExtra("agencyId"));

        activity.findViewById(R.id.agency_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("training_map", map.getStringExtra("sign"));
        // The map gets the whole loaded list, both agencies, under agencyData.
        assertEquals(2, ((List<?>) map.getSerializableExtra("agencyData")).size());
    }

    @Test
    public void theChosenAreaAndSortReloadTheList() throws Exception {
        serve("agencylist");
        final HomeActivity activity = openAgencyTab();
        activity.findViewById(R.id.area_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("train_area_btn", pick.getStringExtra("onClick"));
        // The picker's answer is handed back by hand; its areaId replaces the saved area in the
        // next search.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("areaId", "310104").putExtra("areaName", "Xuhui"));
        waitUntil(() -> last("searAgencyByATK").query.contains("areaID=310104&"));
        // texts() entries are compared whole, so the label shows only the first four characters of
        // "Xuhui".
        assertTrue(texts(activity).contains("Xuhu"));
        // Waiting for the list to show again makes sure the reload is done before the sort picker
        // is opened.
        waitUntil(() -> activity.findViewById(R.id.agency_list_lv).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.paixu_rl).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        // The sort picker answers with a name only; "团购" becomes order=1 while the new area stays.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("paixuName", "团购"));
        waitUntil(() -> last("searAgencyByATK").query.endsWith("areaID=310104&typeID=0&page=1&size=20&order=1"));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndSearchesAHotOne() throws Exception {
        serve("agencylist");
        final HomeActivity activity = openAgencyTab();
        activity.findViewById(R.id.agency_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll).getVisibility());
        // With no keyword, the search icon shows a toast and the number of searches must not
        // change.
        long sent = searches();
        activity.findViewById(R.id.agency_search_iv).performClick();
        assertEquals("请输入要查找的机构名称", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, searches());

        // Hot keywords appear in agency_hotll as touchable chips; shown keeps the first set of
        // them.
        waitUntil(() -> texts(activity).contains("Piano"));
        final List<View> shown = activity.findViewById(R.id.agency_hotll).getTouchables();
        ((RadioButton) activity.findViewById(R.id.home_rb)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.agency_rb)).setChecked(true);
        // Leaving for the home tab and coming back makes the tab fill the chips again; the wait
        // ends once the chip views differ from the ones recorded before.
        waitUntil(() -> !shown.containsAll(activity.findViewById(R.id.agency_hotll).getTouchables()));
        // After the refill "Piano" must appear exactly once, so chips from the earlier visit are
        // not kept next to the new ones.
        assertEquals(texts(activity).toString(), 1, texts(activity).stream().filter("Piano"::equals).count());
        // Tapping the "Piano" chip copies the word into the search box and searches with it as
        // keywords.
        for (View chip : activity.findViewById(R.id.agency_hotll).getTouchables()) {
            if (chip instanceof android.widget.TextView && "Piano".equals(((android.widget.TextView) chip).getText().toString())) {
                chip.performClick();
            }
        }
        assertEquals("Piano", ((EditText) activity.findViewById(R.id.agency_search_keyet)).getText().toString());
        waitUntil(() -> last("searAgencyByATK").query.endsWith("order=0&keywords=Piano"));
    }

    @Test
    public void aChosenTypeReloadsAndAFullPageLoadsTheNext() throws Exception {
        serve("paging");
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((RadioButton) activity.findViewById(R.id.agency_rb)).setChecked(true);
        // The paging data returns a full page of 20, which makes the list offer a footer.
        waitUntil(() -> rows(activity, R.id.agency_list_lv) == 20);
        ListView list = (ListView) activity.findViewById(R.id.agency_list_lv);
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        waitUntil(() -> rows(activity, R.id.agency_list_lv) == 40);
        assertTrue(last("searAgencyByATK").query, last("searAgencyByATK").query.endsWith("typeID=0&page=2&size=20&order=0"));

        activity.findViewById(R.id.type_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("train_type_btn", pick.getStringExtra("onClick"));
        // Here the type picker is actually run, so its list of two types comes from the stub.
        final DialogActivity types = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        final ListView typeList = (ListView) types.findViewById(R.id.data_lv);
        waitUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        // Position 1 of the type list gives typeID 7; the choice travels back as the picker's own
        // result intent.
        typeList.performItemClick(null, 1, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitUntil(() -> last("searAgencyByATK").query.endsWith("areaID=310100&typeID=7&page=1&size=20&order=0"));
        // A new type starts again at page 1, so the list drops back from 40 rows to 20.
        waitUntil(() -> rows(activity, R.id.agency_list_lv) == 20);
        assertTrue(texts(activity).toString(), texts(activity).contains("Musi"));
    }
}
