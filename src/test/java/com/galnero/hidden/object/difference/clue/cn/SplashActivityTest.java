/*
 * Drives SplashActivity through full setup and taps the popup's buttons, checking which choice is
 * stored and what the next launch does.
 */
package com.galnero.hidden.object.difference.clue.cn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.galnero.hidden.object.difference.clue.cn.thirdparty.SPFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void allowIsRememberedSoTheNextLaunchShowsNoPopup() {
        // The flag written by allow carries into the second build below, as both run in one test.
        Robolectric.buildActivity(SplashActivity.class).setup();
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.btn_allow).performClick();
        assertFalse(pop.isShowing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A second launch shows no new popup, so the newest popup is still the first one.
        assertSame(pop, latestPopup());
    }

    @Test
    public void rejectFinishesWithoutSettingTheFlag() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupWindow pop = latestPopup();
        pop.getContentView().findViewById(R.id.tv_reject).performClick();
        assertFalse(pop.isShowing());
        assertTrue(activity.isFinishing());
        // Rejecting leaves the flag false, so a later launch would show the popup again.
        assertFalse(SPFUtils.getShowPermission(activity));
    }
}
