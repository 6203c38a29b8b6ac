/*
 * Checks four viewer screens against the backend stub or the shadow media player. The text and
 * picture viewers fetch their sourceURL under /learnapp/: the text viewer shows the file's lines,
 * and the picture viewer unpacks a zip into the download folder and feeds two pictures to both a
 * gallery and a pager. The zoom viewer loads an absolute picture address. The music player is
 * tested with two downloaded songs (play, pause, next) and with a server song it cannot play; the
 * item helper builds the downloaded entries.
 */
package com.learn.assisteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.model.AppreciationInfo;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.Constants;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The text, picture-set, zoom and audio viewers. */
public class ViewersTest extends AppTest {

    @Test
    public void textViewerFetchesAndShowsTheFile() throws Exception {
        serve("resources");
        Intent intent = new Intent().putExtra("title", "Story").putExtra("sourceURL", "uploadtxt/1story.txt");
        final TxtShowerActivity activity = Robolectric.buildActivity(TxtShowerActivity.class, intent).setup().get();
        final TextView content = (TextView) activity.findViewById(R.id.content_tv);
        // The file arrives asynchronously, so the wait is on its last line; the full text then
        // shows each line ended by a newline.
        waitUntil(() -> content.getText().toString().contains("The end"));
        assertEquals("Once upon a time\nThe end\n", content.getText().toString());
        assertTrue(texts(activity).contains("Story"));
        // The stub records the relative sourceURL under the /learnapp/ path as the screen's first
        // request.
        assertEquals("/learnapp/uploadtxt/1story.txt", backend.requests().get(0).path);
    }

    @Test
    public void pictureViewerUnpacksTheSetIntoGalleryAndPages() throws Exception {
        serve("resources");
        Intent intent = new Intent().putExtra("title", "Paintings").putExtra("sourceURL", "uploadzip/set1.zip");
        final PicShowerActivity activity = Robolectric.buildActivity(PicShowerActivity.class, intent).setup().get();
        final Gallery gallery = (Gallery) activity.findViewById(R.id.view_ga);
        // The adapter is set only once the zip has been fetched and unpacked, so its presence
        // marks the end of both.
        waitUntil(() -> gallery.getAdapter() != null);
        assertEquals(2, gallery.getAdapter().getCount());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pic_vp);
        assertEquals(2, pager.getAdapter().getCount());
        // The set is unpacked into a folder named after the zip, set1, under the download
        // directory.
        assertTrue(new File(Constants.downloadDir, "set1/a.png").isFile());
    }

    @Test
    public void zoomViewerLoadsThePicture() throws Exception {
        serve("resources");
        Intent intent = new Intent().putExtra("uri", "http://www.learning.example:8086/learnapp/uploadzip/face.png")
                .putExtra("sign", "GrowthTrackMapActivity");
        final PicShowerAmplifyActivity activity = Robolectric.buildActivity(PicShowerAmplifyActivity.class, intent).setup().get();
        final ImageView image = (ImageView) activity.findViewById(R.id.picShowAmplify_img);
        waitUntil(() -> image.getDrawable() != null);
        // The uri extra is an absolute address, and only its path is compared with what the stub
        // received.
        assertEquals("/learnapp/uploadzip/face.png", backend.requests().get(0).path);
    }

    @Test
    public void audioPlayerPlaysADownloadedFileAndMovesToTheNext() throws Exception {
        DownloadItem2 first = item(1, "First song", "one.mp3");
        DownloadItem2 second = item(2, "Second song", "two.mp3");
        ArrayList<DownloadItem2> list = new ArrayList<DownloadItem2>();
        list.add(first);
        list.add(second);
        // The shadow player knows a file only through registered media info; the first path is the
        // sdcardPath extra, and the second is rootDir plus the second song's file name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.rootDir + "learn/download/one.mp3"),
                new ShadowMediaPlayer.MediaInfo(185000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.rootDir + "two.mp3"),
                new ShadowMediaPlayer.MediaInfo(61000, 0));
        Intent intent = new Intent().putExtra("sign", "download").putExtra("flag", true)
                .putExtra("artAppreciation", first).putExtra("aab_list", list)
                .putExtra("sdcardPath", Constants.rootDir + "learn/download/one.mp3");
        ActivityController<MusicPlayerActivity> controller = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        MusicPlayerActivity activity = controller.get();
        assertTrue(texts(activity).toString(), texts(activity).contains("First song"));
        // 185000 ms is 185 s, shown as 3:05.
        assertTrue(texts(activity).toString(), texts(activity).contains("3:05"));
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.findViewById(R.id.pause_iv).performClick();
        assertTrue(!activity.mediaPlayer.isPlaying());
        activity.findViewById(R.id.start_iv).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // next_iv moves to the second list entry, which must open the second registered path, so
        // the duration reads 61000.
        activity.findViewById(R.id.next_iv).performClick();
        assertTrue(texts(activity).toString(), texts(activity).contains("Second song"));
        assertEquals(61000, activity.mediaPlayer.getDuration());
        // The controller is destroyed so that the activity's teardown runs while the player is
        // still playing.
        controller.destroy();
    }

    @Test
    public void audioPlayerSaysSoAndClosesWhenTheServerAudioCannotPlay() {
        AppreciationInfo song = new AppreciationInfo();
        song.setAppreciationId("a1");
        song.setSourceUrl("upload/missing.mp3");
        ArrayList<AppreciationInfo> list = new ArrayList<AppreciationInfo>();
        list.add(song);
        // The artAppreciation sign makes the player use the song's server sourceUrl; nothing is
        // registered for it, so playback fails, a toast says so and the activity finishes.
        Intent intent = new Intent().putExtra("sign", "artAppreciation")
                .putExtra("artAppreciation", song).putExtra("aab_list", list);
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        assertEquals("播放失败！", toast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a downloaded entry with an id, a shown name, a file name and type "1", the same type
     * for both songs.
     */
    private static DownloadItem2 item(int id, String name, String fileName) {
        DownloadItem2 item = new DownloadItem2();
        item.setId(id);
        item.setName(name);
        item.setFileName(fileName);
        item.setType("1");
        return item;
    }
}
