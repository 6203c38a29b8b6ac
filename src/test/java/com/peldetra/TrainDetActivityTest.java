package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peldetra.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The training search: agencies, courses and teachers, narrowed by area, type and keyword. */
public class TrainDetActivityTest extends AppTest {

    private static int rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private BackendStub.Request last(String action) {
        BackendStub.Request found = null;
        for (BackendStub.Request r : backend.requests()) {
            if (action.equals(r.action)) {
                found = r;
            }
        }
        return found;
    }

    @Test
    public void searchesTheThreeListsWithTheChosenFilters() throws Exception {
        serve("courses");
        final TrainDetActivity activity = Robolectric.buildActivity(TrainDetActivity.class, new Intent()).setup().get();
        waitUntil(() -> rows(activity, R.id.type_agency_list_lv) == 1);
        assertTrue(last("searAgencyByATK").query, last("searAgencyByATK").query.endsWith(
                "areaID=-1&typeID=0&keywords=-1&page=1&size=20&order=0"));
        assertTrue(texts(activity).contains("Star Music School"));

        ((RadioButton) activity.findViewById(R.id.courses_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.type_courses_list_lv) == 1);
        assertTrue(texts(activity).contains("Piano for beginners"));

        activity.findViewById(R.id.area_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("train_area_btn", pick.getStringExtra("onClick"));
        final DialogActivity areas = Robolectric.buildActivity(DialogActivity.class, pick).setup().get();
        waitUntil(() -> rows(areas, R.id.data_lv) == 2);
        assertTrue(backend.await("getCityAndZone", 5000) != null);
        ((ListView) areas.findViewById(R.id.data_lv)).performItemClick(null, 1, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        waitUntil(() -> last("searchclasses").query.contains("&area=310104&type=-1&"));
        assertTrue(texts(activity).contains("Xuhu"));

        EditText search = (EditText) activity.findViewById(R.id.train_search_et);
        assertTrue(search.requestFocusFromTouch());
        assertTrue(activity.getCurrentFocus() == search);
        search.setText("Piano");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> last("searchclasses").query.contains("&keyword=Piano&"));

        ((RadioButton) activity.findViewById(R.id.teachers_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.type_teacher_list_lv) == 1);
        assertTrue(last("searchteachers").query, last("searchteachers").query.contains("&area=310104&type=-1&page=1"));
        assertTrue(texts(activity).contains("Ms Li"));
    }
}
