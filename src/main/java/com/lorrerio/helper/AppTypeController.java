/*
 * Picks between the two app variants by comparing the build's product flavor name with a fixed
 * string.
 */
package com.lorrerio.helper;

import com.tornedex.test.BuildConfig;

/**
 * Tells which app this build is: the Korean War Memorial app or the WWII app.
 */
public class AppTypeController {

    /**
     * True for the Korean War Memorial build (flavor "KWM"), false for the WWII build.
     */
    public boolean isAppTypeFlag() {
        // The match is exact and case-sensitive, so any other flavor name means the WWII build.
        return "KWM".equals(BuildConfig.FLAVOR);
    }
}
