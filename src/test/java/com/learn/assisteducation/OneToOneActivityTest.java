/*
 * Opens the one-to-one page with an HTML description in its intent and checks the markup the page
 * hands to its web view: the same text with the strong tags turned into big tags.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.peldetra.AppTest;
import com.peldetra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The one-to-one event page: its description shown in a web view, headings made large. */
public class OneToOneActivityTest extends AppTest {

    @Test
    public void showsTheDescription() throws Exception {
        Intent intent = new Intent().putExtra("description", "<p><strong>Private lessons</strong> at home</p>");
        OneToOneActivity activity = Robolectric.buildActivity(OneToOneActivity.class, intent).setup().get();
        final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.content_wv));
        // The web view is loaded asynchronously, so the test polls until a loadDataWithBaseURL
        // call has been recorded before it reads the data.
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data,
                web.getLastLoadDataWithBaseURL().data.equals("<p><big>Private lessons</big> at home</p>"));
    }
}
