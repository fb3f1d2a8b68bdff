/*
 * Holds one eagerly created DefaultAdManager as the process-wide instance. Callers pick the loadAd
 * overload by the static type of their context argument.
 */
package com.mob.ad;

import android.app.Activity;
import android.content.Context;

/**
 * 广告管理器
 */
public abstract class AdManager {

    private static AdManager instance = new DefaultAdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public abstract void loadAd(Activity context, String aAdUnitId, AdCallback callback);
    public abstract void loadAd(Context context, String aAdUnitId, AdCallback callback);
}
