/*
 * Builds a full-screen consent popup that asks the user to allow or reject, filling in the app
 * name, author and registration mark that UrlUtil picks for the channel. It turns the two
 * bracketed document titles in the notice into links that open the channel's privacy-policy and
 * terms-of-use pages. Taps on the two buttons are forwarded to an IPermissionAccessListener
 * attached through setClickListener; without one they cause only their own view changes. A small
 * tip panel can be opened and closed inside the popup.
 */
package com.galnero.hidden.object.difference.clue.cn.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnero.hidden.object.difference.clue.cn.R;
import com.galnero.hidden.object.difference.clue.cn.UrlUtil;
import com.tapque.ads.KKApplication;

public class PermissionAccessPop extends PopupWindow {
    private Context mContext;
    private ConstraintLayout mRootPopView;
    private IPermissionAccessListener listener;

    /**
     * All views are built here, so a listener can only be attached after construction; until then
     * the null checks make button taps do nothing beyond their own view changes.
     */
    public PermissionAccessPop(Context context, boolean hasTakPhoto) {
        super();
        mContext = context;
        setOutsideTouchable(false);
        // Disabling clipping lets the full-screen window extend past the screen bounds instead of
        // being pushed inside them.
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView(hasTakPhoto);
    }

    private void initView(boolean hasTakPhoto) {

        View view = View.inflate(mContext, R.layout.pop_permission_access_splash, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mRootPopView = view.findViewById(R.id.root_pop);
        Button allowBtn = view.findViewById(R.id.btn_allow);
        TextView rejectBtn = view.findViewById(R.id.tv_reject);
        TextView tvTitle = view.findViewById(R.id.tv_1);
        TextView tvContent = view.findViewById(R.id.tv_content);
        allowBtn.setText(R.string.button_allow);
        tvTitle.setText("感谢您使用" + UrlUtil.getAppName(mContext));
        rejectBtn.setVisibility(View.VISIBLE);
        rejectBtn.setText(R.string.button_reject);
        rejectBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickReject();
            }
        });
        initTvContent(tvContent);
        allowBtn.setOnClickListener(v -> {
            // Disabling the button before notifying stops a second tap from calling onClickAllow
            // again. This happens even when no listener is set, and nothing in this class
            // re-enables it.
            allowBtn.setClickable(false);
            if (listener != null) {
                listener.onClickAllow();
            }
        });
        RelativeLayout rlFcmTips = mRootPopView.findViewById(R.id.rl_fcm_tp);
        // Swallow clicks so they don't reach the views behind the tip panel
        rlFcmTips.setOnClickListener(v -> {

        });
        // The close icon hides the tip panel and the tips icon shows it again; neither touches the
        // consent buttons.
        mRootPopView.findViewById(R.id.iv_fcm_close).setOnClickListener(v -> {
            rlFcmTips.setVisibility(View.GONE);
        });
        mRootPopView.findViewById(R.id.iv_fcm_tips).setOnClickListener(v -> {
            rlFcmTips.setVisibility(View.VISIBLE);
        });

        TextView tv_app_author = view.findViewById(R.id.tv_app_author);
        // The content_author format takes two arguments, the author name first and the
        // registration mark second, both chosen by channel.
        tv_app_author.setText(mContext.getString(R.string.content_author, UrlUtil.getAppAuthorName(mContext), UrlUtil.getRegistrationMark(mContext)));
    }



    public ConstraintLayout getPopContentView() {
        return mRootPopView;
    }

    private void initTvContent(TextView tvContent) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The span offsets below depend on this exact text; they count characters from zero. Range
        // 37 to 43 covers the first bracketed title, from its opening bracket at 37 to its closing
        // bracket at 42, and 44 to 50 covers the second. Any edit before or inside the titles must
        // move the offsets.
        SpannableString privacyNotice = new SpannableString("我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请务必阅读并理解《隐私政策》和《服务协议》,我们将严格按照经您同意的各项条款使用您的个人信息，以便更好的为您服务。\n\n");
        privacyNotice.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    KKApplication.getChannelName(mContext, "CHANNEL_NAME");
                    // The target is chosen by channel when the link is tapped, not when the popup
                    // is built. Failures such as no app being able to open the link are caught and
                    // only printed.
                    Uri uri = Uri.parse(UrlUtil.retrieveUrlForPrivacyPolicy(mContext));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    if (mContext != null) {
                        mContext.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link color as well as the underline, so the
                // visible color comes from the ForegroundColorSpan on the same range.
                ds.setUnderlineText(false);
            }
        }, 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyNotice.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyNotice.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    KKApplication.getChannelName(mContext, "CHANNEL_NAME");
                    Uri uri = Uri.parse(UrlUtil.retrieveUrlForTermOfUse(mContext));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    if (mContext != null) {
                        mContext.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 44, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyNotice.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 44, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second paragraph comes from a string resource formatted with the channel's app name
        // and carries no links.
        SpannableString popupWindowValue = new SpannableString(mContext.getString(R.string.popup_window_value, UrlUtil.getAppName(mContext)));
        spannable.append(privacyNotice).append(popupWindowValue);
        tvContent.setText(spannable);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setClickListener(IPermissionAccessListener listener) {
        this.listener = listener;
    }

    public interface IPermissionAccessListener {
        void onClickAllow();

        void onClickReject();
    }

    /**
     * Returns the installed versionCode from the package info, or 0 if the lookup throws.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
