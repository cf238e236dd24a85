/*
 * Callback that hands a position value of any Number subtype to its listener.
 */
package com.evtelix.content.lrs.tincanmanager;

public interface ResultPositionListener<RT extends Number> {
    void receivedPositionValue(RT position);
}
