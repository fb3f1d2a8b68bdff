/*
 * Walks a unit's placement list from Model one entry at a time, asking AdUtils.adProvider for a
 * loader per entry. It moves on when no loader is created or the loader reports failure. The
 * caller's callback gets the first loaded display, or onAdFailed once the list runs out.
 */
package com.mob.platform;

import android.app.Activity;
import android.content.Context;

import com.mob.ad.AdCallback;
import com.mob.ad.AdDisplay;
import com.mob.bean.Model;
import com.mob.util.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tries the unit's placements in order and reports the first ad that loads; onAdFailed when the
 * unit is unknown or every placement fails.
 */
public class ActivityAdLoader {

    /**
     * Handed to the provider for every loader it creates; each loader's loadAd gets the Activity
     * passed in instead.
     */
    private Context context;

    public ActivityAdLoader(Context context) {
        this.context = context;
    }

    public void loadAd(Activity activity, String aAdUnitId, AdCallback callback) {
        JSONArray placements = Model.getInstance().getPlacements(aAdUnitId);
        if (placements == null) {
            AdUtils.logAd("unknown ad unit " + aAdUnitId);
            callback.onAdFailed();
            return;
        }
        loadPlacement(activity, aAdUnitId, placements, 0, callback);
    }

    private void loadPlacement(final Activity activity, final String aAdUnitId, final JSONArray placements,
                               final int index, final AdCallback callback) {
        // Ends the chain; an empty "pl" array reaches here at index 0 and fails at once.
        if (index >= placements.length()) {
            callback.onAdFailed();
            return;
        }
        JSONObject placement = placements.optJSONObject(index);
        AdLoader loader = AdUtils.adProvider.createLoader(context,
                placement.optString("cate"), placement.optString("pub"), placement.toString());
        // A null loader skips this placement without making any request.
        if (loader == null) {
            loadPlacement(activity, aAdUnitId, placements, index + 1, callback);
            return;
        }
        loader.loadAd(activity, aAdUnitId, new AdCallback() {
            @Override
            public void onAdLoaded(AdDisplay display) {
                callback.onAdLoaded(display);
            }

            @Override
            public void onAdFailed() {
                // Failure continues from the next index, so with "fallback" = [X, F] a failing X
                // leads to F and the caller only ever sees F's display.
                loadPlacement(activity, aAdUnitId, placements, index + 1, callback);
            }
        });
    }
}
