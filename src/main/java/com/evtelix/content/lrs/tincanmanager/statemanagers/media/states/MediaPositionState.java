/*
 * Wraps a media playback position as a position state. The double is stored as its string form and
 * parsed back to a double when read.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.media.states;

import com.evtelix.content.lrs.tincanmanager.statemanagers.PositionState;

public class MediaPositionState extends PositionState
{
    public MediaPositionState(
            String objectId,
            double stateValue,
            String registration)
    {
        super(objectId, String.valueOf(stateValue), registration);
    }

    public double getPosition()
    {
        return Double.parseDouble(position);
    }
}
