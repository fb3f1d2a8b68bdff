/*
 * Drives a splash-style ad flow over EventBus. init stores configuration through initWithConfig,
 * records the two ad unit ids, launches BootActivity, registers for events and preloads one ad
 * into cachedAd. When BootActivity reports that it is visible, a boot ad is requested; if the
 * screen is still up when the ad arrives, the screen is told to finish and the ad is shown. If
 * BootActivity times out instead, the preloaded ad is shown. Separately, cacheAd fills a FIFO
 * queue that showCachedAd drains one ad per call. Call init before the other methods, and call
 * release to stop receiving events.
 */
package com.mob.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mob.bean.MobBootEvent;
import com.mob.boot.BootActivity;
import com.mob.util.AdUtils;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BootAdController extends DefaultAdManager {

    private boolean initialized = false;
    /**
     * FIFO of loaded ads: cacheAd appends to it and showCachedAd removes from the head.
     */
    private LinkedList<AdDisplay> adQueue = new LinkedList<>();
    private Context context = null;
    private String adUnitId = "";
    private String bootAdUnitId = "";
    /**
     * Single preloaded ad from preloadAd, shown and cleared on the boot timeout event; a later
     * preload result overwrites it.
     */
    private AdDisplay cachedAd = null;
    /**
     * True between BootActivity's visible and gone events; decides whether a boot ad that arrives
     * late is still shown.
     */
    private boolean bootVisible = false;

    private void preloadAd(Context aContext) {
        // Uses the shared manager's Context overload; a failed load leaves cachedAd as it was.
        AdManager.getInstance().loadAd(aContext, adUnitId, new AdCallback() {
            @Override
            public void onAdLoaded(AdDisplay displayer) {
                cachedAd = displayer;
            }

            @Override
            public void onAdFailed() {
            }
        });
    }


    /**
     * 加载并播放广告
     */
    public void loadAndShow(final Activity aContext, String aAdUnitId) {

        // aContext is typed Activity, so the Activity overload is chosen; the ad is shown as soon
        // as it loads, and failures are ignored.
        AdManager.getInstance().loadAd(aContext, aAdUnitId, new AdCallback() {
            @Override
            public void onAdLoaded(AdDisplay displayer) {
                displayer.showAdWithoutActivity();
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * 缓存广告
     */
    public void cacheAd(Context aContext, final String aBootAdUnitId) {

        AdManager.getInstance().loadAd(aContext, aBootAdUnitId, new AdCallback() {
            @Override
            public void onAdLoaded(AdDisplay adDisplay) {
                AdUtils.logAd("\u6210\u529f\u62ff\u5230\u5e7f\u544a ");
                if (adQueue != null) {
                    // Ads are queued in load order, so showCachedAd shows the earliest loaded ad
                    // first.
                    adQueue.add(adDisplay);
                }
            }

            @Override
            public void onAdFailed() {
                AdUtils.logAd("\u5e7f\u544a\u8f6e\u8be2\u5931\u8d25");
            }
        });
    }

    /**
     * 初始化
     * @param config 广告配置 JSON
     * @param bootAdUnitId 启动页广告ID
     * @param adUnitId 预载入广告ID
     */
    public void init(Context aContext, String config, AdProvider provider, String bootAdUnitId, String adUnitId) {

        // Sets the shared provider, application context and model before anything loads; with a
        // null context this returns without doing so.
        super.initWithConfig(aContext, config, provider);

        this.context = aContext;

        this.bootAdUnitId = bootAdUnitId;
        this.adUnitId = adUnitId;

        // 启动BootActivity
        aContext.startActivity(new Intent(aContext, BootActivity.class));
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 进行广告预载入
        preloadAd(aContext);
    }

    /**
     * 显示已缓存的广告
     * @return 如果没有缓存广告显示失败返回false，否则返回true
     */
    public boolean showCachedAd(Activity aContext) {

        if (adQueue != null && ! adQueue.isEmpty()) {
            // The ad is removed before it is shown, so each queued ad is shown at most once; a
            // null entry is dropped and the method returns false.
            AdDisplay adDisplay = adQueue.removeFirst();
            if (adDisplay != null) {
                // With no activity, the ad falls back to showAdWithoutActivity.
                if (aContext != null) {
                    adDisplay.showAd(aContext);
                } else {
                    adDisplay.showAdWithoutActivity();
                }

                return true;
            }
        }

        return false;
    }

    public boolean hasNoCachedAd() {

        return adQueue.isEmpty();
    }

    public void release() {
        // Only the preloaded ad is dropped; ads already queued in adQueue stay.
        cachedAd = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires on the main thread for any Activity posted to the default EventBus and shows the next
     * queued ad with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Activity aContext) {
        showCachedAd(aContext);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MobBootEvent aEvent) {
        if (aEvent.getId() == MobBootEvent.NOTF_BOOT_ACTIVITY_GONE) {
            bootVisible = false;
            AdUtils.logAd("NOTF_BOOT_ACTIVITY_GONE ");

        } else if (aEvent.getId() == MobBootEvent.NOTF_REQUEST_AD_TIMEOUT) {
            // Cleared after showing, so a repeated timeout event cannot show the same ad twice; if
            // the preload has not finished, nothing is shown.
            if (cachedAd != null) {
                cachedAd.showAdWithoutActivity();
                cachedAd = null;
            }
        } else if (aEvent.getId() == MobBootEvent.NOTF_BOOT_ACTIVITY_VISIABLE) {
               bootVisible = true;
               // Loads through this instance's Context overload, using the context saved in init.
               loadAd(context, bootAdUnitId, new AdCallback() {
                    @Override
                    public void onAdLoaded(AdDisplay adDisplay) {
                        // If BootActivity has already gone (timeout or finish), bootVisible is
                        // false and the loaded ad is discarded.
                        if (bootVisible) {
                            // Closes the splash screen before the ad is shown.
                            EventBus.getDefault().post(new BootActivity.BootCommand(BootActivity.BootCommand.COMMAND_FINISH));
                            if (adDisplay != null) {
                                adDisplay.showAdWithoutActivity();
                            }
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        // On failure, BootActivity stays until its own timeout fires.
                        AdUtils.logAd("init onAdFailedToLoad");
                    }
                });
            }
    }
}
