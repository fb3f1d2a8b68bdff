// Stand-in for ad network F's session adapter: no ad network is reached.
package com.adapters.typef;

import android.content.Context;

import com.mob.platform.AdSession;

public class TypeFSession implements AdSession {

    public TypeFSession(Context context, String appKey) {
    }
}
