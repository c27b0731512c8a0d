/*
 * Reads the CHANNEL_NAME string from the app's manifest meta-data. It returns the empty string
 * when the context is null, the meta-data or the key is missing, or the lookup throws.
 */
package com.galnero.hidden.object.difference.clue.cn.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AdChannelUtil {
    public static String getAppChannelName(Context context) {
        String value = "";
        if (context == null) {
            return value;
        }
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // A value under the key that is not a string, such as a number, also gives the
                    // default here.
                    value = applicationInfo.metaData.getString("CHANNEL_NAME", value);
                }

            }
        } catch (Exception e) {
        }
        return value;
    }
}
