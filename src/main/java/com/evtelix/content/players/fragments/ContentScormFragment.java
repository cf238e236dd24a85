/*
 * Plays SCORM packages in the HTML player and gives the player a way to load and save SCORM
 * runtime data through the hosting activity. onAttach keeps the activity as the data store. The
 * player calls back into getScormObject and saveScormObject, and those two calls are forwarded to
 * the activity. It also supplies the SCORM exit statement and the "scorm" xAPI type.
 */
package com.evtelix.content.players.fragments;

import android.app.Activity;

import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.scorm.ScormExitedStatement;
import com.evtelix.content.players.htmlplayer.HtmlContentPlayer;
import com.evtelix.content.players.htmlplayer.listeners.AppScormDataTransferInterface;
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack;

public class ContentScormFragment extends ContentFragment implements ScormDataTransferCallBack {

    /**
     * Set in onAttach. Until then it is null, and the SCORM data calls return null or do nothing.
     */
    private AppScormDataTransferInterface transferInterface;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // AppScormDataTransferInterface.
        transferInterface = (AppScormDataTransferInterface) activity;
    }


    @Override
    protected void initHtmlContentPlayer() {
        // This fragment is passed in three of the argument slots, so the player's callbacks,
        // including the SCORM data transfer ones, come back to this class.
        htmlContentPlayer = new HtmlContentPlayer(
                getActivity(),
                this,
                this,
                getPlayerContentType(),
                iTinCanManager.getAuthToken(),
                iTinCanManager.getStudent(),
                this,
                topBarHeight,
                showScormTopBar,
                contentHelperInterface.getWebViewErrorMsg(),
                showLoading,
                isScormLink
        );
    }

    @Override
    protected CustomStatement getExitedStatement() {
        return new ScormExitedStatement(contentHelperInterface.getTinCanManagerModel().getProfile(), titleID, titleName, resourceId, contentSessionId, extraInfo);
    }

    @Override
    public String getScormObject() {
        // Returns null when the fragment is not attached, so the player gets no stored SCORM
        // state.
        return transferInterface != null ? transferInterface.getScormJsonString() : null;
    }

    @Override
    public void saveScormObject(String jsonString) {
        // The saved JSON is tagged with the current content session id. When the fragment is not
        // attached, the data is dropped without any sign.
        if (transferInterface != null) transferInterface.saveScormJsonString(jsonString, contentSessionId);
    }

    @Override
    public int getPlayerContentType() {
        return 1;
    }

    @Override
    protected String getXApiType() {
        return "scorm";
    }
}
