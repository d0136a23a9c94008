/*
 * Shows a full-screen banner of three local images, with a translucent status bar and the action
 * bar hidden. Clicking the registered enter view leaves for the main screen. getContentViewId
 * supplies the layout, and init configures the banner and its click delegate.
 */
package com.brimetra.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.brimetra.MainActivity;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.StatusBarUtil;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;
    @BindView(R.id.tv_goLoginActivity)
    TextView tvGoLoginActivity;
    @BindView(R.id.tv_guide_skip)
    TextView tvGuideSkip;

    @Override
    public void init() {
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //隐藏ToolBar
        getSupportActionBar().hide();
        BGALocalImageSize size = new BGALocalImageSize(720, 1280, 320, 640);
        bannerGuideBackground.setData(
                size, ImageView.ScaleType.CENTER_CROP, R.mipmap.yindaoyeone, R.mipmap.yindaoyetwo, R.mipmap.yindaoyethree);
        bannerGuideBackground.setEnterSkipViewIdAndDelegate(R.id.tv_goLoginActivity, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Opens MainActivity and clears the first-login flag if it is still set. It then
                // finishes this activity, so Back from the main screen does not return here.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                if (MyAppliction.isFirstLogin()) {
                    MyAppliction.setIsFirstLogin(false);
                }
                getActivity().finish();
            }
        });

    }

    /**
     * Lets the anonymous delegate above reach this activity, since inside that class this refers
     * to the delegate.
     */
    private Activity getActivity() {
        return this;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }
}
