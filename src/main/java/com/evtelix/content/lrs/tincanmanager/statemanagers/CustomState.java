/*
 * Base for an xAPI state document tied to one activity and registration, holding a JSON body that
 * subclasses build and that is read out as bytes.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers;

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;

import org.json.JSONObject;

public abstract class CustomState {

    String LOG_TAG;
    public final String activityIdXapi;
    public final String registration;
    public String stateID;
    private JSONObject resultJsonObj;

    CustomState(String resourceId, String registration){
        activityIdXapi = TinCanManagerConstants.getActivityIdXapi(resourceId);
        this.registration = registration;
        // These abstract hooks run before any subclass constructor body, so overrides must not
        // read subclass fields.
        setStateId();
        setLogTag();
    }

    protected abstract void setStateId();

    protected abstract void setLogTag();

    protected abstract JSONObject createResultObj();

    void setResultJsonObj() {
        this.resultJsonObj = createResultObj();
    }

    /**
     * Requires setResultJsonObj to have run first; the JSON text is encoded with the platform
     * default charset.
     */
    public byte[] getResultObjBytes() {
        return resultJsonObj.toString().getBytes();
    }
}
