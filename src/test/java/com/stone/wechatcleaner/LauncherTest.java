/*
 * Checks LauncherActivity's start-up, begun from the package manager's launch intent as a tap on
 * the icon would be. Without the storage and phone permissions it shows an explanation dialog,
 * whose positive button starts the runtime request; answerRequest then feeds the answer back.
 * Granting leads to Home after a one-second countdown, and denying offers the app's settings page.
 * With the permissions already held, it goes straight on, counting launches and choosing between
 * Home and NoJunk.
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.HomeActivity;
import com.stone.wechatcleaner.view.activity.LauncherActivity;
import com.stone.wechatcleaner.view.activity.NoJunkActivity;
import com.stone.wechatcleaner.view.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestSupport {

    private LauncherActivity launch() {
        // The manifest's launcher intent, so the activity sees the same action and category as on
        // a real start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private void grantHeldPermissions() {
        // Held before launch, so the launcher has nothing to request.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Answers the launcher's pending runtime-permission request as the system dialog would. */
    private void answerRequest(LauncherActivity launcher, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // One result for each requested permission, either all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On allow, the permissions are granted before the callback, so any later permission check
        // by the activity agrees with the results.
        if (allow) {
            shadowOf((Application) app).grantPermissions(request.requestedPermissions);
        }
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // 100 ms so that work posted by the click, such as the permission request, runs before the
        // test goes on.
        advance(100);
    }

    @Test
    public void launcherIntentAsksForPermissionsWhenMissing() {
        assertTrue(app instanceof App);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.permission_dialog_content), message.getText().toString());
    }

    @Test
    public void grantingOpensHomeAfterTheCountdown() {
        // Set first so the test can see the launch clear it.
        SharedPrefs.putBoolean("is_manual_finish", true);
        LauncherActivity launcher = launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        answerRequest(launcher, true);
        // Granting alone does not leave the launcher; Home starts only once the one-second
        // countdown has run.
        assertFalse(launcher.isFinishing());

        advance(1000);
        startedActivity(launcher, HomeActivity.class);
        assertTrue(launcher.isFinishing());
        assertFalse(SharedPrefs.getBoolean("is_manual_finish"));
        // The first-open event is logged exactly once.
        assertEquals(1, events().stream().filter(e -> e.startsWith("cw_firstopen")).count());
    }

    @Test
    public void aFullCleanThenQuitOpensTheNoJunkScreenOnTheNextLaunch() throws Exception {
        grantHeldPermissions();
        storageFile(USER + "sns/s1", 3000, 0);
        ActivityController<HomeActivity> home = scannedHome();
        ((Button) home.get().findViewById(R.id.button_home_bottom)).performClick();
        // The clean deletes the selected file. ShareActivity is then built directly,
        // finishAllActivities closes every screen, and Home is destroyed as on quitting.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.finishAllActivities();
        home.pause().stop().destroy();

        // The next launch, with the permissions held, goes to NoJunkActivity after the countdown
        // instead of Home.
        LauncherActivity launcher = launch();
        advance(1000);
        startedActivity(launcher, NoJunkActivity.class);
    }

    @Test
    public void denyingOffersTheSettingsWhoseCancelFinishes() {
        LauncherActivity launcher = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        click(first, DialogInterface.BUTTON_POSITIVE);
        answerRequest(launcher, false);

        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog replaces the first one.
        assertTrue(settings != first && settings.isShowing());
        click(settings, DialogInterface.BUTTON_POSITIVE);
        Intent details = shadowOf(launcher).getNextStartedActivity();
        // Its positive button opens this app's details page in the system settings, named by a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        // The same settings dialog still answers its negative button, which finishes the launcher.
        click(settings, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anInterruptedRequestOffersTheSettingsInsteadOfHome() {
        LauncherActivity launcher = launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Empty arrays, as delivered when the request is cut short; the launcher must not take
        // them as a grant.
        launcher.onRequestPermissionsResult(100, new String[0], new int[0]);
        advance(1000);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The settings dialog text appears instead of Home, and the launcher stays open.
        assertEquals(app.getString(R.string.permission_dialog_desc), message.getText().toString());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void cancelOnThePermissionDialogFinishes() {
        LauncherActivity launcher = launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launchCountStopsAtSeven() {
        grantHeldPermissions();
        // Starting from 6, one launch makes it 7, and the next launch leaves it at 7.
        SharedPrefs.putInt("launch_count", 6);
        launch();
        assertEquals(7, SharedPrefs.getInt("launch_count"));
        launch();
        assertEquals(7, SharedPrefs.getInt("launch_count"));
        // The installed flag stays false with the package manager as the test environment sets it
        // up.
        assertFalse(SharedPrefs.getBoolean("is_qq_cleaner_installed"));
    }
}
