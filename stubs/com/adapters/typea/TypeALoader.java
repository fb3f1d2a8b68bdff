// Stand-in for ad network A's loader adapter: no ad network is reached. Every load succeeds on the
// main looper with a plain ad that, when shown, logs under the "Ads" tag.
package com.adapters.typea;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob.ad.AdCallback;
import com.mob.platform.AdLoader;

public class TypeALoader implements AdLoader {

    private final String network;
    private final String appKey;
    private String adUnitId;

    public TypeALoader(Context context, String appKey) {
        this("A", appKey);
    }

    protected TypeALoader(String network, String appKey) {
        this.network = network;
        this.appKey = appKey;
    }

    @Override
    public void loadAd(Activity activity, String aAdUnitId, final AdCallback callback) {
        adUnitId = aAdUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(TypeALoader.this);
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        Log.i("Ads", "ad " + network + " " + adUnitId + " (" + appKey + ") shown in " + activity.getClass().getSimpleName());
    }

    @Override
    public void showAdWithoutActivity() {
        Log.i("Ads", "ad " + network + " " + adUnitId + " (" + appKey + ") shown");
    }
}
