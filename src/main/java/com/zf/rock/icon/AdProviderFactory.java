/*
 * Maps a one-letter provider code to an ad session or loader: "A" and "F" build the TypeA or TypeF
 * class from the context and app key, and any other code gives null, so callers must check the
 * result.
 */
package com.zf.rock.icon;

import android.content.Context;

import com.adapters.typea.TypeALoader;
import com.adapters.typea.TypeASession;
import com.adapters.typef.TypeFLoader;
import com.adapters.typef.TypeFSession;
import com.mob.ad.AdProvider;
import com.mob.platform.AdLoader;
import com.mob.platform.AdSession;

public class AdProviderFactory implements AdProvider {

    @Override
    public AdSession createSession(Context context, String providerInfo, String appKey, String config) {
        // A null providerInfo throws NullPointerException, because a Java switch on a String
        // dereferences it.
        switch (providerInfo) {
            case "A": {
                return new TypeASession(context, appKey);
            }
            case "F": {
                return new TypeFSession(context, appKey);
            }
        }
        return null;
    }

    @Override
    public AdLoader createLoader(Context context, String providerInfo, String appKey, String config) {
        switch (providerInfo) {
            case "A": {
                return new TypeALoader(context, appKey);
            }
            case "F": {
                return new TypeFLoader(context, appKey);
            }
        }
        return null;
    }
}
