/*
 * Opens the web page screen as a banner would, with link_url and Title extras. It checks that the
 * page loads that address, keeps followed links inside its own web view and shares the link
 * through the invite screen. The close button and the back key each finish the screen with
 * RESULT_OK.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.peldetra.AppTest;
import com.peldetra.InviteActivity;
import com.peldetra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen as a banner opens it: the given address and title, sharing the link, and closing.
 */
public class WebActivityTest extends AppTest {

    /**
     * Used both as the address to load and as the link that sharing must carry.
     */
    private static final String LINK = "http://www.eduapp.example:8086/eduapp/invite.html";

    private static WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("link_url", LINK);
        intent.putExtra("Title", "Summer camp");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheGivenAddressUnderItsTitleAndSharesTheLink() throws Exception {
        WebActivity activity = open();
        assertTrue(texts(activity).contains("Summer camp"));
        WebView web = (WebView) activity.findViewById(R.id.common_wv);
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof UrlLoadingWebViewClient);
        // The client returns true and loads the new address itself, so the last loaded URL moves
        // to the ?page=2 one.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LINK + "?page=2"));
        assertEquals(LINK + "?page=2", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.web_share).performClick();
        // The share button starts InviteActivity with the link as both URL and targetID, the page
        // title, and ShareType 6.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(LINK, share.getStringExtra("URL"));
        assertEquals(LINK, share.getStringExtra("targetID"));
        assertEquals("Summer camp", share.getStringExtra("title"));
        assertEquals(6, share.getIntExtra("ShareType", 0));
    }

    @Test
    public void closeAndBackFinishWithOk() {
        WebActivity activity = open();
        activity.findViewById(R.id.subject_back_iv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh screen is opened because the first one has already finished.
        activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
