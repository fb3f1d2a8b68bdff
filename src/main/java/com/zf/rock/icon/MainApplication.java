/*
 * Runs before any activity and gives the application context to AppUtil and IconCache, so
 * MainActivity's onCreate can use IconCache at once.
 */
package com.zf.rock.icon;

import android.app.Application;

import com.zf.rock.icon.cache.IconCache;
import com.zf.rock.icon.ui.AppUtil;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.instance.setContext(getApplicationContext());
        IconCache.getInstance().init(getApplicationContext());
    }
}
