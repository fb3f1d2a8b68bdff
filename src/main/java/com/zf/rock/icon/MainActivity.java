/*
 * Menu screen that loads app icons and the wallpaper image into IconCache on a background task,
 * then opens the game or the live wallpaper chooser. Buttons, the seek bar and task results all
 * send commands into handleCommand, a state machine. If a start request arrives before the data is
 * ready, it triggers a new load and acts only when that load succeeds. A static BootAdController
 * shows interstitial and banner ads and follows this activity's pause, resume and destroy.
 */
package com.zf.rock.icon;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.d;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.ad.BootAdController;
import com.zf.rock.icon.cache.IconCache;
import com.zf.rock.icon.cache.Prefs;
import com.zf.rock.icon.ui.IntentUtils;
import com.zf.rock.icon.ui.RateDialog;
import com.zf.rock.icon.ui.RateListener;

import java.util.List;

public class MainActivity extends d {
    /**
     * After the first load starts, STATE_PERMISSION_WAIT means a load is running, STATE_GAME_READY
     * means data is loaded, and STATE_LOADING means the last load failed. The two STARTED states
     * wait for a reload that a button asked for.
     */
    final int STATE_INIT = 1;
    final int STATE_PERMISSION_WAIT = 2;
    final int STATE_GAME_READY = 3;
    final int STATE_LOADING = 4;
    final int STATE_GAME_STARTED = 5;
    final int STATE_WALLPAPER_STARTED = 6;
    private static BootAdController adManager;
    private int state = -1;

    /**
     * CMD_START comes from onCreate, the LOAD results from LoadDataTask, GAME and WALLPAPER from
     * the two buttons, and CMD_SEEK from releasing the seek bar.
     */
    final int CMD_START = 100;
    final int CMD_LOAD_OK = 101;
    final int CMD_LOAD_FAIL = 102;
    final int CMD_GAME = 103;
    final int CMD_SEEK = 104;
    final int CMD_WALLPAPER = 105;
    private final int PERMISSION_REQUEST_CODE = 11;
    /**
     * Set by checkStoragePermission in onCreate and when the permission is granted. A tap without
     * it only asks for permission, so the user must tap again after granting.
     */
    private boolean hasPermission = false;
    private SeekBar seekBar = null;
    private TextView label = null;

    private void setState(int state) {
        this.state = state;
    }

    // 状态机：只有开始加载的分支最后会显示加载框
    private void handleCommand(int cmd) {
        Log.i("Ads", "STATE " + state + "   cmd " + cmd);
        switch (state) {
            // Only CMD_START acts here. It starts the first load, then breaks out to showProgress
            // at the end.
            case STATE_INIT:
                if (cmd == CMD_START) {
                    new LoadDataTask().execute();
                    setState(STATE_PERMISSION_WAIT);
                } else {
                    return;
                }
                break;
            // Either result closes the dialog. After success the buttons act at once; after
            // failure the next button press reloads first.
            case STATE_PERMISSION_WAIT:
                if (cmd == CMD_LOAD_OK) {
                    setState(STATE_GAME_READY);
                } else if (cmd == CMD_LOAD_FAIL) {
                    setState(STATE_LOADING);
                } else {
                    return;
                }
                dismissProgress();
                return;
            // A CMD_GAME launches the game, then passes the two checks below and returns. A
            // CMD_SEEK reloads the data with the new icon count.
            case STATE_GAME_READY:
                if (cmd == CMD_GAME) {
                    setState(STATE_INIT);
                    launchGame();
                }
                if (cmd == CMD_WALLPAPER) {
                    setState(STATE_INIT);
                    setLiveWallpaper();
                    return;
                } else if (cmd == CMD_SEEK) {
                    startLoading();
                    return;
                }
                return;
            // Records which action was asked for in the state, reloads, and breaks to
            // showProgress. Tapping start gives STATE_GAME_STARTED, and a later CMD_LOAD_OK then
            // launches the game.
            case STATE_LOADING:
                if (cmd == CMD_GAME) {
                    setState(STATE_GAME_STARTED);
                    new LoadDataTask().execute();
                } else if (cmd == CMD_WALLPAPER) {
                    setState(STATE_WALLPAPER_STARTED);
                    new LoadDataTask().execute();
                } else {
                    if (cmd == CMD_SEEK) {
                        startLoading();
                    }
                    return;
                }
                break;
            case STATE_GAME_STARTED:
            case STATE_WALLPAPER_STARTED:
                // The requested action is copied before setState overwrites it. A failure returns
                // the state to STATE_LOADING, so the next try reloads again.
                int startedState = state;
                setState(STATE_INIT);
                if (cmd == CMD_LOAD_FAIL) {
                    dismissProgress();
                    setState(STATE_LOADING);
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                } else if (cmd == CMD_LOAD_OK) {
                    dismissProgress();
                    if (startedState == STATE_GAME_STARTED) {
                        launchGame();
                    } else if (startedState == STATE_WALLPAPER_STARTED) {
                        setLiveWallpaper();
                    }
                }
                return;
            default:
                return;
        }
        showProgress();
    }

