/*
 * Starts the app from its launcher entry and follows it to the home screen, then records what that
 * screen shows. The single test builds each started activity in turn from the intent the previous
 * one started, until a HomeActivity comes up. On the way it pages past a guide screen if one
 * appears. It then waits for the home lists to fill, lays the window out, prints its texts, draws
 * it to a PNG and checks the agency names and news titles against the same JSON files the backend
 * serves. Native graphics mode and the fixed 360x640 dp qualifier give a drawn image of a
 * phone-sized screen.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.stub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the app from the launcher activity that the manifest names, with the backend stand-in
 * serving the data folder of the system property app.data (default stubs/server/data), lets the splash (and, on a
 * first run, the guide) run on to the home screen, prints the home screen's texts and writes it to
 * target/start-home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartAppTest extends AppTest {

    @Test
    public void startsOnTheHomeScreen() throws Exception {
        // The backend is created here rather than through serve, so the data folder can come from
        // the app.data property. Its log goes under target.
        File data = new File(System.getProperty("app.data", "stubs/server/data"));
        backend = new BackendStub(data, new File("target/backend-stub.log"));
        backend.start();

        // The launch intent comes from the package manager, so the chain starts at whatever
        // activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        // Each pass waits for the current screen to start its successor, prints the step and
        // builds that next screen.
        while (!(screen instanceof HomeActivity)) {
            Intent next = nextStarted(screen);
            System.out.println("start: " + screen.getClass().getSimpleName() + " -> "
                    + next.getComponent().getShortClassName());
            screen = start(next);
            // The pager is moved to its last page and the looper is idled before the button is
            // clicked, as a user would reach it.
            if (screen instanceof GuideActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_vp);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idle();
                screen.findViewById(R.id.guide_btn).performClick();
            }
        }

        final Activity home = screen;
        // The home screen counts as loaded once the hot agency list has at least one row and the
        // news block is visible.
        waitUntil(() -> {
            ListView agencies = (ListView) home.findViewById(R.id.home_hotagency_lv);
            return agencies.getAdapter() != null && agencies.getAdapter().getCount() > 0
                    && home.findViewById(R.id.home_news_totalll).getVisibility() == View.VISIBLE;
        });
        // Gives background work half a second more and then runs whatever it posted, so the
        // picture is taken of a settled screen.
        Thread.sleep(500);
        idle();
        View root = home.getWindow().getDecorView();
        // Measures and lays out the decor view with EXACTLY specs at its current size, so that
        // draw() works on a laid-out tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());

        List<String> texts = texts(home);
        System.out.println("home screen texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-home.png");
        writePng(home.getWindow().getDecorView(), png);
        System.out.println("home screen image: " + png.getAbsolutePath());

        // The expected names come from the second element of the top-level array in
        // loadDatav30.json, the same file the home screen was served. An empty list fails first,
        // so the containsAll check cannot pass vacuously.
        List<String> agencies = agencyNames(new File(data, "loadDatav30.json"));
        assertTrue(agencies.toString(), agencies.size() > 0);
        assertTrue(texts + " lacks " + agencies, texts.containsAll(agencies));
        // Every title in the result array of getInformations.json must appear among the home
        // texts.
        JSONArray news = new JSONObject(new String(Files.readAllBytes(new File(data, "getInformations.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("result");
        for (int i = 0; i < news.length(); i++) {
            assertTrue(texts + " lacks a news row", texts.contains(news.getJSONObject(i).optString("title")));
        }
        assertEquals(HomeActivity.class, home.getClass());
    }

    private static Activity start(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so any screen in the chain can be built
        // without a fixed list of types.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The lambda cannot assign a local variable, so the intent it finds is kept in a one-element
     * array. Each poll also removes the intent from the shadow's queue.
     */
    private static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Reads the agencyName of each object in the array at index 1. A missing name adds an empty
     * string rather than failing.
     */
    private static List<String> agencyNames(File homeData) throws Exception {
        JSONArray agencies = new JSONArray(new String(Files.readAllBytes(homeData.toPath()), StandardCharsets.UTF_8))
                .getJSONArray(1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < agencies.length(); i++) {
            names.add(agencies.getJSONObject(i).optString("agencyName"));
        }
        return names;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its own size. The parent folder is created first
     * because target may not exist yet. The quality of 100 has no effect for PNG, which is
     * lossless.
     */
    private static void writePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
