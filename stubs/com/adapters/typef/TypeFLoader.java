// Stand-in for ad network F's loader adapter: the same plain ad as network A's stand-in, logged as "F".
package com.adapters.typef;

import android.content.Context;

import com.adapters.typea.TypeALoader;

public class TypeFLoader extends TypeALoader {

    public TypeFLoader(Context context, String appKey) {
        super("F", appKey);
    }
}
