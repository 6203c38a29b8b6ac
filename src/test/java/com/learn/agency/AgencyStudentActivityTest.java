/*
 * Covers the agency students screen: the first load, filtering by state and keyword, select-all
 * for a group text, and the class picker's all row. Requests are read back from the stub's record.
 * Because the first load hits the same action, the search request is found with count and last.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.model.Course;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agency's students, and its classes of a picked state. */
public class AgencyStudentActivityTest extends AppTest {

    @Test
    public void listsTheAgencysStudents() throws Exception {
        serve("agencycenter");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyStudentActivity.class).putExtra("agencyId", "a1");
        final AgencyStudentActivity activity = Robolectric.buildActivity(AgencyStudentActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Little Tom"));
        BackendStub.Request load = backend.await("getagencystudents", 0);
        // The first load sends status=3 after the encrypted agency id.
        assertTrue(load.query, load.query.contains("agencyId=" + DesCipher.encrypt("a1", "CHANGEME") + "&status=3&"));
        assertTrue(texts(activity).toString(), texts(activity).contains("13700000002") && texts(activity).contains("地址：8 Park Lane"));

        activity.allButton.performClick();
        ((RadioButton) activity.typeDialog.findViewById(R.id.all)).performClick();
        assertEquals(activity.getString(R.string.teacher_class_all), activity.allButton.getText().toString());
        activity.searchEdit.setText("Tom");
        activity.findViewById(R.id.ags_search_btn).performClick();
        // The first getagencystudents request was the initial load, so the search is the second.
        waitUntil(() -> count("getagencystudents") == 2);
        String query = last("getagencystudents").query;
        assertTrue(query, query.contains("&status=1&keyword=Tom&"));
    }

    @Test
    public void selectAllAddressesStudentsBelowTheScreen() throws Exception {
        // This fixture has twenty students, more than the screen lays out, as the check for the
        // last one shows.
        serve("agencycenter-many");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyStudentActivity.class).putExtra("agencyId", "a1");
        final AgencyStudentActivity activity = Robolectric.buildActivity(AgencyStudentActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Student 0"));
        assertFalse(texts(activity).contains("Student 19"));
        // Select-all must include rows that were never drawn, so the smsto URI lists all twenty
        // numbers.
        activity.allIcon.performClick();
        activity.allSendIcon.performClick();
        String all = "smsto:13800000000";
        // Builds the expected comma-separated list; %02d pads each index to two digits, for
        // example 5 becomes 05.
        for (int i = 1; i < 20; i++) {
            all += String.format(",138000000%02d", i);
        }
        assertEquals(all, shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theClassPickerNamesItsAllRow() throws Exception {
        serve("agencycenter");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyStudentActivity.class).putExtra("agencyId", "a1");
        final AgencyStudentActivity activity = Robolectric.buildActivity(AgencyStudentActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Little Tom"));
        activity.studentSystemButton.performClick();
        // The long wait covers the picker's class request, since the dialog shows only after it.
        backend.await("classsystemofgency", 30000);
        waitUntil(() -> activity.searchDialog != null && activity.searchDialog.isShowing());
        ListView classes = (ListView) activity.searchDialog.findViewById(R.id.sc_lv);
        // Two rows are expected: the all row at position 0 and the fixture's single class.
        waitUntil(() -> classes.getChildCount() == 2);
        assertEquals("全部", ((TextView) classes.getChildAt(0).findViewById(R.id.cls_name_tv)).getText().toString());
    }
}
