/*
 * Saves and fetches a media playback position kept as an xAPI state document. Callers work in
 * milliseconds, while the saved state holds seconds. savePositionState divides by 1000, and
 * reading multiplies values that contain a decimal point back by 1000. getPosition stores the
 * listener that the parent's callback later notifies; getPositionTest parses a directly returned
 * object the same way.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.media;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ResultPositionListener;
import com.evtelix.content.lrs.tincanmanager.StateManager;
import com.evtelix.content.lrs.tincanmanager.statemanagers.PositionState;
import com.evtelix.content.lrs.tincanmanager.statemanagers.media.states.MediaPositionState;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Agent;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaStateManager extends StateManager {


    /**
     * Set by getPosition and read by the callback, so only the most recent request's listener is
     * notified.
     */
    private ResultPositionListener resultPositionListener;

    public MediaStateManager(TinCanManagerModel tinCanModel, Agent agent) {
        super(tinCanModel, agent);
    }

    @Override
    public void init() {
        LOG_TAG = "MediaStateManager";
    }

    @Override
    protected void getResultJsonObjCallBack(JSONObject result) {
        // Stays 0 when the key is missing, the value is empty or parsing fails.
        long position = 0l;
        try {
            String stringToPare = result.getString(PositionState.POSITION);
            if (stringToPare != null && stringToPare.length() > 0) {
                if (stringToPare.contains(".")) {
                    // stored in seconds as a double, converted to milliseconds
                    double decimal = Double.parseDouble(result.getString(PositionState.POSITION)) * 1000;
                    position = (long) decimal;
                } else {
                    // A value without a decimal point is taken as is, with no scaling: "90500"
                    // gives 90500.
                    position = Long.valueOf(result.getString(PositionState.POSITION)).intValue();
                }
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "cannot parse position: " + result);
        }
        resultPositionListener.receivedPositionValue(position);
    }

    public void savePositionState(String resourceId, long position, String registration) {
        Logger.d(LOG_TAG, "savePositionState, position: " + position);
        // For example, 90500 ms is passed as 90.5 seconds, which the decimal branch reads back as
        // 90500.
        saveCustomState(new MediaPositionState(resourceId, ((double) position / 1000), registration));
    }

    public long getPositionTest(String resourceId, String registration) {
        JSONObject result = getResultJsonObjTest(resourceId, registration);
        long returnValue = 0;
        try {
            String stringToPare = result.getString(PositionState.POSITION);
            // Same parsing as the callback, but it returns the value instead of notifying a
            // listener, and it catches only JSONException.
            if (stringToPare != null && stringToPare.length() > 0) {
                if (stringToPare.contains(".")) {
                    //if is double
                    double decimal = Double.valueOf((result.getString(PositionState.POSITION))) * 1000;
                    returnValue = (long) decimal;
                } else {
                    returnValue = Long.valueOf(result.getString(PositionState.POSITION)).intValue();
                }
            }
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "value saved not as int : " + e.toString());
            returnValue = 0;
        }
        return returnValue;
    }

    public void getPosition(String resourceId, String registration, ResultPositionListener resultPositionListener) {
        this.resultPositionListener = resultPositionListener;
        getResultJsonObj(resourceId, registration);
    }

}
