/*
 * Maps the build's distribution channel to the strings shown to users: the privacy-policy and
 * terms-of-use links, the author studio name, a registration mark and the app's display name. Each
 * getter reads a channel string, starts from an initial value and may replace it in a switch. The
 * two link getters read the channel through AdChannelUtil. The other three use getChannelName
 * below, which reads the CHANNEL_NAME manifest meta-data.
 */
package com.galnero.hidden.object.difference.clue.cn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.galnero.hidden.object.difference.clue.cn.utility.AdChannelUtil;

public class UrlUtil {
    /**
     * Two cases keep the initial link through their empty break, and two other cases share one
     * link. Any channel not listed, including an empty string, takes the default branch, whose
     * link differs from the initial one.
     */
    public static String retrieveUrlForPrivacyPolicy(Context context) {
        String channel = AdChannelUtil.getAppChannelName(context);
        String result = "https://policy.example/resource/file/service_policy/privacy-policy.html";
        switch (channel) {
            case "xw_qm":
                result = "https://policy.example/document/quanmindazhentan/huawei/privacy_policy.html";
                break;
            case "xw_hw":
                result = "https://policy.example/document/quanmindazhentan/privacy_policy.html";
                break;
            case "xiaomi":
            case "hw_cn":
                break;
            case "oppo":
                result = "https://policy.example/document/quanmindazhentan/privacy_policy.html";
                break;
            default:
                result = "https://policy.example/resource/file/service_policy/xunwudazhentan/privacy-policy.html";
        }
        return result;
    }

    /**
     * The branches follow the privacy-policy lookup case for case, so a new channel must be added
     * to both switches for its policy and terms links to stay paired.
     */
    public static String retrieveUrlForTermOfUse(Context context) {
        String channel = AdChannelUtil.getAppChannelName(context);
        String result = "https://policy.example/resource/file/service_policy/service-policy.html";
        switch (channel) {
            case "xw_qm":
                result = "https://policy.example/document/quanmindazhentan/huawei/user_agreement.html";
                break;
            case "xw_hw":
                result = "https://policy.example/document/quanmindazhentan/terms-of-use.html";
                break;
            case "xiaomi":
            case "hw_cn":
                break;
            case "oppo":
                result = "https://policy.example/document/quanmindazhentan/terms-of-use.html";
                break;
            default:
                result = "https://policy.example/resource/file/service_policy/xunwudazhentan/service-policy.html";
        }
        return result;
    }

    /**
     * Only the two cases grouped with ttt yield a different studio name. Every other channel ends
     * with the initial name, including the empty string returned when the meta-data is missing.
     */
    public static String getAppAuthorName(Context context) {
        String channel = getChannelName(context);
        String result = "示例游戏工作室";
        switch (channel) {
            case "xw_qm":
                break;
            case "xw_hw":
                result = "示例游戏工作室";
                break;
            case "oppo":
                result = "示例游戏工作室";
                break;
            case "ttt":
            case "vivo":
                result = "样例互娱工作室";
                break;
            case "xiaomi":
            case "yingyongbao":
            case "hw_cn":
            default:
                result = "示例游戏工作室";
        }
        return result;
    }

    /**
     * Three distinct marks can come out: the two cases grouped with ttt share one, the case just
     * above default has its own, and every other channel, unknown or empty included, gets the
     * initial mark.
     */
    public static String getRegistrationMark(Context context) {
        String channel = getChannelName(context);
        String result = "2022SRE026314";
        switch (channel) {
            case "xw_qm":
                break;
            case "xw_hw":
                result = "2022SRE026314";
                break;
            case "oppo":
                result = "2022SRE026314";
                break;
            case "ttt":
            case "vivo":
                result = "2022SRE031495";
                break;
            case "xiaomi":
                result = "2020SR0349432";
                break;
            default:
                result = "2022SRE026314";
        }
        return result;
    }


    /**
     * The permission popup shows this name in its title and in its body text, so changing a case
     * here changes that dialog for the channel. For example, an empty channel falls to default and
     * returns the same name as the initial value.
     */
    public static String getAppName(Context context) {
        String channel = getChannelName(context);
        String result = "解压模拟器";
        switch (channel) {
            case "xw_qm":
                break;
            case "xw_hw":
                result = "解压模拟器";
                break;
            case "oppo":
                result = "美妆日记";
                break;
            case "ttt":
            case "vivo":
                result = "超级造型师";
                break;
            case "xiaomi":
                result = "我眼神儿贼好";
                break;
            default:
                result = "解压模拟器";
        }
        return result;
    }
    /**
     * Returns the CHANNEL_NAME entry from the application's manifest meta-data, or an empty string
     * when it is absent; the empty string then sends each switch above to its default branch.
     */
    public static String getChannelName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        //注意此处为`PackageManager.GET_META_DATA`
        ApplicationInfo applicationInfo;
        String value = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;

            // When the manifest has no meta-data at all, metaData is null and this call throws.
            // The catch below then returns the empty string, and a failed package lookup ends the
            // same way.
            if (metaData.getString("CHANNEL_NAME") != null) {
                value = metaData.getString("CHANNEL_NAME");
            }

        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
        }
        return value;
    }
}
