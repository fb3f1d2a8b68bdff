// Stand-in for the analytics session tracker: no analytics service is reached; each call is only logged.
package com.tracking.session;

import android.content.Context;
import android.util.Log;

public class SessionTracker {

    public static void onPause(Context context) {
        Log.i("Session", "pause");
    }

    public static void onResume(Context context) {
        Log.i("Session", "resume");
    }
}
