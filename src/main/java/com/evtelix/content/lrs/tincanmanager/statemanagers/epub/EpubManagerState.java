/*
 * Saves and fetches an EPUB reading position kept as an xAPI state document. A save wraps the
 * percentage in an EpubPositionState and passes it to the parent's saveCustomState. A fetch stores
 * the caller's listener and asks the parent for the stored JSON; the parent's callback then parses
 * the position and hands it to that listener. getPositionTest applies the same parse to a directly
 * returned object.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.epub;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ResultPositionListener;
import com.evtelix.content.lrs.tincanmanager.StateManager;
import com.evtelix.content.lrs.tincanmanager.statemanagers.epub.states.EpubPositionState;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Agent;

import org.json.JSONException;
import org.json.JSONObject;

public class EpubManagerState extends StateManager {

    /**
     * Shared between getPosition and the callback; it holds only the latest listener, so it must
     * be set before the callback runs.
     */
    private ResultPositionListener resultPositionListener;

    public EpubManagerState(TinCanManagerModel tinCanModel, Agent agent) {
        super(tinCanModel, agent);
    }

    public void savePositionState(String resourceId, double
            positionPercentage, String registration) {
       saveCustomState(new EpubPositionState(resourceId, positionPercentage, registration));
    }

    public void getPosition(String resourceId, String registration, ResultPositionListener resultPositionListener) {
        this.resultPositionListener = resultPositionListener;
        // the listener is notified from getResultJsonObjCallBack
        getResultJsonObj(resourceId, registration);
    }

    public double getPositionFromJsonObj(JSONObject jsonObject) throws JSONException {
        JSONObject result = jsonObject;
        // The value is saved as a string such as "42.5" and parsed back to 42.5; a missing key
        // throws JSONException.
        String positionString = result.getString(EpubPositionState.POSITION);
        return Double.parseDouble(positionString);
    }

    @Override
    public void init() {
        LOG_TAG = "EpubManagerState";
    }

    @Override
    protected void getResultJsonObjCallBack(JSONObject result) {
        double position;
        try {
            position = getPositionFromJsonObj(result);
        } catch (JSONException ex) {
            // An unreadable state reports position 0.0 rather than skipping the listener.
            position = 0.0;
            Logger.e("EPUB MANAGER STATE", ex.getMessage());
        }
        resultPositionListener.receivedPositionValue(position);
    }
    //------------------ TEST METHODS-------------------

    public Double getPositionTest(String resourceId, String registration) {
        JSONObject result = getResultJsonObjTest(resourceId, registration);
        double position;
        try {
            position = getPositionFromJsonObj(result);
        } catch (JSONException ex) {
            position = 0.0;
            Logger.e("EPUB MANAGER STATE", ex.getMessage());
        }
        return position;
    }

}
