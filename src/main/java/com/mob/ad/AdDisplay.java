/*
 * Loads an ad unit, then shows it either with an activity or without one.
 */
package com.mob.ad;

import android.app.Activity;

/**
 * 广告控制接口
 */
public interface AdDisplay {

    void loadAd(Activity activity, String aAdUnitId, AdCallback callback);

    void showAd(Activity activity);

    void showAdWithoutActivity();

}
