/*
 * Opens CommentDetailActivity for agency a1, which asks for page 1 of its comments, 20 per page.
 * While signed out, the comment icon starts LoginActivity; once UserPrefs holds a login, it opens
 * a ScaledDialog whose commit posts content, target and user id. The second test posts once, waits
 * for the comments to be fetched again, then stops the backend. A failing post must leave the
 * dialog open with its text.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An agency's comments: the list with its count, and writing a new comment. */
public class CommentDetailActivityTest extends AppTest {

    @Test
    public void showsTheCommentsAndPostsANewOneOnceSignedIn() throws Exception {
        serve("mycomments");
        final CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("agencyId", "a1")).setup().get();
        waitUntil(() -> texts(activity).contains("Great teachers"));
        // A wait of 0 is used because the comment text is already on screen, so the list request
        // has already been made.
        assertTrue(backend.await("getAllAgencyCommentById", 0).query.contains("agencyId=a1&page=1&size=20"));

        activity.findViewById(R.id.comment_icon_iv).performClick();
        // While signed out, the icon leads to login instead of opening the comment dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        activity.findViewById(R.id.comment_icon_iv).performClick();
        ScaledDialog dialog = (ScaledDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("Patient teachers");
        dialog.findViewById(R.id.comment_commit_iv).performClick();
        BackendStub.Request post = backend.await("addComment", 30000);
        assertEquals("Patient teachers", post.form.get("content"));
        assertEquals("a1", post.form.get("targetid"));
        // The user id in this form is expected raw, as u7, not encrypted.
        assertEquals("u7", post.form.get("userid"));
        waitUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedPostAfterASuccessfulOneIsReportedAsFailed() throws Exception {
        serve("mycomments");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
        final CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("agencyId", "a1")).setup().get();
        waitUntil(() -> texts(activity).contains("Great teachers"));
        activity.findViewById(R.id.comment_icon_iv).performClick();
        ScaledDialog first = (ScaledDialog) ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.content_et)).setText("Patient teachers");
        first.findViewById(R.id.comment_commit_iv).performClick();
        waitUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A success triggers a second list fetch. Waiting for it means the first post's follow-up
        // requests are done before the backend is stopped.
        waitUntil(() -> count("getAllAgencyCommentById") >= 2);

        backend.stop();
        backend = null;
        activity.findViewById(R.id.comment_icon_iv).performClick();
        final ScaledDialog second = (ScaledDialog) ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.content_et)).setText("Small classes");
        second.findViewById(R.id.comment_commit_iv).performClick();
        waitUntil(() -> "评论失败！".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the dialog stays showing and its input keeps the typed text.
        assertTrue(second.isShowing());
        assertEquals("Small classes", ((EditText) second.findViewById(R.id.content_et)).getText().toString());
    }
}
