/*
 * Receives the outcome of an ad load: a loaded display or a failure.
 */
package com.mob.ad;

public interface AdCallback {

    void onAdLoaded(AdDisplay display);

    void onAdFailed();
}
