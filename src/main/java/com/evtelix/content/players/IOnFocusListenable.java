/*
 * Callback contract for objects that are told when their window gains or loses focus.
 */
package com.evtelix.content.players;

public interface IOnFocusListenable {
    public void onWindowFocusChanged(boolean hasFocus);

}
