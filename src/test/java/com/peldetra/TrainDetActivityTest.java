/*
 * Drives the training search screen, which switches between agency, course and teacher lists with
 * radio buttons and narrows them with area, type, sort and price pickers. Each picker is its own
 * activity. The test takes the intent the screen started, builds the picker from it, clicks an
 * item, hands the picker's result intent back with receiveResult, then waits for the new search
 * query. The area chosen for courses also holds for teachers. A second test shows that the type
 * picker closes its loading dialog when its types request fails.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;


import org.junit.Test;
import org.robolectric.Robolectric;

/** The training search: agencies, courses and teachers, narrowed by the chosen area. */
public class TrainDetActivityTest extends AppTest {

    @Test
    public void searchesTheThreeListsWithTheChosenFilters() throws Exception {
        serve("courses");
        final TrainDetActivity activity = Robolectric.buildActivity(TrainDetActivity.class, new Intent()).setup().get();
        waitUntil(() -> rows(activity, R.id.type_agency_list_lv) == 1);
        // The agency search starts with default filters: area -1, type 0, keyword -1, page 1 of
        // size 20, order 0.
        assertTrue(last("searAgencyByATK").query, last("searAgencyByATK").query.endsWith(
                "areaID=-1&typeID=0&keywords=-1&page=1&size=20&order=0"));
        assertTrue(texts(activity).contains("Star Music School"));

        ((RadioButton) activity.findViewById(R.id.courses_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        assertTrue(texts(activity).contains("Piano for beginners"));

        activity.findViewById(R.id.area_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The area, sort and price pickers are all DialogActivity, told apart by the onClick
        // extra.
        assertEquals("train_area_btn", pick.getStringExtra("onClick"));
        final DialogActivity areas = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        waitUntil(() -> rows(areas, R.id.data_lv) == 2);
        assertTrue(backend.await("getCityAndZone", 30000) != null);
        ((ListView) areas.findViewById(R.id.data_lv)).performItemClick(null, 1, 0);
        // receiveResult delivers the picker's result intent to the search screen, as a real return
        // from the picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        // Waits both for the new query and for the course list to refill with the one matching
        // course.
        waitUntil(() -> last("searchclasses").query.contains("&area=310104&type=-1&")
                && rows(activity, R.id.type_courses_list_lv) == 1);
        assertTrue(texts(activity).contains("Xuhu"));

        ((RadioButton) activity.findViewById(R.id.teachers_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.type_teacher_list_lv) == 1);
        // The teacher search reuses the area already chosen and starts at page 1.
        assertTrue(last("searchteachers").query, last("searchteachers").query.contains("&area=310104&type=-1&page=1"));
        assertTrue(texts(activity).contains("Ms Li"));
    }

    @Test
    public void theTypeDialogClosesItsLoadingDialogWhenTheTypesCannotLoad() throws Exception {
        serve("teachers"); // no getType data: the types request fails
        final TypeDialogActivity types = Robolectric.buildActivity(TypeDialogActivity.class, new Intent()).setup().get();
        assertTrue(backend.await("getType", 30000) != null);
        // The loading dialog is hidden once the failed request ends.
        waitUntil(() -> !types.loadingDialog.isShowing());
        assertEquals(0, rows(types, R.id.type_big_lv));
    }

    @Test
    public void theTypeSortAndPriceDialogsNarrowTheSearch() throws Exception {
        serve("courses");
        final TrainDetActivity activity = Robolectric.buildActivity(TrainDetActivity.class, new Intent()).setup().get();
        waitUntil(() -> rows(activity, R.id.type_agency_list_lv) == 1);

        activity.findViewById(R.id.type_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(TypeDialogActivity.class.getName(), pick.getComponent().getClassName());
        final TypeDialogActivity types = Robolectric.buildActivity(TypeDialogActivity.class, pick).setup().get();
        // Picking the second big type fills the small list with three entries; the third of these
        // is picked, and its id comes back as typeID.
        waitUntil(() -> rows(types, R.id.type_big_lv) == 2);
        ((ListView) types.findViewById(R.id.type_big_lv)).performItemClick(null, 1, 0);
        assertEquals(3, rows(types, R.id.type_small_lv));
        ((ListView) types.findViewById(R.id.type_small_lv)).performItemClick(null, 2, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitUntil(() -> last("searAgencyByATK").query.contains("&typeID=72&keywords=-1&page=1"));
        assertTrue(texts(activity).contains("Viol"));

        activity.findViewById(R.id.paixu_rl).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("train_paixu_btn", pick.getStringExtra("onClick"));
        DialogActivity sorts = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        ((ListView) sorts.findViewById(R.id.data_lv)).performItemClick(null, 2, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(sorts).getResultIntent());
        // The sort item at position 2 is sent as order=2, with the type filter kept.
        waitUntil(() -> last("searAgencyByATK").query.endsWith("&typeID=72&keywords=-1&page=1&size=20&order=2"));
        // Waits for the agency load to finish and the main looper to drain before switching tabs.
        waitUntil(() -> activity.loadFinished);
        idle();

        ((RadioButton) activity.findViewById(R.id.courses_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        activity.findViewById(R.id.jiage_rl).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("train_jiage_btn", pick.getStringExtra("onClick"));
        DialogActivity prices = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        ((ListView) prices.findViewById(R.id.data_lv)).performItemClick(null, 2, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(prices).getResultIntent());
        // The price item at position 2 sends a price range together with isAudition=1, and the
        // course rows then show the audition label.
        waitUntil(() -> last("searchclasses").query.contains("&type=-1&lowerPrice=0&higherPrice=10000000&isAudition=1&page=1"));
        assertTrue(texts(activity).contains("试听"));
    }
}
