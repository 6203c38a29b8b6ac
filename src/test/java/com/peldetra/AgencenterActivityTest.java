/*
 * Opens AgencenterActivity for agency id Xk9a against two stub data sets. With the agencycenter
 * data the test checks the agency's name and counts, the message count refreshed on resume, and
 * the class entry. With the agencies data it expects the reload view instead of the content.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.learn.agency.AgencyClassActivity;
import com.learn.assisteducation.HomeActivity;
import com.peldetra.stub.BackendStub;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The centre of a branch agency: its name and unread counts, and its management entries. */
public class AgencenterActivityTest extends AppTest {

    private ActivityController<AgencenterActivity> open() {
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        return Robolectric.buildActivity(AgencenterActivity.class, new Intent().putExtra("ID", "Xk9a")).setup();
    }

    @Test
    public void showsTheAgencyAndItsCountsAndOpensItsClasses() throws Exception {
        serve("agencycenter");
        ActivityController<AgencenterActivity> controller = open();
        final AgencenterActivity activity = controller.get();
        waitUntil(() -> texts(activity).contains("Star Music School"));
        BackendStub.Request load = backend.await("agencyuserbyid", 0);
        // The id from the ID extra goes out as sent, unencrypted, followed by a date parameter.
        assertTrue(load.query, load.query.contains("userid=Xk9a&date="));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("3", "2", "5")));

        // Pausing and resuming makes the screen ask agencymessagescount again, and the count 6 is
        // expected only after that refresh.
        controller.pause().resume();
        waitUntil(() -> texts(activity).contains("6"));
        assertTrue(backend.await("agencymessagescount", 0).query.contains("agencyid=Xk9a&date="));

        activity.findViewById(R.id.agency_class_mg).performClick();
        Intent classes = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyClassActivity.class.getName(), classes.getComponent().getClassName());
        // The classes screen gets a1, which is not the Xk9a passed in, so the id comes from the
        // loaded agency data.
        assertEquals("a1", classes.getStringExtra("agencyId"));
    }

    @Test
    public void aFailedLoadOffersToReload() throws Exception {
        serve("agencies");
        final AgencenterActivity activity = open().get();
        // The reload view becoming visible marks the end of the failed load; by then the error
        // toast is shown and the content layout is hidden.
        waitUntil(() -> activity.findViewById(R.id.agency_center_reload).getVisibility() == View.VISIBLE);
        assertEquals("网络连接错误，请重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.agency_lin_layout).getVisibility());
    }
}
