/*
 * Factory that builds platform sessions and loaders from a context, app key, secret and parameter
 * string.
 */
package com.mob.ad;

import android.content.Context;

import com.mob.platform.AdLoader;
import com.mob.platform.AdSession;

public interface AdProvider {

    /**
     * 创建AdSession
     */
    public AdSession createSession(Context context, String appkey, String secret, String params);

    /**
     * 创建Loader
     */
    public AdLoader createLoader(Context context, String appkey, String secret, String params);
}
