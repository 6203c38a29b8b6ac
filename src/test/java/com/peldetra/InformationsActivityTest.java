/*
 * Starts the information list for a saved area, searches by a typed keyword and opens the first
 * result as an article page. The search is checked through the stub's recorded requests and the
 * activity's informationList field. The intent the list starts is fed straight into the detail
 * activity to check what its web view loads.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Information: the list, a keyword search and the article page. */
public class InformationsActivityTest extends AppTest {

    @Test
    public void listsSearchesAndOpensAnArticle() throws Exception {
        serve("informations");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // The saved area id comes back as the city parameter of the first list request.
        prefs.saveAreaId("310100");
        prefs.saveScreenWidth(480);
        prefs.saveScreenDensity(1.0f);
        final InformationsActivity activity = Robolectric.buildActivity(InformationsActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("New term starts"));
        BackendStub.Request list = backend.await("getInformations", 30000);
        // The first page is requested as index 1 with 20 items and an empty type filter.
        assertTrue(list.query, list.query.contains("city=310100&pageindex=1&pagecount=20&infoType="));

        activity.findViewById(R.id.informations_search).performClick();
        waitUntil(() -> texts(activity).contains("exam"));
        ((EditText) activity.findViewById(R.id.informations_search_keyet)).setText("term");
        activity.findViewById(R.id.informations_search_iv).performClick();
        // The search request is looked for among all recorded requests rather than awaited by
        // name, and matched on its keyword parameter.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("keyword=term")));
        waitUntil(() -> activity.informationList.size() == 1 && texts(activity).contains("New term starts"));

        ListView infos = (ListView) activity.findViewById(R.id.informations_lv);
        infos.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The article URL carries the item id encrypted, so a change to the cipher or its key
        // breaks this match.
        assertEquals("http://www.studyapp.example:8086/studyapp/informationInterface.do?getInformationDetail&id="
                + DesCipher.encrypt("n1", "YOUR_KEY"), detail.getStringExtra("URL"));

        // The detail activity is built from the very intent the list started, so it sees the same
        // extras.
        InformationDetailActivity article = Robolectric.buildActivity(InformationDetailActivity.class, detail).setup().get();
        assertTrue(texts(article).contains("New term starts"));
        WebView web = (WebView) article.findViewById(R.id.common_wv);
        assertEquals(detail.getStringExtra("URL"), shadowOf(web).getLastLoadedUrl());
    }
}
