/*
 * Wraps a PDF page position as a position state. The int is stored as its decimal string and
 * parsed back to an int when read.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.pdf.states;

import com.evtelix.content.lrs.tincanmanager.statemanagers.PositionState;

public class PdfPositionState extends PositionState
{
    public PdfPositionState(
            String objectId,
            int stateValue,
            String registration)
    {
        super(objectId, String.valueOf(stateValue), registration);
    }

    public int getPosition()
    {
        return Integer.parseInt(position);
    }
}
