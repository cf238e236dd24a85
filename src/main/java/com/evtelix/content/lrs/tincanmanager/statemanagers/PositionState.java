/*
 * Stores a position string as an xAPI state with ID "position" and body {"position": value}; for
 * example, "12" becomes {"position":"12"}.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers;

import com.evtelix.content.lrs.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionState extends CustomState {

    protected final String position;
    public static final String POSITION = "position";

    public PositionState(String resourceId, String position, String registration) {
        super(resourceId, registration);
        this.position = position;
        // Called only after position is assigned, because createResultObj reads it, and the parent
        // constructor runs too early for that.
        setResultJsonObj();
    }

    @Override
    protected void setLogTag() {
        LOG_TAG = "PdfPositionState";
    }

    @Override
    protected JSONObject createResultObj() {
        return createPositionJsonObj(position);
    }

    @Override
    protected void setStateId() {
        stateID = POSITION;
    }

    private JSONObject createPositionJsonObj(String pageNumber) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(POSITION, pageNumber);
        } catch (JSONException e) {
            // On failure the object is returned without the entry.
            Logger.e(LOG_TAG, "position error json result creation ");
        }
        return jsonObj;
    }

}
