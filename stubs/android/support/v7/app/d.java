// Stand-in for the support library's compat activity, under the name the app calls; a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {
}
