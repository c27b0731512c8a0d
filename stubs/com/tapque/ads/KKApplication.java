package com.tapque.ads;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the ad SDK's KKApplication, which is not rebuilt here: only the member that the
 * consent popup calls. It returns the manifest's meta-data string under the given key, or null.
 */
public class KKApplication {
    public static String getChannelName(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
