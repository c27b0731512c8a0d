/*
 * Builds PermissionAccessPop on a plain Robolectric activity after setting the channel meta-data
 * through UrlUtilTest.useChannel. It then checks the popup's texts, buttons, links and tips panel
 * by view id. JUnit makes a new instance for each test, so the click counters start at zero each
 * time.
 */
package com.galnero.hidden.object.difference.clue.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galnero.hidden.object.difference.clue.cn.view.PermissionAccessPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionAccessPopTest {
    private Activity activity;
    private int allows;
    private int rejects;

    /**
     * The channel goes in before the popup is built, since the texts checked later are already on
     * the view it returns.
     */
    private PermissionAccessPop popFor(String channel) {
        UrlUtilTest.useChannel(channel);
        // Kept in a field so tests can resolve string resources and read started intents from the
        // same activity the popup was given.
        activity = Robolectric.setupActivity(Activity.class);
        return new PermissionAccessPop(activity, false);
    }

    private static String text(PermissionAccessPop pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void greetingConsentAndAuthorLineCarryTheChannel() {
        PermissionAccessPop pop = popFor("vivo");
        assertEquals("感谢您使用超级造型师", text(pop, R.id.tv_1));
        // Other text comes before this part of the content, so only its ending is pinned:
        // popup_window_value formatted with vivo's app name.
        assertTrue(text(pop, R.id.tv_content).endsWith(activity.getString(R.string.popup_window_value, "超级造型师")));
        // The author and registration mark are vivo's values, the same ones UrlUtilTest expects
        // for that channel.
        assertEquals(activity.getString(R.string.content_author, "样例互娱工作室", "2022SRE031495"), text(pop, R.id.tv_app_author));
    }

    @Test
    public void buttonsCallBackOnlyOnceAListenerIsSet() {
        // With no listener set, these clicks must not throw; reaching the next line is the whole
        // check.
        PermissionAccessPop unheard = popFor("xiaomi");
        unheard.getContentView().findViewById(R.id.tv_reject).performClick();
        unheard.getContentView().findViewById(R.id.btn_allow).performClick();

        PermissionAccessPop pop = popFor("xiaomi");
        pop.setClickListener(new PermissionAccessPop.IPermissionAccessListener() {
            @Override
            public void onClickAllow() {
                allows++;
            }

            @Override
            public void onClickReject() {
                rejects++;
            }
        });
        pop.getContentView().findViewById(R.id.tv_reject).performClick();
        assertEquals(1, rejects);
        View allow = pop.getContentView().findViewById(R.id.btn_allow);
        allow.performClick();
        // The allow button turns itself off after its first tap.
        assertFalse(allow.isClickable());
        assertEquals(1, allows);
    }

    @Test
    public void linksOpenTheChannelsPrivacyPolicyAndTermsOfUse() {
        PermissionAccessPop pop = popFor("oppo");
        TextView content = pop.getContentView().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The indexes below rely on the privacy link coming back before the terms link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Each link starts an ACTION_VIEW intent on the activity. getNextStartedActivity consumes
        // that intent, so the next call sees only the terms intent.
        links[0].onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // These are oppo's URLs, the same paths UrlUtilTest pins for that channel under its common
        // prefix.
        assertEquals("https://policy.example/document/quanmindazhentan/privacy_policy.html", privacy.getDataString());
        links[1].onClick(content);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://policy.example/document/quanmindazhentan/terms-of-use.html", terms.getDataString());
    }

    @Test
    public void tipsOpenerShowsThePanelAndItsCloserHidesIt() {
        PermissionAccessPop pop = popFor("xiaomi");
        View panel = pop.getContentView().findViewById(R.id.rl_fcm_tp);
        assertEquals(View.GONE, panel.getVisibility());
        pop.getContentView().findViewById(R.id.iv_fcm_tips).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        pop.getContentView().findViewById(R.id.iv_fcm_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void versionCodeIsTheManifests() {
        assertEquals(1, popFor("xiaomi").getVersionCode(activity));
    }
}
