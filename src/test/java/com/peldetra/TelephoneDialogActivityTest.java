/*
 * Checks the call dialog screen, which is opened with an agency's number and id as extras. An
 * empty mobile number brings a toast and no call-history request. A typed number is sent with the
 * user id, agency id and agency number, and only then does a dial intent for the agency number
 * start. The second test shows that a number with spaces is sent as typed, form-encoded.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.peldetra.stub.BackendStub;
import com.peldetra.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The call dialog: records the call with the user's number, then dials the agency. */
public class TelephoneDialogActivityTest extends AppTest {

    @Test
    public void anEmptyNumberIsRefusedAndAGivenOneIsRecordedBeforeDialling() throws Exception {
        serve("agencies");
        // Only the user id is stored; the login flag is left unset, and the id still reaches the
        // request.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId("u7");
        final TelephoneDialogActivity activity = Robolectric.buildActivity(TelephoneDialogActivity.class,
                new Intent().putExtra("Tel", "13812345678").putExtra("agencyID", "a1")).setup().get();
        activity.findViewById(R.id.tel_go).performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        // A 300 ms wait that returns null shows the empty number sent no request.
        assertNull(backend.await("addCallhistory", 300));

        ((EditText) activity.findViewById(R.id.tel_tel)).setText("13900000000");
        activity.findViewById(R.id.tel_go).performClick();
        // Here the user id is sent as stored, not encrypted, followed by the agency and mobile
        // numbers.
        assertTrue(backend.await("addCallhistory", 30000).query
                .endsWith("userID=u7&agencyID=a1&agencyNum=13812345678&mobileNumber=13900000000"));
        // The dial intent comes after the request's reply, so the test waits for it to be started.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13812345678"), dial.getData());
    }

    @Test
    public void aNumberTypedWithSpacesIsRecorded() throws Exception {
        serve("agencies");
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId("u7");
        final TelephoneDialogActivity activity = Robolectric.buildActivity(TelephoneDialogActivity.class,
                new Intent().putExtra("Tel", "13812345678").putExtra("agencyID", "a1")).setup().get();
        ((EditText) activity.findViewById(R.id.tel_tel)).setText("139 0000 0000");
        activity.findViewById(R.id.tel_go).performClick();
        BackendStub.Request call = backend.await("addCallhistory", 30000);
        assertNotNull(call);
        // The spaces are kept and form-encoded as '+', not removed from the number.
        assertTrue(call.query, call.query.endsWith("&agencyNum=13812345678&mobileNumber=139+0000+0000"));
    }
}
