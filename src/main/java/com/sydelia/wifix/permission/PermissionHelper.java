/*
 * Runs the runtime-permission flow for one Activity. requestPermissions asks the system only for
 * the permissions that are not yet held, and the activity must pass its onRequestPermissionsResult
 * here so that the single callback hears onGranted or onDenied with the same request code. Set the
 * callback before requesting, because the already-granted path calls it at once, and with no
 * callback set the outcome is dropped.
 */
package com.sydelia.wifix.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome of a request to one callback. Permissions
 * that are all held already are reported granted at once.
 */
public class PermissionHelper {
    final Activity activity;
    /**
     * Can be replaced at any time; whichever callback is set when a result arrives receives it.
     */
    PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also ends up here and is reported as granted.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(requestCode);
            }
        } else {
            // Only the missing subset is requested, so the later grant results cover just that
            // subset.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied. Otherwise every entry must be granted; for example, [GRANTED, DENIED] gives
        // onDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // The request code is not checked against earlier requests, so any result passed here
        // reaches the callback.
        if (callback != null) {
            if (granted) {
                callback.onGranted(requestCode);
            } else {
                callback.onDenied(requestCode);
            }
        }
    }
}
