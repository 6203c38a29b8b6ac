/*
 * Opens the reviews screen for one agency and checks both the request it sends and the reviews it
 * shows.
 */
package com.learn.agency;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldetra.AppTest;
import com.peldetra.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The reviews that users wrote of the agency. */
public class AgencyReviewActivityTest extends AppTest {

    @Test
    public void listsTheAgencysReviews() throws Exception {
        serve("agencycenter");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyReviewActivity.class).putExtra("agencyId", "a1");
        final AgencyReviewActivity activity = Robolectric.buildActivity(AgencyReviewActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Friendly teachers"));
        BackendStub.Request load = backend.await("getAllAgencyCommentById", 0);
        // Here the agency id goes out as plain text, with page 1 and size 20.
        assertTrue(load.query, load.query.contains("agencyId=a1&page=1&size=20"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Jack"));
    }
}
