/*
 * Shared setup for the app's Robolectric tests. Before each test, RxJava's io and computation
 * schedulers are replaced by one TestScheduler, and static fields of the app are reset by
 * reflection so each test sees only its own application, preferences and activity list. After each
 * test the Rx hooks are removed. Tests move time only through advance(), which steps the Rx clock
 * and the main looper together, and they use the helpers to write files, claim started activities
 * and read logged events.
 */
package com.stone.wechatcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketHelper;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.view.activity.HomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's tests: RxJava's background and timer schedulers run on a virtual clock, and
 * the app's static state (preferences, activity list) starts fresh for every test.
 */
public abstract class AppTestSupport {
    /** A WeChat user folder under external storage. */
    protected static final String USER = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";
    /**
     * Virtual clock behind background and timer work; nothing scheduled on it runs until advance
     * moves it.
     */
    protected final TestScheduler clock = new TestScheduler();
    protected Context app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Static fields keep their values across tests in one process, so they are pointed at this
        // test's application here.
        setStatic(SharedPrefs.class, "prefs", app.getSharedPreferences("wechat_cleaner", Context.MODE_PRIVATE));
        setStatic(MarketHelper.class, "context", app);
        ((List<?>) getStatic(Class.forName("com.stone.wechatcleaner.view.activity.BaseActivity"), "activityStack")).clear();
        // Emptied so that events() sees only this test's log entries.
        ShadowLog.clear();
        // Frames come only as the looper's clock advances, as on a phone: the app bar's title
        // listener asks for a new layout on every layout pass.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDownRx() {
        // Removes the scheduler handlers, so the next test's setup installs them again on its own
        // fresh clock.
        RxJavaPlugins.reset();
    }

    /** Lets virtual time pass in steps, running the main looper after each. */
    protected void advance(long millis) {
        // Time moves in 100 ms steps, so a request for 250 ms runs three steps (300 ms in all) and
        // a request for 0 runs none. After each step the looper runs whatever the Rx work posted
        // to the main thread, before the clock moves on.
        for (long t = 0; t < millis; t += 100) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Writes a file of the given size under external storage, modified the given time ago. */
    protected static File storageFile(String path, int size, long ageMillis) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The result is ignored because the folders may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zero bytes; only the file's length matters to the scan.
            out.write(new byte[size]);
        }
        // Back-dates the file. An age of 0 leaves it modified now, and 61 minutes makes it 61
        // minutes old.
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    /** The activity that the given one started last, built and shown as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // claimed only once. A missing activity or a different one fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home, built as the launcher starts it, after its scan has finished. */
    protected ActivityController<HomeActivity> scannedHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Six seconds of virtual time lets the scan and its screen updates finish.
        advance(6_000);
        return home;
    }

    /** The view shown for the adapter position, laid out as on screen. */
    protected View row(RecyclerView list, int position) {
        // With frames paused, a row is laid out only after the looper advances; without this step
        // the view holder lookup would give null.
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The analytics events logged so far by the stand-in, one string each. */
    protected static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only entries with the Analytics tag are kept, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * A null target makes set() and get() act on the static field, and setAccessible lets them
     * reach private fields.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
