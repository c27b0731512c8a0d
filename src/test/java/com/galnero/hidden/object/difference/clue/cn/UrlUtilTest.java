/*
 * Pins what UrlUtil returns for each channel: app name, author, registration mark, and the privacy
 * and terms URLs. It does this by rewriting the package's CHANNEL_NAME meta-data before each read.
 */
package com.galnero.hidden.object.difference.clue.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {
    /**
     * Every expected URL is this prefix plus the channel's path.
     */
    private static final String POLICY = "https://policy.example/";

    /** Sets the CHANNEL_NAME meta-data that the built manifest gives; null removes the key. */
    static void useChannel(String channel) {
        Application app = RuntimeEnvironment.getApplication();
        // This is the shadow package manager's own package info, so later getApplicationInfo calls
        // in the same test read the edited meta-data.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (channel == null) {
            metaData.remove("CHANNEL_NAME");
        } else {
            metaData.putString("CHANNEL_NAME", channel);
        }
    }

    /**
     * The channel is set first because every UrlUtil getter here reads it from the meta-data.
     */
    private static void assertChannel(String channel, String appName, String author, String mark, String privacy, String terms) {
        useChannel(channel);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(appName, UrlUtil.getAppName(app));
        assertEquals(author, UrlUtil.getAppAuthorName(app));
        assertEquals(mark, UrlUtil.getRegistrationMark(app));
        assertEquals(POLICY + privacy, UrlUtil.retrieveUrlForPrivacyPolicy(app));
        assertEquals(POLICY + terms, UrlUtil.retrieveUrlForTermOfUse(app));
    }

    @Test
    public void xiaomiKeepsTheFirstUrlsAndHasItsOwnNameAndMark() {
        // Xiaomi's pages sit directly under service_policy, while vivo and the default add the
        // xunwudazhentan folder.
        assertChannel("xiaomi", "我眼神儿贼好", "示例游戏工作室", "2020SR0349432",
                "resource/file/service_policy/privacy-policy.html", "resource/file/service_policy/service-policy.html");
    }

    @Test
    public void oppoHasItsOwnNameAndUrls() {
        assertChannel("oppo", "美妆日记", "示例游戏工作室", "2022SRE026314",
                "document/quanmindazhentan/privacy_policy.html", "document/quanmindazhentan/terms-of-use.html");
    }

    @Test
    public void vivoHasItsOwnAuthorAndMarkAndTheDefaultUrls() {
        // Vivo shares the default URLs but not the default name, author or mark.
        assertChannel("vivo", "超级造型师", "样例互娱工作室", "2022SRE031495",
                "resource/file/service_policy/xunwudazhentan/privacy-policy.html",
                "resource/file/service_policy/xunwudazhentan/service-policy.html");
    }

    @Test
    public void aManifestWithoutChannelGivesTheDefaults() {
        // With no key the values fall back: the name matches no channel, the mark equals oppo's
        // and the URLs equal vivo's.
        assertChannel(null, "解压模拟器", "示例游戏工作室", "2022SRE026314",
                "resource/file/service_policy/xunwudazhentan/privacy-policy.html",
                "resource/file/service_policy/xunwudazhentan/service-policy.html");
    }
}
