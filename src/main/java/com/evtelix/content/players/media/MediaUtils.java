/*
 * Integer action codes and millisecond constants for the media players, plus a check for whether
 * two timestamps lie more than two seconds apart.
 */
package com.evtelix.content.players.media;

public class MediaUtils {

    public static class ACTION_TYPES {
        public static final int ON_STARTED = 1;
        public static final int ON_PAUSED = 2;
        public static final int ON_SEEk_TO = 3;
        public static final int ON_STOP_TRACKING_TOUCH = 4;
        public static final int ON_START_TRACKING_TOUCH = 5;
    }

    public static final long ONE_SECOND = 1000;
    public static final long TWO_SECONDS = 2 * ONE_SECOND;


    /**
     * Uses the absolute difference, so argument order does not matter: 1000 and 3500 differ by
     * 2500, giving true, while a gap of exactly 2000 gives false.
     */
    public static boolean shouldHandleSeekT0(long lastTimeUpdate, long now) {
        long delta = Math.abs(lastTimeUpdate - now);
        return delta > TWO_SECONDS;
    }

}
