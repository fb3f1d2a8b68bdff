/*
 * Concrete manager that loads ads through a fresh loader per call and forwards SDK lifecycle calls
 * to AdSdk. initWithConfig must run first so that AdUtils and Model hold the provider, application
 * context and config.
 */
package com.mob.ad;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.AdSdk;
import com.mob.bean.Model;
import com.mob.platform.ActivityAdLoader;
import com.mob.platform.ContextAdLoader;
import com.mob.util.AdUtils;

/**
 * 默认的广告管理类
 */
public class DefaultAdManager extends AdManager {


    @Override
    public void loadAd(Activity context, String aAdUnitId, final AdCallback callback) {

        // A new ActivityAdLoader is made for each call, so no loader state carries over between
        // loads.
        ActivityAdLoader loader = new ActivityAdLoader(context);
        loader.loadAd(context, aAdUnitId, callback);
    }

    public void initSdk(Context aContext) {
        AdSdk.init(aContext);
    }


    public void initWithConfig(Context aContext, String config, AdProvider provider) {
        if (aContext == null) {
            return;
        }

        AdUtils.adProvider = provider;

        // The application context is stored rather than the given one, so a passed Activity is not
        // held in a static field.
        AdUtils.appContext = aContext.getApplicationContext();

        Model.getInstance().initModel(config);

    }

    @Override
    public void loadAd(Context aContext, String aAdUnitId, AdCallback callback) {
        ContextAdLoader loader = new ContextAdLoader(aContext);
        // Any other context, such as the application context, loads with no activity.
        loader.loadAd(aContext instanceof Activity ? (Activity) aContext : null, aAdUnitId, callback);
    }


    public void destroySdk(Context aContext) {
        AdSdk.destroy(aContext);
    }

    public void pauseAds(Context aContext) {
        AdSdk.pause(aContext);
    }

    public void resumeAds(Context aContext) {
        AdSdk.resume(aContext);
    }
}
