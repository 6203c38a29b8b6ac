/*
 * Tests the collections screen for a signed-in user. Each tab loads its list with a collect type:
 * 3 for agencies and 2 for teachers. Between tabs the stub is stopped and restarted with another
 * response set, so the tab's request gets different data from the first load's. Deletion goes
 * through the activity's deleteDialog field after a long press.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My collections: the collected agencies and courses, another tab, and removing a collection. */
public class MyCollectionsActivityTest extends AppTest {

    /**
     * Saves a user id and the login state, then builds the activity and waits until the agency tab
     * shows its entry; each test here starts from that loaded state.
     */
    private MyCollectionsActivity start() throws Exception {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        final MyCollectionsActivity activity = Robolectric.buildActivity(MyCollectionsActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Star Music School"));
        return activity;
    }

    @Test
    public void showsTheCollectedAgenciesAndCoursesAndLoadsAnotherTab() throws Exception {
        serve("collections");
        final MyCollectionsActivity activity = start();
        BackendStub.Request agencies = backend.await("getCollections", 30000);
        assertTrue(agencies.query, agencies.query.contains("userID=" + DesCipher.encrypt("u7", "YOUR_KEY") + "&collectType=3"));

        backend.stop();
        serve("collections/courses");
        activity.findViewById(R.id.csubject_rb).performClick();
        waitUntil(() -> texts(activity).contains("Piano for beginners"));
        // The course row shows its total lesson count from the courses response.
        assertTrue(texts(activity).toString(), texts(activity).contains("总课时：20"));

        activity.findViewById(R.id.cteacher_rb).performClick();
        // The teacher tab is checked by its request, matched on collect type 2, and by which list
        // view is visible.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.endsWith("collectType=2")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collections_teacher_lv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.collections_agency_lv).getVisibility());
    }

    @Test
    public void aCollectedCourseWithNoPriceShowsItsPriceDescription() throws Exception {
        serve("collections");
        final MyCollectionsActivity activity = start();
        backend.stop();
        serve("collections/unpriced");
        activity.findViewById(R.id.csubject_rb).performClick();
        waitUntil(() -> texts(activity).contains("Drawing club"));
        // A course with no price shows the response's price description in its place.
        assertTrue(texts(activity).toString(), texts(activity).contains("Price on request"));
    }

    @Test
    public void removesACollectionAfterConfirming() throws Exception {
        serve("collections");
        final MyCollectionsActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.collections_agency_lv);
        // The listener is called directly with a null view, since only the position matters;
        // position 0 is the collected agency a1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((TextView) activity.deleteDialog.findViewById(R.id.delete)).performClick();

        BackendStub.Request delete = backend.await("deleteCollections", 30000);
        assertTrue(delete.query, delete.query.contains("targetID=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&collectType=3"));
        waitUntil(() -> "删除收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A confirmed delete empties the one-item list and shows the empty picture.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_iv).getVisibility());
    }
}
