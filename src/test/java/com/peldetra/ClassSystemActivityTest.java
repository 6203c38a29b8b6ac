/*
 * Logs a user in, opens ClassSystemActivity for series s1 and class c1, and waits for the view
 * count to appear. It checks that both detail requests carry encrypted ids, and that schedule,
 * teacher, agency, lesson count, student count and rebate are shown. The visible enrol button must
 * start EnrollCourseActivity with the class id, the series id still encrypted, and the counts as
 * strings.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.learn.assisteducation.EnrollCourseActivity;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The series (class) details of a course, and the way to its enrolment. */
public class ClassSystemActivityTest extends AppTest {

    @Test
    public void showsTheSeriesAndOpensItsEnrolment() throws Exception {
        serve("courses");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u100");
        prefs.setLoggedIn(true);
        Intent intent = new Intent().putExtra("classId", "s1").putExtra("ID", "c1")
                .putExtra("classSystemName", "Saturday class").putExtra("AgencyName", "Star Music School");
        final ClassSystemActivity activity = Robolectric.buildActivity(ClassSystemActivity.class, intent).setup().get();
        // All other texts are read only after this view-count text from the loaded details
        // appears.
        waitUntil(() -> texts(activity).contains("浏览321次"));

        // The encrypted series id must be the last query parameter, while the encrypted class id
        // only has to appear somewhere after an ampersand.
        assertTrue(backend.await("classsystemdetail", 30000).query.endsWith("systemid=" + DesCipher.encrypt("s1", "YOUR_DES_KEY")));
        assertTrue(backend.await("classdetail", 30000).query.contains("&classid=" + DesCipher.encrypt("c1", "YOUR_DES_KEY")));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Group  Saturdays 9:00"));
        assertTrue(texts.toString(), texts.contains("9:00-10:30"));
        assertTrue(texts.toString(), texts.contains("Ms Li"));
        assertTrue(texts.toString(), texts.contains("Star Music School"));
        assertTrue(texts.toString(), texts.contains("20课时"));
        assertTrue(texts.toString(), texts.contains("12人"));
        assertTrue(texts.toString(), texts.contains("返50"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baoming_rl).getVisibility());

        activity.findViewById(R.id.baoming_rl).performClick();
        Intent enroll = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollCourseActivity.class.getName(), enroll.getComponent().getClassName());
        assertEquals("enroll", enroll.getStringExtra("sign"));
        assertEquals("c1", enroll.getStringExtra("classId"));
        // The series id is passed on in encrypted form, whereas the class id goes through raw as
        // c1.
        assertEquals(DesCipher.encrypt("s1", "YOUR_DES_KEY"), enroll.getStringExtra("systemID"));
        // The student count travels as the string 12, matching the "12人" shown, and the pay flag
        // as the string 1.
        assertEquals("12", enroll.getStringExtra("StudentNum"));
        assertEquals("1", enroll.getStringExtra("CanPay"));
    }
}
