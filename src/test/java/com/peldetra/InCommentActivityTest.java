package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The message board: shows the comments it loads, posts a greeting and deletes a tapped comment. */
public class InCommentActivityTest extends AppTest {

    @Test
    public void showsTheLoadedCommentsPostsAGreetingAndDeletesATappedOne() throws Exception {
        serve("incomment");
        final InCommentActivity activity = Robolectric.buildActivity(InCommentActivity.class, new Intent()).setup().get();
        waitUntil(() -> texts(activity).contains("See you on Saturday"));
        assertTrue(backend.await("getAllAgencyCommentById", 0).query.contains("agencyId=27&page=0&size=3"));

        activity.findViewById(R.id.add_comment_btn).performClick();
        BackendStub.Request post = backend.await("addComment", 30000);
        assertEquals("您好", post.form.get("content"));
        assertEquals("27", post.form.get("targetid"));

        ((ListView) activity.findViewById(R.id.in_comment_lv)).performItemClick(null, 0, 0);
        assertEquals("", toast()); // the tap leaves the request to a thread, off the main one
        assertTrue(backend.await("deleteAencyCommentById", 30000).query.endsWith("commentId=m1"));
        waitUntil(() -> toast().equals("删除成功！"));
    }
}
