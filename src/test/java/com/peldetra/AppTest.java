package com.peldetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.ClassNameInfo;
import com.peldetra.stub.BackendStub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the screen tests: runs the backend stand-in on the test's own data folder
 * (src/test/resources/stub/NAME) and waits for the app's background threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendStub backend;

    /** Starts the backend stand-in on src/test/resources/stub/name. */
    protected BackendStub serve(String name) throws Exception {
        backend = new BackendStub(new File("src/test/resources/stub/" + name));
        backend.start();
        return backend;
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to thirty seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(50);
        }
    }

    /** The text of the latest toast, or "" when none was shown. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** How many requests with this action the backend stand-in has had. */
    protected int count(String action) {
        int n = 0;
        for (BackendStub.Request r : backend.requests()) {
            if (action.equals(r.action)) {
                n++;
            }
        }
        return n;
    }

    /** The latest request with this action that the backend stand-in has had, or null. */
    protected BackendStub.Request last(String action) {
        BackendStub.Request found = null;
        for (BackendStub.Request r : backend.requests()) {
            if (action.equals(r.action)) {
                found = r;
            }
        }
        return found;
    }

    /** The rows of the activity's list with this id, headers and footers left out; 0 before it has an adapter. */
    protected static int rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Thirty students, ids u0 to u29: more than a dialog's list shows at once. */
    protected static ArrayList<ClassNameInfo> thirtyStudents() {
        ArrayList<ClassNameInfo> students = new ArrayList<ClassNameInfo>();
        for (int i = 0; i < 30; i++) {
            ClassNameInfo student = new ClassNameInfo();
            student.setId("u" + i);
            student.setName("S" + i);
            students.add(student);
        }
        return students;
    }

    /** Ticks the first and the last of thirtyStudents in the picker's list, scrolling to each, and confirms. */
    protected static void tickFirstAndLast(ListView list, Dialog picker) {
        for (int position : new int[] {0, 29}) {
            list.setSelection(position);
            idle();
            ((CheckBox) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.atnl_cb)).setChecked(true);
        }
        picker.findViewById(R.id.commit_iv).performClick();
    }

    /** The texts of the shown text views of the activity, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
