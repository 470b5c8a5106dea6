/*
 * Checks the runtime permissions needed for Bluetooth scanning and requests the missing ones.
 * request filters the wanted list through hasPermission. When nothing is missing it answers at
 * once; otherwise it registers a one-shot launcher in the activity's result registry, launches it
 * with only the missing permissions, and reports through ResultCallback once the result arrives.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.ResultCallback;

public final class PermissionUtils {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {

        // A permission counts as held only when the check returns PERMISSION_GRANTED; any other
        // result counts as absent.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the Bluetooth scan and connect permissions (location before Android 12) that are not
     * granted yet; the callback hears whether all are granted, and which are denied.
     */
    public static void request(@NonNull ComponentActivity activity, @NonNull ResultCallback callback) {
        String[] wanted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (!hasPermission(activity, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            // When every permission is held, the callback runs right away, before request returns,
            // with an empty list.
            callback.onResult(true, missing);
            return;
        }
        // The lambda is built before register returns the launcher, so it reads the launcher
        // through this holder. Unregistering on the first result frees the "permissions" key for a
        // later call.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher.get().unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        // A permission missing from the result map, or mapped to false, counts as
                        // denied; Boolean.TRUE.equals also copes with a null entry.
                        if (!Boolean.TRUE.equals(granted.get(permission))) denied.add(permission);
                    }
                    callback.onResult(denied.isEmpty(), denied);
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }
}
