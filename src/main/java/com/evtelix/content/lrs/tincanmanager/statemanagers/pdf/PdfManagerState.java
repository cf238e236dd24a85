/*
 * Saves and reads a PDF page position through the state manager base, either blocking or through a
 * callback. savePositionState wraps the page number in a PdfPositionState and hands it to
 * saveCustomState. The callback form of getPosition stores the listener and then asks for the JSON
 * state. getResultJsonObjCallBack then turns that JSON into an int for the stored listener. Both
 * read paths fall back to 0 when the position key is missing.
 */
package com.evtelix.content.lrs.tincanmanager.statemanagers.pdf;

import com.evtelix.content.lrs.tincanmanager.ResultPositionListener;
import com.evtelix.content.lrs.tincanmanager.StateManager;
import com.evtelix.content.lrs.tincanmanager.statemanagers.pdf.states.PdfPositionState;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Agent;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfManagerState extends StateManager
{
    private static final String POSITION = "position";

    /**
     * Set by each callback request and read in getResultJsonObjCallBack. A second request made
     * before the first is answered replaces it.
     */
    private ResultPositionListener resultPositionListener;

    public PdfManagerState(TinCanManagerModel tinCanManagerModel, Agent agent)
    {
        super(tinCanManagerModel, agent);
    }

    public void savePositionState(String registration, int newPosition, String contentId)
    {
        PdfPositionState state = new PdfPositionState(registration, newPosition , contentId);
        saveCustomState(state);
    }

    public void getPosition(String contentId, String registration, ResultPositionListener resultPositionListener)
    {
        this.resultPositionListener = resultPositionListener;
        getResultJsonObj(contentId, registration);
    }

    /**
     * Synchronous variant: it needs no listener and returns the int directly.
     */
    public int getPosition(String contentId, String registration)
    {
        int position = 0;

        JSONObject jsonObject = getResultJsonObjTest(contentId, registration);

        try
        {
            position = getPositionFromJsonObj(jsonObject);
        }
        catch (JSONException e)
        {
            // no stored position, start from 0
        }
        return position;
    }

    public int getPositionFromJsonObj(JSONObject jsonObject) throws JSONException
    {
        // The position is held as a JSON string, so "12" becomes 12. A missing key raises
        // JSONException. Non-numeric text raises NumberFormatException, which neither caller here
        // catches.
        return Integer.parseInt(jsonObject.getString(POSITION));
    }

    @Override
    public void init()
    {
        LOG_TAG = "PdfManagerState";
    }

    @Override
    protected void getResultJsonObjCallBack(JSONObject jsonObject)
    {
        int position = 0;
        try
        {
            position = getPositionFromJsonObj(jsonObject);
        }
        catch (JSONException e)
        {
            // no stored position, report 0
        }
        resultPositionListener.receivedPositionValue(position);
    }
}
