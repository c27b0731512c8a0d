/*
 * Persists three boolean flags in one private preferences file. The file is reached through the
 * application context, so every caller shares the same store whichever Context it passes. Each
 * getter supplies its own default, and each setter writes with apply().
 */
package com.galnero.hidden.object.difference.clue.cn.thirdparty;

import android.content.Context;
import android.content.SharedPreferences;

public class SPFUtils {
    public static final String SHOW_PERMISSION = "show_permission";
    public static final String FIRST_INIT = "first_init";

    private static SharedPreferences getSharedPreferences(Context mContext) {
        return mContext.getApplicationContext().getSharedPreferences("USER_PROPERTY_FILE", Context.MODE_PRIVATE);
    }

    public static boolean getShowPermission(Context mContext) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        return sharedPreferences.getBoolean(SHOW_PERMISSION, false);
    }

    public static void setShowPermission(Context mContext, boolean show) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        // apply() returns before the write reaches disk, but a getter called right afterwards
        // already sees the new value in the in-memory copy.
        sharedPreferences.edit().putBoolean(SHOW_PERMISSION, show).apply();
    }

    public static boolean getOppoHasAdjust(Context mContext) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        // This flag's key is a literal rather than a public constant, so any other reader must
        // repeat the same string exactly.
        return sharedPreferences.getBoolean("OppoHasAdjust", false);
    }

    public static void setOppoHasAdjust(Context mContext, boolean hasAdjust) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        sharedPreferences.edit().putBoolean("OppoHasAdjust", hasAdjust).apply();
    }

    public static boolean getFirstInit(Context mContext) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        // Unlike the other two flags this defaults to true, so a fresh install reads true until
        // setFirstInit(false) has been stored.
        return sharedPreferences.getBoolean(FIRST_INIT, true);
    }

    public static void setFirstInit(Context mContext, boolean firstInit) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        sharedPreferences.edit().putBoolean(FIRST_INIT, firstInit).apply();
    }

}
