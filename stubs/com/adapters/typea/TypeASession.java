// Stand-in for ad network A's session adapter: no ad network is reached.
package com.adapters.typea;

import android.content.Context;

import com.mob.platform.AdSession;

public class TypeASession implements AdSession {

    public TypeASession(Context context, String appKey) {
    }
}
