/*
 * Exercises the app list screen against the backend stub's "resources" data, checking which
 * searchapps or fullsearch query each action sends. The tabs switch the isonline and ishot flags.
 * The sorted tab opens type and order pickers for a result and rebuilds the query from their
 * answers. A tapped row sends one updateViewcount, and the footer of a full page asks for the next
 * page. The lastList and listed helpers read the stub's recorded requests, because paging can send
 * more than one list request.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Apps by type: the tabs, the type and sort filter, a keyword search and paging. */
public class TypeApplicationActivityTest extends AppTest {

    @Test
    public void listsAppsPerTabAndSearchesByKeyword() throws Exception {
        serve("resources");
        final TypeApplicationActivity activity = Robolectric.buildActivity(TypeApplicationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Word Garden"));
        BackendStub.Request first = backend.await("searchapps", 30000);
        // The first list request is for the default tab, isonline=0 with ishot=1, on page 1.
        assertTrue(first.query, first.query.contains("isonline=0&ishot=1") && first.query.contains("pages=1"));

        activity.findViewById(R.id.online_teach_rb).performClick();
        // Searches all recorded requests for the new tab's flags instead of awaiting the next one.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("isonline=1&ishot=0")));
        waitUntil(() -> texts(activity).contains("在线教育"));

        // home_iv is clicked before the keyword is typed; the keyword search goes out as a
        // fullsearch action, not as searchapps.
        activity.findViewById(R.id.home_iv).performClick();
        ((EditText) activity.findViewById(R.id.app_search_keyet)).setText("math");
        activity.findViewById(R.id.app_search_iv).performClick();
        BackendStub.Request search = backend.await("fullsearch", 30000);
        assertTrue(search.query, search.query.contains("keyword=math"));
        waitUntil(() -> texts(activity).contains("Math Steps"));
    }

    @Test
    public void tappingAnAppCountsOneView() throws Exception {
        serve("resources");
        final TypeApplicationActivity activity = Robolectric.buildActivity(TypeApplicationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Word Garden"));
        ListView list = (ListView) activity.findViewById(R.id.application_lv);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        backend.await("updateViewcount", 30000);
        // The pause gives any further updateViewcount request time to reach the stub, so the count
        // of exactly one is meaningful.
        Thread.sleep(1000);
        assertEquals(1, count("updateViewcount"));
    }

    /**
     * Returns the most recent searchapps request, since later matches overwrite earlier ones in
     * the loop, or null when none was sent.
     */
    private static BackendStub.Request lastList(BackendStub backend) {
        BackendStub.Request last = null;
        for (BackendStub.Request r : backend.requests()) {
            if ("searchapps".equals(r.action)) {
                last = r;
            }
        }
        return last;
    }

    /** Whether a list request carried the text (a full page may already have led to the next page's request). */
    private static boolean listed(BackendStub backend, String text) {
        for (BackendStub.Request r : backend.requests()) {
            if ("searchapps".equals(r.action) && r.query.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSortedTabFiltersByTheChosenTypeAndOrder() throws Exception {
        serve("resources");
        final TypeApplicationActivity activity = Robolectric.buildActivity(TypeApplicationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Word Garden"));

        // Switching to fenlei_rb shows the choose_ll filter bar and sends the unfiltered defaults:
        // type=-1 and order=-1, with both flags 0.
        activity.findViewById(R.id.fenlei_rb).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.choose_ll).getVisibility());
        waitUntil(() -> listed(backend, "type=-1&devicetype=0&pages=1&lines=20&order=-1&isonline=0&ishot=0"));
        // Each step waits for the progress dialog to close, so the previous list load has finished
        // before the next picker is used.
        waitUntil(() -> !activity.progressDialog.isShowing());

        activity.findViewById(R.id.type_rl).performClick();
        // The type picker is started for a result with request code 1 and onClick "app_type"; its
        // answer is handed back by hand because the picker itself is not run.
        ShadowActivity.IntentForResult type = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, type.requestCode);
        assertEquals("app_type", type.intent.getStringExtra("onClick"));
        shadowOf(activity).receiveResult(type.intent, Activity.RESULT_OK,
                new Intent().putExtra("typeId", "4").putExtra("typeName", "Language"));
        // The typeId "4" becomes type=4 in the query while order stays -1, and the typeName is
        // shown as given.
        waitUntil(() -> listed(backend, "type=4&devicetype=0&pages=1&lines=20&order=-1"));
        waitUntil(() -> !activity.progressDialog.isShowing());
        assertEquals("Language", ((TextView) activity.findViewById(R.id.type_tv)).getText().toString());

        activity.findViewById(R.id.paixu_rl).performClick();
        ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        // The order picker uses request code 2 and answers with a name only, here "免费", which the
        // activity turns into order=0.
        assertEquals(2, order.requestCode);
        shadowOf(activity).receiveResult(order.intent, Activity.RESULT_OK, new Intent().putExtra("paixuName", "免费"));
        waitUntil(() -> listed(backend, "type=4&devicetype=0&pages=1&lines=20&order=0&isonline=0&ishot=0"));
        waitUntil(() -> texts(activity).contains("Word Garden"));
    }

    @Test
    public void aFullPageOffersTheNextPages() throws Exception {
        serve("resources");
        final TypeApplicationActivity activity = Robolectric.buildActivity(TypeApplicationActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.application_lv);
        // 22 adapter entries are the 20 apps of a full first page plus 2 more, the last of which
        // holds the footer in its first child.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 22);
        View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        // Each footer click asks for the next page of 20, and the count grows by 20:
        // "pages=2".substring(6) is 2, so 2 + 20 * 2 = 42 entries, then 62 for page 3.
        for (final String page : new String[] {"pages=2", "pages=3"}) {
            footer.performClick();
            waitUntil(() -> lastList(backend).query.contains(page + "&lines=20"));
            waitUntil(() -> list.getAdapter().getCount() == 2 + 20 * Integer.parseInt(page.substring(6)));
        }
    }
}
