/*
 * Live wallpaper service that runs its own IconGameScreen with the same config values as
 * GameActivity. MainActivity.setLiveWallpaper names this class in its chooser intent.
 */
package com.zf.rock.icon;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class SetWallpaper extends AndroidLiveWallpaperService {

    @Override
    public void a() {
        super.a();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.d = 8;
        config.c = 8;
        config.b = 8;
        config.a = 8;
        config.m = false;
        initialize(new IconGameScreen(), config);
    }
}
