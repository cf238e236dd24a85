/*
 * Reports that audio or video playback completed. MediaStatement drives statement building and
 * calls back into this class for the completed verb, an activity type built from the lowercased
 * media type, and a result extension holding the integer position at completion. log writes the
 * position, title and immediate-proxy flag at debug level.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class MediaCompletedStatement extends MediaStatement {
    private final int completedPosition;
    /**
     * Hides the parent's protected type field and holds the same value that is passed to the
     * parent constructor.
     */
    private final PlaybackConstants.TYPE type;

    public MediaCompletedStatement(Agent actor, String resourceId, String titleId, String courseId,
                                   String sessionId, int completedPosition, PlaybackConstants.TYPE type, String parentId) {
        super(actor, resourceId, titleId, courseId, sessionId, type, parentId);
        this.completedPosition = completedPosition;
        this.type = type;
    }

    @Override
    protected String getActivityType() {
        return "http://xapi.nornetor.com/activities/" + getMediaFormat(type);
    }

    /**
     * Static, so it hides the parent's method rather than overriding it; VIDEO gives video.
     */
    public static String getMediaFormat(PlaybackConstants.TYPE type) {
        return type.toString().toLowerCase();
    }

    @Override
    public String getVerbId() {
        return "http://adlnet.gov/expapi/verbs/completed";
    }

    @Override
    protected Extensions creteResultExtensions() {
        // Starts from the parent's extensions and adds the position. On URISyntaxException the
        // error is only logged, and whatever was built is returned, which is null if the parent
        // call itself failed.
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            extensions.put(POSITION_IRI, completedPosition);
        } catch (URISyntaxException e) {
            Logger.e(MediaCompletedStatement.class.getName(), e.toString());
        }
        return extensions;
    }


    @Override
    public void log() {
        Logger.d(MediaCompletedStatement.class.getName(),
                "completed at " + completedPosition + " title:" + titleId.toString() + " \n" +
                        "   proxyImmediately:" + isImmediatelyProxied());
    }
}
