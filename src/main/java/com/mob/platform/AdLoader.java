package com.mob.platform;

import com.mob.ad.AdDisplay;

/**
 * One ad platform's loader: its loadAd reports itself, as the display, through the callback.
 */
public interface AdLoader extends AdDisplay {
}
