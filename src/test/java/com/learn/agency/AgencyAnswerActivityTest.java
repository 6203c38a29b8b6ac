/*
 * Checks the agency's question screen against a stubbed backend. It loads the unanswered questions
 * for agency "a1". It tries to submit an empty answer and expects a toast and no request. It then
 * submits a real answer and checks the sent query, that the dialog closes, and that the answered
 * list replaces the unanswered one.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions put to the agency: the unanswered list, answering one, then the answered list. */
public class AgencyAnswerActivityTest extends AppTest {

    /**
     * waitUntil polls until the screen text matches, because the loads run asynchronously.
     */
    @Test
    public void listsUnansweredQuestionsAndAnswersOne() throws Exception {
        serve("agencycenter");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyAnswerActivity.class).putExtra("agencyId", "a1");
        final AgencyAnswerActivity activity = Robolectric.buildActivity(AgencyAnswerActivity.class, intent).setup().get();
        waitUntil(() -> texts(activity).contains("Is there a trial lesson?"));
        BackendStub.Request load = backend.await("getagencyquesneedanswer", 0);
        // The unanswered list is requested with the agency id encrypted by DesCipher, for page 1
        // with 20 rows.
        assertTrue(load.query, load.query.contains("objid=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&pages=1&lines=20"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Lily"));

        ListView list = (ListView) activity.findViewById(R.id.aga_noanswer_lv);
        // The answer button in the list's second row opens the answer dialog used below.
        list.getChildAt(1).findViewById(R.id.ago_answer_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commit_question_iv).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // await with a 200 ms limit returns null when no such request arrives, which shows the
        // empty answer was refused before any call was made.
        assertNull(backend.await("addQuesAnswer", 200));

        ((EditText) dialog.findViewById(R.id.answer_content_et)).setText("Yes, on Saturdays");
        dialog.findViewById(R.id.commit_question_iv).performClick();
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request answer = backend.await("addQuesAnswer", 0);
        // The content is form-encoded, so the comma becomes %2C and the spaces become +.
        assertTrue(answer.query, answer.query.contains("fromID=a1&quesID=q1&userType=2&answerType=1&content=Yes%2C+on+Saturdays"));
        assertTrue(!dialog.isShowing());

        waitUntil(() -> texts(activity).contains("Can I pay monthly?"));
        // Unlike the first load, the answered list is queried with the plain agency id.
        assertTrue(backend.await("agencyquesanswered", 0).query.contains("objid=a1&pages=1&lines=20"));
        // The answered question no longer appears once the screen shows the answered list.
        assertFalse(texts(activity).contains("Is there a trial lesson?"));
    }
}
