/*
 * Exercises the ad library against a fixed config through BootAdController and AdManager, with
 * AdProviderFactory supplying the loaders. Shown ads are observed only through the "Ads" log tag,
 * whose entries starting with "ad " shownAds collects. The boot splash flow is driven by building
 * BootActivity by hand and by posting MobBootEvent codes on the default EventBus, idling the main
 * looper so that queued loads and shows complete.
 */
package com.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapters.typea.TypeALoader;
import com.adapters.typef.TypeFLoader;
import com.mob.ad.AdCallback;
import com.mob.ad.AdDisplay;
import com.mob.ad.AdManager;
import com.mob.ad.BootAdController;
import com.mob.bean.MobBootEvent;
import com.mob.boot.BootActivity;
import com.mob.util.AdUtils;
import com.zf.rock.icon.AdProviderFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    /**
     * Units under test: "boot" and "timeout" each have one A placement, "fallback" lists X before
     * F, and "nowhere" lists only X, which the tests show never loads.
     */
    private static final String CONFIG = "{\"boot\": {\"pl\": [{\"cate\": \"A\", \"pub\": \"a1\"}]},"
            + " \"timeout\": {\"pl\": [{\"cate\": \"A\", \"pub\": \"a2\"}]},"
            + " \"fallback\": {\"pl\": [{\"cate\": \"X\", \"pub\": \"x1\"}, {\"cate\": \"F\", \"pub\": \"f1\"}]},"
            + " \"nowhere\": {\"pl\": [{\"cate\": \"X\", \"pub\": \"x1\"}]}}";

    private Activity activity;
    /**
     * One controller per test instance; tearDown takes it off the process-wide default EventBus so
     * it cannot react to a later test's events.
     */
    private BootAdController controller = new BootAdController();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Guarded because not every test registers the controller.
        if (EventBus.getDefault().isRegistered(controller)) {
            controller.release();
        }
    }

    /**
     * Records whichever callback arrives; a failed load leaves display null.
     */
    private static class Result implements AdCallback {
        AdDisplay display;
        boolean failed;

        @Override
        public void onAdLoaded(AdDisplay display) {
            this.display = display;
        }

        @Override
        public void onAdFailed() {
            failed = true;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shownAds() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith("ad ")) {
                shown.add(item.msg);
            }
        }
        return shown;
    }

    /**
     * Idling lets any load work posted to the main looper finish before the caller reads the
     * result.
     */
    private Result load(String unit) {
        Result result = new Result();
        AdManager.getInstance().loadAd(activity, unit, result);
        idle();
        return result;
    }

    private ActivityController<BootActivity> bootWith(String bootUnit) {
        // init is expected to start BootActivity at once; the splash is then built separately,
        // because Robolectric does not run started activities itself.
        controller.init(activity, CONFIG, new AdProviderFactory(), bootUnit, "timeout");
        assertEquals(BootActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        return Robolectric.buildActivity(BootActivity.class).setup();
    }

    @Test
    public void loadAdReportsTheFirstPlacementThatLoads() {
        controller.initWithConfig(activity, CONFIG, new AdProviderFactory());
        // Traces: "boot" loads on A, "fallback" gets past X to F, "nowhere" runs out after X, and
        // an unknown unit fails with no display.
        assertTrue(load("boot").display instanceof TypeALoader);
        assertTrue(load("fallback").display instanceof TypeFLoader);
        assertTrue(load("nowhere").failed);
        Result unknown = load("no-such-unit");
        assertTrue(unknown.failed);
        assertNull(unknown.display);
    }

    @Test
    public void bootAdClosesTheSplashAndShows() {
        ActivityController<BootActivity> boot = bootWith("boot");
        BootActivity splash = boot.get();
        assertTrue(EventBus.getDefault().isRegistered(controller));
        idle();
        // The boot ad loads during this idle and closes the splash, with exactly one ad shown.
        assertTrue(splash.isFinishing());
        assertEquals(1, shownAds().size());
        assertTrue(shownAds().get(0).startsWith("ad A boot (a1) shown"));
        boot.destroy();
        // Destroying the splash must unregister it, or the default EventBus would keep holding the
        // dead activity.
        assertFalse(EventBus.getDefault().isRegistered(splash));
    }

    @Test
    public void bootAdThatLoadsAfterTheSplashIsGoneIsDropped() {
        controller.init(activity, CONFIG, new AdProviderFactory(), "boot", "timeout");
        // Both events are posted before any idling, so the boot load can only complete after the
        // splash is reported gone, and its ad must be dropped.
        EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_BOOT_ACTIVITY_VISIABLE));
        EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_BOOT_ACTIVITY_GONE));
        idle();
        assertTrue(shownAds().isEmpty());
    }

    @Test
    public void timeoutShowsThePreloadedAdOnce() {
        // An unknown boot unit fails, so only the timeout path can produce an ad.
        BootActivity splash = bootWith("no-such-unit").get();
        // Advancing the clock by the splash's own timeout must close it even though no boot ad
        // came.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(BootActivity.timeoutMillis));
        assertTrue(splash.isFinishing());
        // Posting the timeout code here still leaves exactly one shown ad, from the A/a2 placement
        // of "timeout".
        EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_REQUEST_AD_TIMEOUT));
        assertEquals(1, shownAds().size());
        assertTrue(shownAds().get(0).startsWith("ad A timeout (a2) shown"));
    }

    @Test
    public void cachedAdsShowOldestFirst() {
        controller.init(activity, CONFIG, new AdProviderFactory(), "boot", "timeout");
        assertTrue(controller.hasNoCachedAd());
        controller.cacheAd(activity, "boot");
        // Cached with the application context, the fallback ad is later logged without an "in
        // Activity" suffix.
        controller.cacheAd(activity.getApplicationContext(), "fallback");
        controller.cacheAd(activity, "timeout");
        idle();
        assertFalse(controller.hasNoCachedAd());

        // Shows come out in caching order: this call shows boot, a call with null shows fallback,
        // and posting an Activity on the EventBus shows timeout and empties the cache.
        assertTrue(controller.showCachedAd(activity));
        assertTrue(controller.showCachedAd(null));
        EventBus.getDefault().post(activity);
        assertTrue(controller.hasNoCachedAd());
        assertFalse(controller.showCachedAd(activity));
        assertEquals(3, shownAds().size());
        assertEquals("ad A boot (a1) shown in Activity", shownAds().get(0));
        assertEquals("ad F fallback (f1) shown", shownAds().get(1));
        assertEquals("ad A timeout (a2) shown in Activity", shownAds().get(2));
    }

    @Test
    public void loadAndShowShowsOnLoad() {
        controller.initWithConfig(activity, CONFIG, new AdProviderFactory());
        // No callback is passed, so the shown log is the only evidence that the load succeeded.
        controller.loadAndShow(activity, "fallback");
        idle();
        assertEquals(List.of("ad F fallback (f1) shown"), shownAds());
    }

    @Test
    public void sdkCallsHandOnToTheAdSdk() {
        controller.initSdk(activity);
        controller.pauseAds(activity);
        controller.resumeAds(activity);
        controller.destroySdk(activity);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        // Each SDK call must log once, in call order, and nothing else may log under "Ads".
        assertEquals(List.of("AdSdk init", "AdSdk pause", "AdSdk resume", "AdSdk destroy"), logs);
    }

    @Test
    public void wrapContentViewMovesTheContentIntoARelativeLayout() {
        TextView content = new TextView(activity);
        activity.setContentView(content);
        // The content view must end up as the wrapper's first child, leaving the content frame
        // empty.
        ViewGroup wrapper = AdUtils.wrapContentView(activity);
        assertTrue(wrapper instanceof RelativeLayout);
        assertSame(content, wrapper.getChildAt(0));
        assertEquals(0, ((FrameLayout) activity.findViewById(android.R.id.content)).getChildCount());
        // A second call finds the content frame empty and returns null.
        assertNull(AdUtils.wrapContentView(activity));
    }
}
