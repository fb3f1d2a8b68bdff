/*
 * Keeps one process-wide ad config as a JSONObject and answers placement lookups from it.
 * initModel must run before getPlacements finds anything, since the config starts empty and every
 * unit then reads as unknown.
 */
package com.mob.bean;

import com.mob.util.AdUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ad config: each unit id maps to its "pl" list of placements ("cate" + "pub").
 */
public class Model {

    private static Model instance = new Model();

    private JSONObject config = new JSONObject();

    public static Model getInstance() {
        return instance;
    }

    /**
     * A config that does not parse leaves every unit unknown.
     */
    public void initModel(String json) {
        try {
            // Each call replaces the whole config, so units from an earlier config do not survive.
            config = new JSONObject(json);
        } catch (JSONException e) {
            AdUtils.logAd("bad ad config " + e.getMessage());
            config = new JSONObject();
        }
    }

    /**
     * @return the unit's placements in order, or null for an unknown unit
     */
    public JSONArray getPlacements(String adUnitId) {
        JSONObject unit = config.optJSONObject(adUnitId);
        // A unit without a "pl" array also yields null, which ActivityAdLoader treats like an
        // unknown unit.
        return unit == null ? null : unit.optJSONArray("pl");
    }
}
