package com.learn.assisteducation;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Apps by type: the recommended tab, another tab and a keyword search. */
public class TypeApplicationActivityTest extends AppTest {

    @Test
    public void listsAppsPerTabAndSearchesByKeyword() throws Exception {
        serve("resources");
        final TypeApplicationActivity activity = Robolectric.buildActivity(TypeApplicationActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("Word Garden"));
        BackendStub.Request first = backend.await("searchapps", 5000);
        assertTrue(first.query, first.query.contains("isonline=0&ishot=1") && first.query.contains("pages=1"));

        activity.findViewById(R.id.online_teach_rb).performClick();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("isonline=1&ishot=0")));
        waitUntil(() -> texts(activity).contains("在线教育"));

        activity.findViewById(R.id.home_iv).performClick();
        ((EditText) activity.findViewById(R.id.app_search_keyet)).setText("math");
        activity.findViewById(R.id.app_search_iv).performClick();
        BackendStub.Request search = backend.await("fullsearch", 5000);
        assertTrue(search.query, search.query.contains("keyword=math"));
        waitUntil(() -> texts(activity).contains("Math Steps"));
    }
}
