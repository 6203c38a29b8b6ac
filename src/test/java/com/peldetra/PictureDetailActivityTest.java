/*
 * Checks that PictureDetailActivity hands the HTML from its detail extra unchanged to the web view
 * through loadDataWithBaseURL, so a relative image path resolves against the app's server base,
 * and that the back icon closes it.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The picture page shows the event's picture text in its web view. */
public class PictureDetailActivityTest extends AppTest {

    @Test
    public void showsTheGivenPicturePageAndGoesBack() {
        PictureDetailActivity activity = Robolectric.buildActivity(PictureDetailActivity.class,
                new Intent().putExtra("detail", "<p><img src=\"upload/stage.png\"/>Stage photo</p>")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webView);
        assertEquals("<p><img src=\"upload/stage.png\"/>Stage photo</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("http://api.server.example:8086/app/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        activity.findViewById(R.id.back_iv).performClick();
        // performClick runs the listener at once, so finishing is asserted without waiting.
        assertTrue(activity.isFinishing());
    }
}
