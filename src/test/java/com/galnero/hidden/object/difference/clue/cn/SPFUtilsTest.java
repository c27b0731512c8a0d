/*
 * Checks the three stored flags of SPFUtils: their defaults in a fresh application, and that
 * values written through an activity read back through the application context. Robolectric resets
 * stored values between tests, so the first test sees the defaults whatever order the tests run
 * in.
 */
package com.galnero.hidden.object.difference.clue.cn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.galnero.hidden.object.difference.clue.cn.thirdparty.SPFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPFUtilsTest {
    @Test
    public void flagsStartAtTheirDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SPFUtils.getShowPermission(app));
        assertFalse(SPFUtils.getOppoHasAdjust(app));
        assertTrue(SPFUtils.getFirstInit(app));
    }

    @Test
    public void aFlagSetThroughAnActivityIsReadThroughTheApplication() {
        // create() alone is enough here, since the activity only serves as a second context.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        SPFUtils.setShowPermission(activity, true);
        SPFUtils.setOppoHasAdjust(activity, true);
        SPFUtils.setFirstInit(activity, false);
        assertTrue(SPFUtils.getShowPermission(app));
        assertTrue(SPFUtils.getOppoHasAdjust(app));
        assertFalse(SPFUtils.getFirstInit(app));
    }
}
