/*
 * Groups playback constants: result-path fragments, the two media types, location and reason
 * strings, and the actions whose lowercased names form verb IRIs.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

public interface PlaybackConstants {
    public class PATH {
        /**
         * These fields are package-private, so only this package can reach them; MediaStatement
         * and PlayBackStatement join them to the playback base to form extension keys.
         */
        static final String POSITION_PATH = "position";
        static final String REASON_PATH = "reason";
        static final String LOCATION_PATH = "location";
    }
    public enum TYPE {
        AUDIO,
        VIDEO
    }

    public class Location {
        public static final String NOTIFICATION = "notification";
        public static final String FOREGROUND = "foreground";
        public static final String BACKGROUND = "background";

    }

    public class Reason {
        public static final String ACTION = "user_action";
        public static final String ERROR = "error";
    }

    /**
     * Each name is lowercased into a verb IRI, so PLAY becomes play and SEEKTO becomes seekto.
     */
    public enum ACTION {
        PLAY,
        PAUSE,
        SEEKTO,
        RESUME,
    }
}
