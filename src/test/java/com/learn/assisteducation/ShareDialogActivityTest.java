/*
 * Drives the share dialog through two sign values, each built by start from the same title and
 * content extras. With "sina" it checks the prefilled title and text, the remaining-character
 * counter and which share button is visible, then shares and expects a failure toast and a closing
 * dialog. With "tencent" an emptied text is refused and the dialog stays open.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.peldetra.AppTest;
import com.peldetra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The share dialog: the text to share, its counter, and the answer of the sharing service. */
public class ShareDialogActivityTest extends AppTest {

    /**
     * Only the sign extra varies between tests; the visibility checks below show that it decides
     * which share button is offered.
     */
    private static ShareDialogActivity start(String sign) {
        Intent intent = new Intent().putExtra("sign", sign).putExtra("title", "Share the course")
                .putExtra("content", "Piano for kids");
        return Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
    }

    @Test
    public void sharesToWeiboAndReportsTheServiceAnswer() throws Exception {
        ShareDialogActivity activity = start("sina");
        assertTrue(texts(activity).contains("Share the course"));
        assertEquals("Piano for kids", ((EditText) activity.findViewById(R.id.share_content_et)).getText().toString());
        // The counter shows what is left of 140 characters: "Piano for kids" has 14 characters, so
        // 126 remain; after the edit, 21 characters leave 119.
        assertTrue(texts(activity).contains("126"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sina_btn_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.weixin_btn_iv).getVisibility());

        ((EditText) activity.findViewById(R.id.share_content_et)).setText("Piano for kids aged 5");
        assertTrue(texts(activity).contains("119"));
        activity.findViewById(R.id.sina_btn_iv).performClick();
        // idle() lets the queued share result arrive before the toast and the finish are checked.
        idle();
        assertEquals(activity.getString(R.string.share_faile), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyText() throws Exception {
        ShareDialogActivity activity = start("tencent");
        ((EditText) activity.findViewById(R.id.share_content_et)).setText("");
        activity.findViewById(R.id.tencent_btn_iv).performClick();
        idle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The refused share must leave the dialog open, unlike the failed share above.
        assertFalse(activity.isFinishing());
    }
}
