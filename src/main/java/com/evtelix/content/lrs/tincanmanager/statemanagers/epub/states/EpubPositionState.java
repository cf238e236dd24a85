/*
 * Keeps an EPUB position as its String.valueOf text, so 42.5 is stored as "42.5". getPosition
 * parses it back and truncates it, giving 42.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.epub.states;

import com.evtelix.content.lrs.tincanmanager.statemanagers.PositionState;

public class EpubPositionState extends PositionState{

    public EpubPositionState(String resourceId, double position, String registration) {
        super(resourceId, String.valueOf(position), registration);
    }

    public int getPosition(){
        return Double.valueOf(position).intValue();
    }
}
