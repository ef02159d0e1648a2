/*
 * Lays out a splash screen according to the current screen orientation. In portrait it closes at
 * once; in landscape it requests a Xiaomi mediation splash ad into the splash container and closes
 * once the ad is skipped, dismissed or fails. Every close goes through proceedToMain, which uses
 * isResumed both as the resumed state and as a pending-close marker, so a close requested while
 * paused waits until onResume. layoutSplash must run before loadSplashAd, because it sets
 * orientation and splashContainer.
 */
package app.ui;

import util.LogUtil;
import util.LogoUtil;
import util.ScreenUtil;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseActivity;

import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public abstract class SplashActivity extends BaseActivity implements MMAdSplash.SplashAdInteractionListener {

    public static final String tag = "DEMO_AD_" + HTMainActivity.class.getSimpleName();
    public MMAdSplash splashAd;
    public int orientation;
    public ViewGroup.LayoutParams logoParams;
    public ViewGroup.LayoutParams containerParams;
    public ViewGroup logoContainer;
    public boolean isResumed;
    public FrameLayout splashContainer;
    /**
     * Passed to the ad config as splashAdTimeOut in loadSplashAd.
     */
    public static final int splashTimeout = 3000;

    public void layoutSplash() {
        orientation = getResources().getConfiguration().orientation;
        splashContainer = findViewById(R.id.com_ht_adsdk_main_splash_container);
        logoContainer = findViewById(R.id.com_ht_adsdk_main_splash_logo);
        //强制竖屏
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int resId = LogoUtil.getLogoResId(this);
            // A result of 0 or less means there is no logo resource, so the logo image is left
            // unset and its wrapper keeps the visibility from the layout.
            if (resId > 0) {
                ImageView imageView = findViewById(R.id.com_ht_adsdk_main_splash_logo_img);
                imageView.setImageResource(resId);
                findViewById(R.id.com_ht_adsdk_main_splash_logo_wrapper).setVisibility(View.VISIBLE);
            }
            int screenWidth = ScreenUtil.getScreenWidth(this);
            int screenHeight = ScreenUtil.getScreenHeight(this);
            // 开屏容器为之设置LayoutParams，必要
            containerParams = splashContainer.getLayoutParams();
            // logo 容器为之设置LayoutParams，非必要
            logoParams = logoContainer.getLayoutParams();
            // The height is split 85/15 between the ad container and the logo, and the int cast
            // truncates: a 2000-pixel screen gives the container 1700 and the logo 300, and 2001
            // pixels gives 1700 and 300 as well.
            containerParams.width = screenWidth;
            containerParams.height = (int) (screenHeight * 0.85);
            logoParams.height = (int) (screenHeight * 0.15);
        } else {
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // In landscape the logo area is removed entirely, so the whole layout goes to the
            // splash container.
            logoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * onSplashFinish runs before finish, so its work happens while the activity is still alive.
     */
    public void closeSplash() {
        onSplashFinish();
        finish();
    }

    public void proceedToMain(boolean delay) {
        // When the activity is not resumed, the flag is set and the close is deferred: the next
        // onResume sees isResumed as true and calls proceedToMain(false) again. For example, an ad
        // dismissed while paused sets the flag, and the following resume closes the splash.
        if (!isResumed) {
            isResumed = true;
            return;
        }
        // Ad callbacks pass true, which posts the close to the container's message queue one
        // second later.
        if (delay)
            splashContainer.postDelayed(this::closeSplash, 1000); else
            closeSplash();
    }

    public void loadSplashAd() {
        LogUtil.log(tag, "loadSplashAd");
        // Portrait never requests an ad; it goes straight to closing, which is deferred until
        // onResume if the activity is not yet resumed.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            proceedToMain(false);
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = splashTimeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(splashContainer);
        splashAd = new MMAdSplash(this, AdConfig.unitConfig.getSplashAdId());
        // onCreate is called on the new MMAdSplash before load, and this activity is the listener
        // that receives the callbacks below.
        splashAd.onCreate();

        // 请求开屏广告
        splashAd.load(adConfig, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that any close requested before the next resume is held back.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is true only if proceedToMain set it while the activity was paused, meaning a close
        // is pending; the first resume after creation sees false.
        if (isResumed)
            proceedToMain(false);
        isResumed = true;
    }

    // 这里是开屏广告流程中各个关键时机的回调
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdSkip() {
        proceedToMain(true);
    }

    @Override
    public void onAdDismissed() {
        proceedToMain(true);
    }

    @Override
    public void onError(MMAdError error) {
        LogUtil.log(tag, "onError, code=" + error.errorCode + ",externalCode=" + error.externalErrorCode + ", msg=" + error.errorMessage);
        // Errors are logged and then handled like a skip or a dismissal, so a failed ad still
        // leaves the splash after the one-second delay.
        proceedToMain(true);
    }
}
