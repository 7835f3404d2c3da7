/*
 * Runtime permission flow built on static state shared across calls. requestPermissions finds the
 * missing permissions, asks the Activity for only those, and stores the callback and request code.
 * The Activity must forward its onRequestPermissionsResult arguments here so the stored callback
 * gets onGranted or onDenied. showSettingsDialog offers the app settings page, wiring its buttons
 * to listeners that read the cancel and settings callbacks held here. A new request replaces the
 * previous callback, and reset() drops all three callbacks.
 */
package com.stone.wechatcleaner.base.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.stone.wechatcleaner.tangdou.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Replaced on each request, so only the most recent request's callback is notified.
     */
    private static PermissionCallback permissionCallback;
    private static SettingsCallback settingsCallback;
    static CancelCallback cancelCallback;
    /**
     * -1 means no system request is pending, and results that arrive then are ignored.
     */
    private static int requestCode = -1;

    /**
     * 获取 Activity 或 Fragment 的上下文
     */
    private static Context getContext(Object caller) {
        // Any caller that is not a platform Fragment is cast to Activity. checkCaller runs first,
        // so the cast holds.
        return caller instanceof Fragment ? ((Fragment) caller).getActivity() : (Activity) caller;
    }

    /**
     * 查找所有被拒绝的权限
     */
    private static List<String> findDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 处理权限的请求结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.requestCode == -1) return;

        // Results for other request codes are ignored, so the Activity can forward every result
        // here.
        if (requestCode == PermissionHelper.requestCode) {
            // An empty grantResults means the request was interrupted, and counts as denied.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onDenied();
                }
            }
        }
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback permissionCallback) {
        requestPermissionsInternal(activity, requestCode, permissions, permissionCallback);
    }

    /**
     * 显示权限设置对话框
     */
    public static void showSettingsDialog(Context context) {
        // setCancelable(false) stops back presses and outside touches from cancelling the dialog,
        // so the cancel listener runs only when the negative button calls cancel().
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_desc)
                .setNegativeButton(android.R.string.cancel, CancelOnClickListener.getInstance())
                .setPositiveButton(R.string.to_settings, OpenSettingsClickListener.create(context))
                .setCancelable(false)
                .setOnCancelListener(PermissionCancelListener.getInstance())
                .show();
    }

    /**
     * 设置对话框取消时的回调接口
     */
    public static void setCancelCallback(CancelCallback cancelCallback) {
        // Null is ignored and the current callback stays. Use reset() to clear it.
        if (cancelCallback != null) {
            PermissionHelper.cancelCallback = cancelCallback;
        }
    }

    /**
     * 设置跳转设置页面完成的回调
     */
    public static void setSettingsCallback(SettingsCallback settingsCallback) {
        // As with setCancelCallback, a null argument leaves the current callback in place.
        if (settingsCallback != null) {
            PermissionHelper.settingsCallback = settingsCallback;
        }
    }

    /**
     * 请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsInternal(Object caller, int requestCode, String[] permissions, PermissionCallback permissionCallback) {
        checkCaller(caller);
        // Stored before the check, so the immediate onGranted path and a later system result both
        // reach the same callback.
        PermissionHelper.permissionCallback = permissionCallback;

        // Below API 23, hasAllPermissions returns true, so onGranted runs at once with no system
        // dialog.
        if (hasAllPermissions(getContext(caller), permissions)) {
            if (PermissionHelper.permissionCallback != null) {
                PermissionHelper.permissionCallback.onGranted();
            }
        } else {
            // Only the missing permissions are requested. Asking for storage and phone state when
            // storage is already granted sends only the phone state permission.
            List<String> deniedPermissions = findDeniedPermissions(getContext(caller), permissions);
            if (deniedPermissions.size() > 0) {
                // Saved before the system call so onRequestPermissionsResult can match the
                // returned code.
                PermissionHelper.requestCode = requestCode;
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else {
                    PermissionHelper.requestCode = -1;
                }
            }
        }
    }

    /**
     * 判断当前SDK版本是否支持运行时权限
     */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * 判断权限是否全部被授予[用户点击授权]
     */
    private static boolean allGranted(int[] grantResults) {
        // An empty array passes this loop and returns true, which is why
        // onRequestPermissionsResult checks the length first.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重置权限状态并解除所有的引用
     */
    public static void reset() {
        // requestCode is kept.
        permissionCallback = null;
        settingsCallback = null;
        cancelCallback = null;
    }

    /**
     * 检查调用者
     */
    private static void checkCaller(Object object) {
        // Checked before any context lookup, so a null or unsupported caller fails at once with a
        // clear exception.
        if (object == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivityCaller = object instanceof Activity;
        boolean isFragmentCaller = object instanceof Fragment;

        if (!isActivityCaller && !isFragmentCaller) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
        }
    }

    /**
     * 应用程序是否具有WRITE_EXTERNAL_STORAGE和READ_PHONE_STATE权限<br/>
     * 有这两个权限则返回true，否则返回false
     */
    public static boolean hasStorageAndPhoneStatePermissions(Context context) {
        // Checks these two permissions directly, with no API-level shortcut, unlike
        // hasAllPermissions.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限是否都被授予
     */
    private static boolean hasAllPermissions(Context context, String... permissions) {
        if (!isRuntimePermissionSupported()) return true;
        return isPermissionGranted(context, permissions);
    }

    /**
     * Returns true for an empty permissions array.
     */
    private static boolean isPermissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开应用的权限设置页面
     */
    static void openAppSettings(Context context) {
        // Opens the system details page for this package, where the user can change its
        // permissions.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);

        // Runs as soon as the settings screen is started, before the user does anything there.
        if (settingsCallback != null) {
            settingsCallback.onSettingsReturned();
        }
    }

    public interface PermissionCallback {
        // 权限全部授予
        void onGranted();
        /**
         * Called when the request was interrupted or when any permission was refused.
         */
        void onDenied();
    }

    public interface SettingsCallback {
        // 已跳转到设置页面
        void onSettingsReturned();
    }

    public interface CancelCallback {
        // 取消时执行对话框回调
        void onCancelled(DialogInterface dialog);
    }

}
