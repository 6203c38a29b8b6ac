/*
 * Drives the personal tab of HomeActivity through one long scenario against the stub backend's
 * account data. Tapping the tab while signed out starts LoginActivity for a result, and that
 * result is handed back by hand before the tab shows the user and fetches the avatar. The test
 * then photographs, crops and uploads a new avatar and checks that two list entries start their
 * screens. Last, it swaps the backend to the profile data and edits the nickname. Each screen's
 * result must reach HomeActivity through receiveResult before the next step can see its effect.
 */
package com.learn.sch.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.learn.assisteducation.HomeActivity;
import com.peldetra.AppTest;
import com.peldetra.BaseInfoActivity;
import com.peldetra.CropImageUI;
import com.peldetra.LoginActivity;
import com.peldetra.MyCollectionsActivity;
import com.peldetra.OrdersActivity;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal centre tab: sign-in when it is opened signed out, then the user's name, signature
 * and message count, the avatar fetched from the server, the entries to the user's lists, and a new avatar taken
 * with the camera, cropped and uploaded; the edited nickname shown back.
 */
public class PersonalFragmentTest extends AppTest {

    @Test
    public void signsInShowsTheUserAndUploadsANewAvatar() throws Exception {
        serve("account");
        // Set before HomeActivity is built, so any storage check the screens make finds mounted
        // storage from the start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.mine_rb).performClick();
        // Robolectric only records started activities, so the login screen is built from the
        // captured intent and its result is passed back below with receiveResult.
        Intent loginIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("lily");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("secret1");
        login.findViewById(R.id.login_tv).performClick();
        // Login runs against the stub in the background; once the activity is finishing, its
        // result code and intent are set and can be handed to home.
        waitUntil(() -> login.isFinishing());
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // The signature and the message count 3 arrive from the user information request, so the
        // wait needs both before any request is checked.
        waitUntil(() -> texts(home).contains("Likes maths") && texts(home).contains("3"));
        BackendStub.Request info = backend.await("userinformation", 0);
        // The user id is sent DES-encrypted; matching the trailing & makes sure the value ends
        // there instead of being a prefix of a longer one.
        assertTrue(info.query, info.query.contains("userid=" + DesCipher.encrypt("u100", "YOUR_KEY") + "&"));
        assertTrue(texts(home).toString(), texts(home).contains("Lily"));
        final ImageView avatar = (ImageView) home.findViewById(R.id.personal_photo_iv);
        // Glide decodes off the main thread, so the loop waits until the current drawable holds a
        // bitmap of the expected 36-pixel width; the height is checked once it does.
        waitUntil(() -> avatar.getDrawable() != null && avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getWidth() == 36);
        assertEquals(36, ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getHeight());
        boolean fetched = false;
        // Every recorded request is scanned for the avatar's path, because the image fetch is
        // matched by its path and not by an action name.
        for (BackendStub.Request r : backend.requests()) {
            fetched |= "/schoolapp/upload/head/u100.png".equals(r.path);
        }
        assertTrue(backend.requests().toString(), fetched);

        home.findViewById(R.id.personal_photo_iv).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.photograph).performClick();
        Intent captureIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        // Plays the camera app's part by writing a 40 by 40 PNG to the fixed file that the screen
        // reads after capture.
        FileOutputStream photo = new FileOutputStream(camera());
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        photo.close();
        // The result intent is null, so the screen has to take the photo from the fixed file
        // rather than from returned data.
        shadowOf(home).receiveResult(captureIntent, Activity.RESULT_OK, null);

        Intent cropIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropImageUI.class.getName(), cropIntent.getComponent().getClassName());
        final CropImageUI crop = Robolectric.buildActivity(CropImageUI.class, cropIntent).setup().get();
        crop.findViewById(R.id.save_tv).performClick();
        waitUntil(() -> crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(home).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload finishes in the background; its toast marks the point after which the request
        // has been recorded.
        waitUntil(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request upload = backend.await("uploduserimage", 0);
        assertEquals("POST", upload.method);
        assertEquals("crop.png", upload.form.get("data"));
        // The head path returned for the upload is saved to UserPrefs, so the stored user now
        // points at u100b.png instead of u100.png.
        assertEquals("upload/head/u100b.png", new UserPrefs(home).getUserInfoList().get(0).getHead());

        // Clears anything still queued, so the two getNextStartedActivity calls below return only
        // what the order and collection entries start.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.personal_order_rl).performClick();
        assertEquals(OrdersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.personal_collection_rl).performClick();
        assertEquals(MyCollectionsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The old backend is stopped and the profile data is served, so the save and the refreshed
        // user information both come from that data set.
        backend.stop();
        serve("profile");
        home.findViewById(R.id.personal_base_tv).performClick();
        Intent baseInfoIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        final BaseInfoActivity baseInfo = Robolectric.buildActivity(BaseInfoActivity.class, baseInfoIntent).setup().get();
        ((EditText) baseInfo.findViewById(R.id.baseinfo_nicheng)).setText("LilyW");
        baseInfo.findViewById(R.id.baseinfo_save).performClick();
        waitUntil(() -> baseInfo.isFinishing());
        shadowOf(home).receiveResult(baseInfoIntent, shadowOf(baseInfo).getResultCode(), shadowOf(baseInfo).getResultIntent());
        // After the base info result comes back, the tab asks for user information again; the long
        // timeout covers that background reload.
        backend.await("userinformation", 30000);
        waitUntil(() -> texts(home).contains("LilyW"));
    }

    /** The file the camera writes the photo to, as the screen names it. */
    private static File camera() {
        // The path must match the file the screen reads, and the parent folder is created first so
        // the FileOutputStream can open it.
        File file = new File(Constants.cacheDir + "personalphoto.png");
        file.getParentFile().mkdirs();
        return file;
    }
}
