/*
 * Routes a launch to the home or no-junk screen after a one-second timer. On devices with runtime
 * permissions, it first makes sure storage and phone-state permissions are held. If they are
 * missing, a non-cancelable dialog asks for them, and PermissionResultHandler then starts the
 * countdown or shows the settings dialog. onResume rechecks once waitingPermission is set. The
 * launch count and QQ cleaner install flag saved here are read back by HomeActivity and
 * NoJunkActivity.
 */
package com.stone.wechatcleaner.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.PermissionHelper;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.tangdou.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity {
    /**
     * When true, the next onResume checks the permissions once, then clears the flag.
     */
    boolean waitingPermission;
    Context context;
    private Disposable timerDisposable;

    /**
     * The timer emits once after one second on the main thread. The first-open event is sent here,
     * so it fires only after permissions are in place.
     */
    final void startCountdown() {
        timerDisposable = Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LauncherTimerListener.create(this));
        reportFirstOpen();
    }

    /**
     * Routes to the next screen when the countdown ends.
     */
    final void openNextScreen() {
        long lastCleanTime = SharedPrefs.getLong("last_all_clean_time");
        // Example: a full clean 90 seconds ago gives 90, which is under the 120-second limit.
        long elapsedSeconds = (System.currentTimeMillis() - lastCleanTime) / 1000L;
        boolean manualFinish = SharedPrefs.getBoolean("is_manual_finish");
        // A full clean less than two minutes ago skips straight to the "no junk" screen
        if (elapsedSeconds < 120L && !manualFinish) {
            Intent intent = new Intent(context, NoJunkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Resetting the flag after going home lets a later launch use the two-minute shortcut
            // again.
            SharedPrefs.putBoolean("is_manual_finish", false);
        }
        // Both branches finish, so the launcher screen is removed after routing.
        finish();
    }

    /**
     * Not cancelable, so the user must choose grant or cancel to leave the dialog.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_content)
                .setPositiveButton(R.string.grant, LauncherPositiveClickListener.create(this))
                .setNegativeButton(android.R.string.cancel, LauncherNegativeClickListener.create(this))
                .setCancelable(false)
                .show();
    }

    final void onGrantClick(DialogInterface dialog) {
        requestPermissions();
        dialog.dismiss();
    }

    /**
     * Request code 100 is passed to the helper together with the handler that receives the
     * outcome.
     */
    final void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        };
        PermissionHelper.requestPermissions(this, 100,
                permissions, new PermissionResultHandler(this));
    }

    /**
     * Returns null when the package is not installed, because NameNotFoundException is caught
     * here.
     */
    private static PackageInfo getQqCleanerInfo() {
        PackageManager pm = App.getAppContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo("com.cleanerforqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    private void reportFirstOpen() {
        // Guarded by the normal_open flag, so the event is sent only once. It includes the
        // device's language code.
        if (!SharedPrefs.getBoolean("normal_open")) {
            Map<String, String> map = new HashMap<>();
            map.put("value", String.valueOf(0));
            map.put("cn", "portal");
            String language = Locale.getDefault().getLanguage();
            map.put("lan", language);
            MobclickAgent.onEvent(this, "cw_firstopen", map);
            SharedPrefs.putBoolean("normal_open", true);
        }
    }

    private void recordLaunch() {
        PackageInfo info = getQqCleanerInfo();
        boolean installed = info != null;
        SharedPrefs.putBoolean("is_qq_cleaner_installed", installed);
        int count = SharedPrefs.getInt("launch_count");
        // Counting stops at 7 because only values up to 6 are incremented. HomeActivity's checks
        // for 2 and 5 therefore each match a single launch.
        if (count <= 6) {
            count++;
            SharedPrefs.putInt("launch_count", count);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        context = this;
        // If runtime permissions are not supported, or both permissions are already held, the
        // countdown and launch recording start at once. The grant path starts only the countdown.
        if (PermissionHelper.isRuntimePermissionSupported()
                && !PermissionHelper.hasStorageAndPhoneStatePermissions(this)) {
            showPermissionDialog();
        } else {
            startCountdown();
            recordLaunch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending timer emission, so its listener is not called after the
        // activity is destroyed.
        PermissionHelper.reset();
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the helper can finish the request started in requestPermissions
        // and call the handler.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingPermission) {
            // If the permissions are still missing after returning, the activity closes instead of
            // asking again.
            if (PermissionHelper.hasStorageAndPhoneStatePermissions(context)) {
                startCountdown();
            } else {
                finish();
            }
            waitingPermission = false;
        }
    }
}
