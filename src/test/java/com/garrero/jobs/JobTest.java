package com.garrero.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.database.DatabaseClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts each job as the user does: a fresh stub server, then the launcher. The main looper runs
 * until the server's answers have reached the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @Before
    public void freshServerAndDatabase() throws Exception {
        StubServer.stop();
        assertNotNull("the stub server's port is taken by another process", StubServer.start());
        // These are one per process, but each test has a new application and its own screens.
        clearInstance(DatabaseClient.class);
        clearInstance(LocalBroadcastManager.class);
    }

    private static void clearInstance(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Every text that the view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (NullPointerException | IndexOutOfBoundsException notYet) {
                // the screen has not got that far yet
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Back as the system handles it: the fragment back stack first (Robolectric's back only finishes). */
    protected static void back(Activity activity) {
        if (!activity.getFragmentManager().popBackStackImmediate()) {
            activity.onBackPressed();
        }
    }

    protected static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
