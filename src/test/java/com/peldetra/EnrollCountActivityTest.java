/*
 * Opens EnrollCountActivity for class c1 and checks that it asks for trial-lesson bookings with
 * the encrypted class id. The one stub booking must then show with its name and phone.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.utils.DesCipher;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The enrolment count of a class: who booked its trial lesson. */
public class EnrollCountActivityTest extends AppTest {

    @Test
    public void listsTheTrialBookingsOfTheClass() throws Exception {
        serve("courses");
        Intent intent = new Intent().putExtra("activity", "试听订单").putExtra("classId", "c1");
        final EnrollCountActivity activity = Robolectric.buildActivity(EnrollCountActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.enroll_data_lv);
        // An adapter on the list marks that the load has answered; the row count is read from it
        // before any row views exist.
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(backend.await("shitingcusers", 30000).query.endsWith("classid=" + DesCipher.encrypt("c1", "YOUR_DES_KEY")));
        assertEquals(1, list.getAdapter().getCount());
        // Idling lets the list lay out its row, so the name and phone texts can be collected.
        idle();
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Tom Wang"));
        assertTrue(texts.toString(), texts.contains("13800000000"));
    }
}
