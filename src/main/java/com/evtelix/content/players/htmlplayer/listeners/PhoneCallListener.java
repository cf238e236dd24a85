/*
 * Callback given a Uri for a phone call; it returns a boolean to its caller.
 */
package com.evtelix.content.players.htmlplayer.listeners;

import android.net.Uri;

public interface PhoneCallListener {
    boolean call(Uri uri);
}
