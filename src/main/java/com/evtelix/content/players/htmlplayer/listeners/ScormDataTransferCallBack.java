package com.evtelix.content.players.htmlplayer.listeners;

/**
 * Persists and supplies SCORM runtime data as JSON for TYPE_SCORM playback.
 */
public interface ScormDataTransferCallBack {
    // Save current json object of SCORM data.
    void saveScormObject(String json);

    // Return json object of SCORM data to get initial values for SCORM player.
    String getScormObject();
}