    /**
     * finish() ends this activity, so onDestroy releases the static ad controller.
     */
    private void launchGame() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Empties the cached app list, then reloads. STATE_PERMISSION_WAIT makes the result land in
     * the branch that marks the data ready or failed.
     */
    private void startLoading() {
        showProgress();
        IconCache.getInstance().clearApps();
        new LoadDataTask().execute();
        setState(STATE_PERMISSION_WAIT);
    }

    private void dismissProgress() {
        // Each showProgress replaces the field, so only the most recent dialog is closed.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so Back cannot close it; only dismissProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void requestStoragePermission() {
        if (android.support.v4.b.c_2.b(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            hasPermission = true;
        }
    }

    private void checkStoragePermission() {
        int permissionCheck = android.support.v4.b.c_2.b(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
                break;
        }
    }


    /**
     * Opens the system live wallpaper chooser on SetWallpaper in this package. The state is then
     * STATE_GAME_READY, because the data is already loaded.
     */
    public void setLiveWallpaper() {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        String pkg = getPackageName();
        String cls = SetWallpaper.class.getCanonicalName();
        ComponentName componentName = new ComponentName(pkg, cls);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
        startActivity(intent);
        setState(STATE_GAME_READY);
    }

    /**
     * Loads apps and the wallpaper on a background thread, then passes CMD_LOAD_OK or
     * CMD_LOAD_FAIL to handleCommand on the main thread. Each load creates a new instance, because
     * an AsyncTask can be executed only once.
     */
    class LoadDataTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Any Throwable gives false. Success needs both the app list and the wallpaper bytes
            // to be non-null.
            boolean res = false;
            try {
                IconCache.getInstance().loadApps();
                IconCache.getInstance().prepareWallpaper();
                res = IconCache.getInstance().getApps() != null && IconCache.getInstance().getWallpaperBytes() != null;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return res;
        }

        /**
         * Runs on the main thread. The stored icon count is clamped to the new maximum: with max
         * 20 and 30 stored, the count, the seek bar and its label become 20.
         */
        @Override
        protected void onPostExecute(Boolean ok) {
            super.onPostExecute(ok);
            if (ok && seekBar != null) {
                seekBar.setMax(IconCache.getInstance().getMaxIcons());
                if (IconCache.getInstance().getShowIconNums() > IconCache.getInstance().getMaxIcons()) {
                    IconCache.getInstance().setShowIconNums(IconCache.getInstance().getMaxIcons());
                    seekBar.setProgress(IconCache.getInstance().getShowIconNums());
                    label.setText("" + seekBar.getProgress());
                }
            }
            handleCommand(ok ? CMD_LOAD_OK : CMD_LOAD_FAIL);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled. The picker runs in single mode with
        // compress(true), and the first item's compressed path is loaded as the wallpaper and
        // saved under "wallpaper".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    LocalMedia media = selectList.get(0);
                    Log.i("Ads", "media.getPath() " + media.getPath()
                            + "   media.getCutPath() " + media.getCutPath()
                            + "   media.getCompressPath()  " + media.getCompressPath());

                    IconCache.getInstance().loadWallpaperFromFile(media.getCompressPath());
                    Prefs.putString(this, "wallpaper", media.getCompressPath());
                    break;
            }

        }
    }

    ProgressDialog progressDialog = null;

    @Override
    public void onBackPressed() {
        // Back shows a rating dialog instead of leaving. Exit kills the process, the star opens
        // the store page, and dismissing shows a cached ad.
        RateDialog rateDialog = new RateDialog(this);
        rateDialog.setListener(new RateListener() {
            @Override
            public void onExit() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onStar() {
                IntentUtils.openStore(MainActivity.this, MainActivity.this.getPackageName());
            }

            @Override
            public void onDismiss() {
                adManager.showCachedAd(MainActivity.this);
            }
        });
        rateDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Set first, because state starts at -1 and handleCommand ignores every command in that
         // state.
         setState(STATE_INIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        final Button startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (hasPermission) {
                    handleCommand(CMD_GAME);
                } else {
                    requestStoragePermission();
                }
            }
        });
        Button wallpaperButton = findViewById(R.id.btn_set_wallpaper);
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission) {
                    handleCommand(CMD_WALLPAPER);
                } else {
                    requestStoragePermission();
                }
            }
        });
        Button bgButton = findViewById(R.id.btn_set_background);
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelector.create(MainActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .scaleEnabled(true)
                        .withAspectRatio(10, 18)
                        .freeStyleCropEnabled(true)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .previewImage(false)
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
        // The bgButton variable is reused for the reset button. Reset needs storage permission,
        // while the picker above does not check it.
        bgButton = findViewById(R.id.btn_rec_background);
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasPermission) {
                    requestStoragePermission();
                    return;
                }
                IconCache.getInstance().resetWallpaper();
                Toast.makeText(MainActivity.this, getResources().getString(R.string.recbackgroundtip), Toast.LENGTH_SHORT).show();
            }
        });

        seekBar = findViewById(R.id.seekBar2);
        seekBar.setProgress(IconCache.getInstance().getShowIconNums());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The count is saved and shown before CMD_SEEK, which clears the cached apps and
                // reloads when the data is loaded or the last load failed.
                IconCache.getInstance().setShowIconNums(seekBar.getProgress());
                label.setText("" + seekBar.getProgress());
                handleCommand(CMD_SEEK);
            }
        });
        // Writes back the value the bar accepted. SeekBar clamps progress to its range, so a
        // stored count above the bar's max is lowered here.
        IconCache.getInstance().setShowIconNums(seekBar.getProgress());
        // Assigned before CMD_START, because LoadDataTask's onPostExecute may write to the label.
        label = findViewById(R.id.textView);
        label.setText("" + seekBar.getProgress());
        checkStoragePermission();
        handleCommand(CMD_START);



    	// The controller is static; it is created and initialised again after the last
    	// MainActivity released it.
    	if(adManager == null){
            adManager = new BootAdController();
            // The keys mobinter, mobinter_2 and mobbanner in the JSON are the names passed to
            // init, cacheAd and loadAndShow. Each entry's cate "A" matches a case in
            // AdProviderFactory.
            adManager.init(MainActivity.this, "{\n    \"mobinter\": {\n        \"pl\": [\n            {\n                \"cate\": \"A\", \n                \"pub\": \"ca-app-pub-0000000000000000/1111111111\"\n            }, \n            {\n                \"cate\": \"A\", \n                \"pub\": \"ca-app-pub-0000000000000000/1111111111\"\n            }\n        ]\n    }, \n    \"mobinter_2\": {\n        \"pl\": [\n            {\n                \"cate\": \"A\", \n                \"pub\": \"ca-app-pub-0000000000000000/1111111111\"\n            }\n        ]\n    }, \n    \"mobbanner\": {\n        \"pl\": [\n            {\n                \"cate\": \"A\", \n                \"pub\": \"ca-app-pub-0000000000000000/2222222222\"\n            }, \n            {\n                \"cate\": \"A\", \n                \"pub\": \"ca-app-pub-0000000000000000/2222222222\"\n            }\n        ]\n    }\n}"
                                , new AdProviderFactory(), "mobinter", "mobinter_timeout");
        }
        // Each creation tries to show a cached interstitial. If none is held, one is cached from
        // mobinter_2, and then the banner is loaded and shown.
        adManager.showCachedAd(MainActivity.this);
        if(adManager.hasNoCachedAd()) {
            adManager.cacheAd(MainActivity.this, "mobinter_2");
        }
        adManager.loadAndShow(MainActivity.this, "mobbanner");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static controller and clears it, so the next onCreate builds a new one.
        adManager.release();
        adManager = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pauseAds(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeAds(getApplicationContext());
    }
}
