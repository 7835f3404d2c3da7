/*
 * Runs the app inside Robolectric as an interactive phone. main passes a storage folder and a URL
 * through system properties to Session, which JUnit runs so the Robolectric runner sets up the
 * app. Session copies the folder into external storage, launches the app, then loops reading
 * commands and prints the screen's texts after each one. Every command ends in settle, which moves
 * the main looper by the time it sleeps and then has followActivities build the activities the app
 * started, destroy the finished ones and resume the one left on top. stack, paused and outside
 * together model the task's back stack and whether another app's screen covers it.
 */
package com.stone.wechatcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Plays the phone for the app, with Robolectric as the host: lays out the given storage folder,
 * launches the manifest's launcher activity, starts each activity the app starts, and reads one
 * command a line from standard input (see README).
 */
public class Phone {

    /**
     * Argument 0 is the folder to copy into external storage. A "-" keeps storage empty while
     * still allowing argument 1, which sets the config service's URL property. The exit status is
     * 0 only when the session ends without a failure.
     */
    public static void main(String[] args) {
        if (args.length > 0 && !args[0].equals("-")) {
            System.setProperty("phone.storage", args[0]);
        }
        if (args.length > 1) {
            System.setProperty(com.brilanor.linglong.sdk.ConfigService.URL_PROPERTY, args[1]);
        }
        // Running Session through JUnitCore lets the Robolectric runner build the sandboxed app
        // before run() starts. Failures are collected in the result instead of being thrown.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * JUnit makes one instance and calls its single test, run(), so these fields live for the
     * whole session.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * The permission groups of Android 6 and 7 that hold the permissions this app declares:
         * allowing one permission there grants the group's other declared permissions too.
         */
        private static final List<List<String>> PERMISSION_GROUPS = Arrays.asList(
                Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                        "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                        "android.permission.ADD_VOICEMAIL", "android.permission.USE_SIP",
                        "android.permission.PROCESS_OUTGOING_CALLS"));
        /**
         * Controllers of the app's live activities, oldest first; the last one is the screen on
         * top.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * The controllers in stack that have been paused. pauseTop uses it never to pause twice,
         * and followActivities uses it to know which controller to resume, or not to pause again
         * before destroying.
         */
        private final List<ActivityController<? extends Activity>> paused = new ArrayList<>();
        private Application app;
        /**
         * Index into ShadowLog.getLogs() of the first entry print() has not handled yet, so each
         * log line is printed once.
         */
        private int logsShown;
        /**
         * Toast count already reported; print() compares ShadowToast's count against it.
         */
        private int toastsShown;
        /**
         * The permission request already answered. answer() refuses it until the activity asks
         * again, so a second allow or deny reports that no request is pending.
         */
        private ShadowActivity.PermissionsRequest answered;
        /** The outside screen (another app's, or the system's) over the app, or null. */
        private String outside;

