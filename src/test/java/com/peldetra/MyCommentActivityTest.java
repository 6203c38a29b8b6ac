/*
 * Tests the signed-in user's comment list, which loads with the encrypted user id, page 1 and size
 * 20. It also deletes a comment from the dialog that a long press opens. After a successful
 * delete, the dialog closes and the comment leaves the list. The other test expects a response
 * with no comments to show the empty picture.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own comments: the list and deleting one. */
public class MyCommentActivityTest extends AppTest {

    @Before
    public void signedIn() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId("u7");
        prefs.setLoginState(true);
    }

    private static int rows(MyCommentActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mycomment_lv);
        // The adapter counts two entries beyond the comment rows, so two comments give a count of
        // 4 and rows returns 2; with no adapter yet it returns 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    @Test
    public void listsTheUsersCommentsAndDeletesTheLongPressedOne() throws Exception {
        serve("mycomments");
        final MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, new Intent()).setup().get();
        waitUntil(() -> rows(activity) == 2);
        BackendStub.Request load = backend.await("mycomments", 0);
        assertTrue(load.query, load.query.contains("userid=" + DesCipher.encrypt("u7", "YOUR_KEY") + "&pages=1&size=20"));
        assertTrue(texts(activity).toString(), texts(activity).containsAll(java.util.Arrays.asList("Great teachers", "Nice piano room")));

        ListView list = (ListView) activity.findViewById(R.id.mycomment_lv);
        // Position 1 here selects comment c1, whose text disappears once the delete succeeds.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ScaledDialog dialog = (ScaledDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        waitUntil(() -> "删除评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request delete = backend.await("deleteAgencyCommentByID", 0);
        assertTrue(delete.query, delete.query.contains("commentID=" + DesCipher.encrypt("c1", "YOUR_DES_KEY")
                + "&userid=" + DesCipher.encrypt("u7", "YOUR_KEY")));
        assertFalse(dialog.isShowing());
        waitUntil(() -> !texts(activity).contains("Great teachers"));
        assertEquals(1, rows(activity));
    }

    @Test
    public void noCommentsShowsTheEmptyPicture() throws Exception {
        // The agencies stub set is served here, and the test expects the page to end with the
        // empty picture shown.
        serve("agencies");
        final MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, new Intent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.none_iv).getVisibility() == View.VISIBLE);
    }
}
