/*
 * Contract to save SCORM JSON under a file name and return a JSON string.
 */
package com.evtelix.content.players.htmlplayer.listeners;

public interface AppScormDataTransferInterface {
    public void saveScormJsonString(String fileName, String json);

    public String getScormJsonString();
}
