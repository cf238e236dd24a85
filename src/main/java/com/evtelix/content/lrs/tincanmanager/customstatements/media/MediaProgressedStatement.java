/*
 * Records playback progress for audio or video. The parent builds the statement, and this class
 * supplies the progressed verb, the media activity type and two result extensions: the integer
 * position and the location string.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class MediaProgressedStatement extends MediaStatement {
    private final int completedPosition;
    private final PlaybackConstants.TYPE type;
    /**
     * Location text passed in by the caller; it is put under LOCATION_IRI exactly as given,
     * without any check.
     */
    private final String location;

    public MediaProgressedStatement(Agent actor, String resourceId, String titleId,String courseId,String sessionId,
                                    int completedPosition, PlaybackConstants.TYPE type, String location, String parentId) {
        super(actor, resourceId, titleId,courseId,sessionId, type, parentId);
        this.completedPosition = completedPosition;
        this.type = type;
        this.location = location;
    }

    @Override
    protected String getActivityType() {
        return "http://xapi.nornetor.com/activities/" + getMediaFormat(type);
    }

    public static String getMediaFormat(PlaybackConstants.TYPE type) {
        return type.toString().toLowerCase();
    }

    @Override
    public String getVerbId() {
        // Fixed verb, so every instance of this class reports progressed whatever its type.
        return "http://adlnet.gov/expapi/verbs/progressed";
    }

    @Override
    protected Extensions creteResultExtensions() {
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            extensions.put(POSITION_IRI, completedPosition);
            // If adding the position throws, location is never added; the exception is logged and
            // the partly filled or null extensions are returned.
            extensions.put(LOCATION_IRI, location);
        } catch (URISyntaxException e) {
            Logger.e(MediaProgressedStatement.class.getName(), e.toString());
        }
        return extensions;
    }


    @Override
    public void log() {
        // Only position, title and the proxy flag are logged; location and type are left out.
        Logger.d(MediaProgressedStatement.class.getName(),
                "completed at " + completedPosition + " title:" + titleId + " \n" +
                        "   proxyImmediately:" + isImmediatelyProxied());
    }
}
