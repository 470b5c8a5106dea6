/*
 * Lazily creates one AppDataPrefs over the private "app_data_sp" preferences file and reads and
 * writes the user-agreement flag stored there.
 */
package com.brisarel.tag.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppDataPrefs {
    public static AppDataPrefs instance;

    /**
     * Static and assigned by the constructor, so every instance reads and writes the same file
     * through it.
     */
    public static SharedPreferences prefs;

    public static AppDataPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataPrefs.class) {
                // The second check inside the lock stops a thread that waited on it from building
                // another instance.
                if (instance == null)
                    instance = new AppDataPrefs(context);
            }
        }

        return instance;
    }

    public AppDataPrefs(Context context) {
        prefs = context.getSharedPreferences("app_data_sp", Context.MODE_PRIVATE);
    }

    /**
     * Whether the privacy guide still has to be shown; true until the user agrees.
     */
    public boolean isShowUserAgreement() {
        return prefs.getBoolean("show_user_agreement", true);
    }

    public void setShowUserAgreement(boolean show) {
        // apply() writes to disk in the background, but isShowUserAgreement sees the new value at
        // once.
        prefs.edit().putBoolean("show_user_agreement", show).apply();
    }
}
