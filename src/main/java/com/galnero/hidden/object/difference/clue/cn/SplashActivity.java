/*
 * Shows the consent popup until the user allows it. onCreate returns at once when the stored flag
 * is set. Otherwise it builds the popup, wires its two buttons and posts the display onto the
 * decor view.
 */
package com.galnero.hidden.object.difference.clue.cn;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.galnero.hidden.object.difference.clue.cn.thirdparty.SPFUtils;
import com.galnero.hidden.object.difference.clue.cn.view.PermissionAccessPop;

/**
 * The launcher: asks for consent on first launch. The game itself runs in an engine that is not
 * part of this project, so this window stays empty.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only allow writes this flag, so after a reject the popup appears again on the next
        // launch.
        if (SPFUtils.getShowPermission(this)) {
            return;
        }
        PermissionAccessPop pop = new PermissionAccessPop(this, false);
        pop.setClickListener(new PermissionAccessPop.IPermissionAccessListener() {
            @Override
            public void onClickAllow() {
                SPFUtils.setShowPermission(SplashActivity.this, true);
                pop.dismiss();
            }

            @Override
            public void onClickReject() {
                pop.dismiss();
                finish();
            }
        });
        // The window has no token yet in onCreate, so the popup goes up once the decor is attached.
        View decor = getWindow().getDecorView();
        decor.post(() -> pop.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0));
    }
}
