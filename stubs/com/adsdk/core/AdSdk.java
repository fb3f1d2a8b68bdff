// Stand-in for the ad SDK: no ad service is reached; each call is only logged under the "Ads" tag.
package com.adsdk.core;

import android.content.Context;
import android.util.Log;

public class AdSdk {

    public static void init(Context context) {
        Log.i("Ads", "AdSdk init");
    }

    public static void destroy(Context context) {
        Log.i("Ads", "AdSdk destroy");
    }

    public static void pause(Context context) {
        Log.i("Ads", "AdSdk pause");
    }

    public static void resume(Context context) {
        Log.i("Ads", "AdSdk resume");
    }
}