        /**
         * Reads commands until quit or the end of input. An exception in one command is printed
         * after "! " and the loop goes on, so a wrong id or a crash in the app does not end the
         * session.
         */
        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // While paused, frames are drawn only as settle advances the main looper, so layout
            // follows the same clock as everything else.
            ShadowChoreographer.setPaused(true);
            String storage = System.getProperty("phone.storage");
            if (storage != null) {
                copyTree(new File(storage).toPath(), Environment.getExternalStorageDirectory().toPath());
            }
            launch();
            settle(50);
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // Splits the trimmed line on runs of whitespace. An empty line yields one empty
                // word, which falls through to the help message.
                String[] words = line.trim().split("\\s+");
                if (words[0].equals("quit")) {
                    return;
                }
                try {
                    command(words);
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                print();
            }
        }

        /**
         * Dispatches on the command word. A missing or non-numeric argument throws, and run()
         * reports it. Each branch settles so the app's reaction is followed before the screen is
         * printed.
         */
        private void command(String[] words) throws Exception {
            switch (words[0]) {
                case "tap":
                    tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    settle(50);
                    break;
                case "back":
                    // While another app's screen covers the app, back only closes it. Clearing
                    // outside lets followActivities resume the paused top screen during settle.
                    if (outside != null) {
                        outside = null;
                        settle(50);
                        break;
                    }
                    Dialog dialog = dialog();
                    // A down event then an up event, as a key press produces. A showing dialog
                    // gets them in place of the screen under it.
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                        if (dialog != null) {
                            dialog.dispatchKeyEvent(key);
                        } else {
                            top().dispatchKeyEvent(key);
                        }
                    }
                    settle(50);
                    break;
                case "swipe":
                    swipe(words[1], Integer.parseInt(words[2]));
                    settle(50);
                    break;
                case "launch":
                    // Launch is refused while any app screen remains on the stack.
                    if (stack.isEmpty()) {
                        launch();
                    } else {
                        System.out.println("! the app still shows a screen");
                    }
                    settle(50);
                    break;
                case "wait":
                    // wait uses the wall clock. Each 20 ms settle sleeps and advances the looper
                    // by 20 ms, so real background threads and main-thread work both run for about
                    // the time asked; wait 1000, for example, runs roughly fifty settles.
                    long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                    while (System.currentTimeMillis() < end) {
                        settle(20);
                    }
                    break;
                case "allow":
                case "deny":
                    answer(words[0].equals("allow"));
                    settle(50);
                    break;
                default:
                    System.out.println("! commands: tap ID [N], swipe ID DY, back, wait MS, allow, deny, launch, quit");
            }
        }

        /** Starts the manifest's launcher intent, as a tap on the app's icon does. */
        private void launch() {
            // The new-task flag is needed to start an activity from the application context. The
            // intent is then picked up by followActivities like any intent the app starts.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /** Lets the time pass for the main looper and the background threads, then follows the app. */
        private void settle(long millis) throws InterruptedException {
            // The sleep gives real background threads wall time, and idleFor moves the looper's
            // virtual clock by the same amount, so delays posted on the main thread keep pace with
            // work on other threads.
            Thread.sleep(millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            // When the top screen changed, settle runs again for the new screen, so a screen that
            // starts another as soon as it is created is followed until the top stays the same.
            if (followActivities()) {
                settle(millis);
            }
        }

        /**
         * Starts each activity the app starts, and ends each it finishes, as Android does; tells
         * whether the top screen changed.
         */
        private boolean followActivities() {
            // Kept to compare with the final top, which is how a change is reported.
            Activity before = top();
            // Repeats the three steps until a pass changes nothing, because starting, finishing or
            // resuming one activity can make it start or finish another.
            for (boolean changed = true; changed; ) {
                changed = false;
                // getNextStartedActivity removes each intent from the application's queue, so no
                // intent is handled twice. Only an intent whose component is in this package
                // becomes a new screen; anything else, including an intent without a component, is
                // recorded as an outside screen.
                for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                    if (intent.getComponent() != null
                            && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                        // The screen underneath is paused before the new one is built. setup()
                        // then takes the new activity through create, start and resume.
                        pauseTop();
                        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
                    } else {
                        // The description starts with the action, then the data, and the type and
                        // target package when set. answer() matches its start against the settings
                        // action, so the action must come first.
                        outside = intent.getAction() + " " + intent.getDataString()
                                + (intent.getType() == null ? "" : " " + intent.getType())
                                + (intent.getPackage() == null ? "" : " package " + intent.getPackage());
                        System.out.println("> intent " + outside);
                        pauseTop();
                    }
                }
                // Iterates over a copy because finished controllers are removed from stack inside
                // the loop.
                for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                    if (controller.get().isFinishing()) {
                        // An activity that is already paused is only taken out of paused. Any
                        // other activity is paused first, so the lifecycle always goes pause,
                        // stop, destroy.
                        if (!paused.remove(controller)) {
                            controller.pause();
                        }
                        controller.stop().destroy();
                        stack.remove(controller);
                        changed = true;
                    }
                }
                // Once nothing covers the app, a paused top is resumed. For example, when screen B
                // over A finishes, A leaves paused and is resumed.
                if (outside == null && !stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) {
                    stack.get(stack.size() - 1).resume();
                    changed = true;
                }
            }
            // An identity comparison: true when a screen was added or removed, or the stack
            // emptied, but not when only lifecycle states changed.
            return top() != before;
        }

        /**
         * Pauses the top controller once and records it in paused; on an empty stack it does
         * nothing.
         */
        private void pauseTop() {
            if (!stack.isEmpty() && !paused.contains(stack.get(stack.size() - 1))) {
                stack.get(stack.size() - 1).pause();
                paused.add(stack.get(stack.size() - 1));
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> activityClass(Intent intent) {
            try {
                // The component's class is loaded from the classpath where the app's classes live.
                // A missing class becomes an unchecked exception, which run() reports.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The top activity, or null once every screen has finished, which print() shows as no
         * screen.
         */
        private Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /**
         * Walks the dialogs from the newest, so a dialog opened over another one wins. Dismissed
         * dialogs stay in the shown list, hence the isShowing check; the result is null when none
         * is showing.
         */
        private Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing()) {
                    return shown.get(i);
                }
            }
            return null;
        }

        /**
         * Looks the name up among the app's ids first, then falls back to the platform's ids, such
         * as the buttons of alert dialogs. getIdentifier answers 0 when a package has no such id.
         */
        private int id(String idName) {
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            return id != 0 ? id : app.getResources().getIdentifier(idName, "id", "android");
        }

        /** The visible views with that id on the showing dialog, or else on the top screen. */
        private List<View> visible(int id) {
            // The search starts at the dialog's window when a dialog is showing, so views of the
            // screen beneath it cannot be reached through it.
            Dialog dialog = dialog();
            View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
            List<View> found = new ArrayList<>();
            collect(root, id, found);
            return found;
        }

        /** Taps the n-th visible view with that id, or else the top screen's options-menu item. */
        private void tap(String idName, int n) {
            int id = id(idName);
            List<View> found = visible(id);
            // With fewer matches than asked, the options menu is tried, but only for the first
            // match and only when no dialog covers the screen, since a menu item is not a view in
            // the tree.
            if (found.size() < n) {
                Menu menu = dialog() == null ? shadowOf(top()).getOptionsMenu() : null;
                if (n == 1 && menu != null && menu.findItem(id) != null && menu.findItem(id).isVisible()) {
                    menu.performIdentifierAction(id, 0);
                    return;
                }
                System.out.println("! no visible view " + idName + (n > 1 ? " " + n : ""));
                return;
            }
            View view = found.get(n - 1);
            // Climbs to the nearest clickable ancestor, so the id of a label inside a clickable
            // row taps the row. If no ancestor is clickable, the last view reached is clicked.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }

        /**
         * Drags the first visible view with that id by dy pixels (positive: the finger moves up)
         * from its centre, in ten moves 16 ms apart, through the touch dispatch of the showing
         * dialog, or else of the top screen, where visible() found it.
         */
        private void swipe(String idName, int dy) {
            List<View> found = visible(id(idName));
            if (found.isEmpty()) {
                System.out.println("! no visible view " + idName);
                return;
            }
            int[] at = new int[2];
            found.get(0).getLocationInWindow(at);
            // Centre of the view in window coordinates, which the window's touch dispatch expects.
            float x = at[0] + found.get(0).getWidth() / 2f;
            float y = at[1] + found.get(0).getHeight() / 2f;
            long downTime = SystemClock.uptimeMillis();
            touch(downTime, MotionEvent.ACTION_DOWN, x, y);
            // Each move first idles the looper for 16 ms, so the events' times advance between
            // moves. With dy 300, the finger goes 30 px up per move and ends 300 px above where it
            // started.
            for (int i = 1; i <= 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                touch(downTime, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f);
            }
            // The up event lands on the last move's point, so no extra distance is added at
            // release.
            touch(downTime, MotionEvent.ACTION_UP, x, y - dy);
        }

        private void touch(long downTime, int action, float x, float y) {
            // Every event shares the down time and takes the current uptime as its event time; a
            // meta state of 0 means no keys are held.
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
            Dialog dialog = dialog();
            // Dispatch goes through the same window that visible() searched.
            if (dialog != null) {
                dialog.dispatchTouchEvent(event);
            } else {
                top().dispatchTouchEvent(event);
            }
            // The event came from obtain(), so it is recycled once dispatch has finished.
            event.recycle();
        }

        /**
         * Depth-first, in child order. isShown is false when the view or any ancestor is hidden,
         * so a hidden subtree is skipped as a whole.
         */
        private void collect(View view, int id, List<View> found) {
            if (!view.isShown()) {
                return;
            }
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), id, found);
                }
            }
        }

        /**
         * Answers either the app's settings page, when it is the outside screen, or the top
         * activity's last permission request.
         */
        private void answer(boolean allow) throws PackageManager.NameNotFoundException {
            // Every permission the manifest requests, used both for the settings case and to find
            // a permission's group mates.
            String[] declared = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // On the app's details page, allow switches on every declared permission at once.
            // outside stays set, so back is still needed to leave the page.
            if (allow && outside != null && outside.startsWith(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
                // The app's details page in the settings: each requested permission switched on.
                shadowOf(app).grantPermissions(declared);
                return;
            }
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            // Null means the activity never asked, and the same object as answered means that
            // request has already had its reply.
            if (request == null || request == answered) {
                System.out.println("! no permission request pending");
                return;
            }
            answered = request;
            // Answering also clears any recorded outside screen, so followActivities can resume
            // the top.
            outside = null;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // Granting one member of a permission group also grants the group's other declared
                // members. For example, a request for READ_EXTERNAL_STORAGE alone also grants
                // WRITE_EXTERNAL_STORAGE when the manifest declares it.
                for (List<String> group : PERMISSION_GROUPS) {
                    if (!Collections.disjoint(group, Arrays.asList(request.requestedPermissions))) {
                        for (String permission : declared) {
                            if (group.contains(permission)) {
                                shadowOf(app).grantPermissions(permission);
                            }
                        }
                    }
                }
            }
            // The reply goes to the top activity with the request's own code and permission list.
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        /**
         * Prints, in order: the analytics logs not shown yet; then either the covering outside
         * screen, or the top screen's texts followed by the showing dialog's; then a toast if a
         * new one appeared. The final flush makes each screen reach a reading process at once.
         */
        private void print() {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            // logsShown moves past every log entry, Analytics or not, so entries with other tags
            // are skipped for good.
            for (; logsShown < logs.size(); logsShown++) {
                ShadowLog.LogItem item = logs.get(logsShown);
                if (item.tag.equals("Analytics")) {
                    System.out.println("> " + item.tag + ": " + item.msg);
                }
            }
            if (outside != null) {
                System.out.println("== (outside the app) " + outside);
            } else if (top() == null) {
                System.out.println("== (no screen)");
            } else {
                System.out.println("== " + top().getClass().getSimpleName());
                printTexts(top().getWindow().getDecorView(), "  ");
                Dialog dialog = dialog();
                if (dialog != null) {
                    System.out.println("-- dialog");
                    printTexts(dialog.getWindow().getDecorView(), "  ");
                }
            }
            // Only the latest toast's text is printed, so when several toasts appear between
            // prints the earlier ones are not shown.
            if (ShadowToast.shownToastCount() > toastsShown) {
                toastsShown = ShadowToast.shownToastCount();
                System.out.println("-- toast " + ShadowToast.getTextOfLatestToast());
            }
            System.out.flush();
        }

        /**
         * The checks go from the most specific class: a CheckBox is also a Button and a TextView,
         * so its box mark would be lost if the Button test came first. Empty TextViews print
         * nothing, and only ViewGroups are descended into.
         */
        private void printTexts(View view, String indent) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof CompoundButton) {
                CompoundButton box = (CompoundButton) view;
                System.out.println(indent + (box.isChecked() ? "[x] " : "[ ] ") + box.getText());
            } else if (view instanceof Button) {
                System.out.println(indent + "[" + ((Button) view).getText() + "]");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }

        /**
         * Files.walk lists a folder before its contents, so each directory exists before its files
         * are copied, and the root maps to the storage directory itself. The relative path is
         * resolved as a string so it is rebuilt in the target's file system. COPY_ATTRIBUTES keeps
         * the modification times that the scan's age rules read, and REPLACE_EXISTING lets a file
         * overwrite one already there.
         */
        private static void copyTree(Path from, Path to) throws IOException {
            try (Stream<Path> paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    Path target = to.resolve(from.relativize(path).toString());
                    if (Files.isDirectory(path)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(path, target, StandardCopyOption.COPY_ATTRIBUTES,
                                StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
