package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    /**
     * True only while the permission is currently granted to the app behind the given context.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {

        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }  
}
