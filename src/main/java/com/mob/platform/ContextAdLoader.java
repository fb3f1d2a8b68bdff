/*
 * Adds nothing to ActivityAdLoader: placements are tried in order and reported the same way.
 */
package com.mob.platform;

import android.content.Context;

/**
 * The mediation of ActivityAdLoader, for callers that hold a Context.
 */
public class ContextAdLoader extends ActivityAdLoader {

    public ContextAdLoader(Context context) {
        super(context);
    }
}
