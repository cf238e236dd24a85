/*
 * Reports that the user exited audio or video playback, recording the integer position at exit.
 * MediaStatement builds the statement and calls back into getVerbId, getActivityType and
 * creteResultExtensions, which this class fills with the exited verb, the media activity type and
 * that position.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class MediaExitedStatement extends MediaStatement {
    /**
     * Integer playback position at the moment of exit, stored under POSITION_IRI.
     */
    private final int exitedPosition;
    private final PlaybackConstants.TYPE type;

    public MediaExitedStatement(Agent actor, String resourceId, String titleId,String courseId,String sessionId,
                                int exitedPosition, PlaybackConstants.TYPE type, String parentId) {
        super(actor, resourceId, titleId,courseId,sessionId, type, parentId);
        this.exitedPosition = exitedPosition;
        this.type = type;
    }

    @Override
    protected String getActivityType() {
        // With type AUDIO the activity type ends in /activities/audio.
        return "http://xapi.nornetor.com/activities/" + getMediaFormat(type);
    }

    public static String getMediaFormat(PlaybackConstants.TYPE type) {
        return type.toString().toLowerCase();
    }

    @Override
    public String getVerbId() {
        return "http://adlnet.gov/expapi/verbs/exited";
    }

    @Override
    protected Extensions creteResultExtensions() {
        // Stays null, and is returned that way, if the parent call throws URISyntaxException,
        // because the exception is logged and not rethrown.
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            extensions.put(POSITION_IRI, exitedPosition);
        } catch (URISyntaxException e) {
            Logger.e(MediaExitedStatement.class.getName(), e.toString());
        }
        return extensions;
    }


    @Override
    public void log() {
        Logger.d(MediaExitedStatement.class.getName(),
                "completed at " + exitedPosition + " title:" + titleId.toString() + " \n" +
                        "   proxyImmediately:" + isImmediatelyProxied());
    }
}
