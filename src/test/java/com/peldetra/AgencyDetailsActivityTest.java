package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peldetra.stub.BackendStub;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The agency details: the agency and its comments, then its tabs. */
public class AgencyDetailsActivityTest extends AppTest {

    private AgencyDetailsActivity start() throws Exception {
        Intent intent = new Intent().putExtra("agencyId", "a1");
        final AgencyDetailsActivity activity = Robolectric.buildActivity(AgencyDetailsActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Great teachers"));
        return activity;
    }

    private static int rows(AgencyDetailsActivity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void showsTheAgencyItsCommentsAndItsTabs() throws Exception {
        serve("agencies");
        final AgencyDetailsActivity activity = start();

        BackendStub.Request detail = backend.await("fullagencybyid", 5000);
        assertTrue(detail.query, detail.query.contains("agencyid=a1"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("1 Park Road"));
        assertTrue(texts.toString(), texts.contains("Bus 12"));
        assertTrue(texts.toString(), texts.contains("1.53万"));
        assertTrue(texts.toString(), texts.contains("Star Music North"));
        waitUntil(() -> texts(activity).contains("1人点评"));

        ((RadioButton) activity.findViewById(R.id.courses_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.courses_list_lv) == 1);
        assertTrue(texts(activity).toString(), texts(activity).contains("Piano for beginners"));

        ((RadioButton) activity.findViewById(R.id.teacher_rb)).performClick();
        waitUntil(() -> rows(activity, R.id.teachers_list_lv) == 1);
        assertTrue(texts(activity).toString(), texts(activity).contains("Ms Li"));

        ((RadioButton) activity.findViewById(R.id.answer_rb)).performClick();
        waitUntil(() -> texts(activity).contains("Is there a trial lesson?"));
        assertTrue(backend.await("agencyques", 5000).query.contains("objid=a1"));
    }
}
