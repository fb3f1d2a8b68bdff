// Stand-in for the support library's context compat, under the name the app calls: the permission check.
package android.support.v4.b;

import android.content.Context;

public class c_2 {

    public static int b(Context context, String permission) {
        // Needs API 23; ContextCompat's check also works on older platforms.
        return context.checkSelfPermission(permission);
    }
}
