/*
 * Captures screen size, status bar height, package name, version name and device model into public
 * fields on one shared instance. The fields stay at 0 or null until initResource has been called
 * with a Context.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen size and app facts, read once by initResource.
 */
public class ResourceManager {
    private static ResourceManager instance;
    public int screenWidth;
    public int screenHeight;
    public int statusbarHeight;
    public String packageName;
    public String appversion;
    public String deviceName;

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void initResource(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Looks up the platform's own status bar dimen. When that id is not found (0), the height
        // is left at 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusbarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        packageName = context.getPackageName();
        try {
            // A package that cannot be found leaves an empty version string instead of an
            // exception.
            appversion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appversion = "";
        }
        deviceName = Build.MODEL;
    }
}
