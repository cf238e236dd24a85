/*
 * Generic playback event statement for play, pause, seek and resume actions on audio or video.
 * Implementing PlaybackConstants lets it use TYPE, ACTION and PATH unqualified. The verb comes
 * from the action and the activity type from the media type. The result carries position and
 * location, and also the reason for a pause that has one.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class PlayBackStatement extends MediaStatement implements PlaybackConstants {
    /**
     * Ends in /mediaPlayback/reason.
     */
    public static final String REASON_IRI = MEDIA_PLAYBACK_IRI + PATH.REASON_PATH;
    /**
     * Stored as a long, unlike the int positions of the completed, exited and progressed
     * statements.
     */
    private final long position;
    private final String location;
    private final ACTION action;
    private final TYPE type;
    private final String reason;

    public PlayBackStatement(Agent actor, TYPE type, ACTION action, String resourceId,
                             String titleId,String courseId, long position, String location, String reason,String sessionId, String parentId) {
        super(actor, resourceId, titleId,courseId,sessionId, type, parentId);
        this.position = position;
        this.location = location;
        this.action = action;
        this.type = type;
        this.reason = reason;
    }

    @Override
    public String getVerbId() {
        // The lowercased action name is appended to the verb base, so RESUME gives a verb ending
        // in /verbs/resume.
        return getVerbIdByAction(action);
    }

    @Override
    protected String getActivityType() {
        // Same result as the parent's version, since both lowercase the media type after
        // /activities/.
        return getActivityTypeByMediaFormat(type);
    }

    public static String getActivityTypeByMediaFormat(TYPE type) {
        return "http://xapi.nornetor.com/activities/" + getMediaFormat(type);
    }

    public static String getMediaFormat(TYPE type) {
        return type.toString().toLowerCase();
    }

    @Override
    protected Extensions creteResultExtensions() {
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            extensions.put(POSITION_IRI, position);
            extensions.put(LOCATION_IRI, location);
            // The reason is added only for PAUSE with a non-empty reason. TextUtils.isEmpty treats
            // null and "" alike, so PAUSE with user_action adds it, while PLAY with error or PAUSE
            // with null does not.
            if (action.equals(PlaybackConstants.ACTION.PAUSE) && !TextUtils.isEmpty(reason))
                extensions.put(REASON_IRI, reason);
        } catch (URISyntaxException e) {
            Logger.e(PlayBackStatement.class.getName(), e.toString());
        }
        return extensions;
    }


    @Override
    public void log() {
        // Lists every field for the debug log, including reason even when it was not put into the
        // result.
        String stringBuilder = "position" + " : " + position + "\n" +
                "location"
                + " : " + location + "\n" +
                "action"
                + " : " + action + "\n" +
                "type"
                + " : " + type + "\n" +
                "reason"
                + " : " + reason;
        Logger.d(PlayBackStatement.class.getName(), stringBuilder + "\n" + "title" + ": "
                + titleId + "\n" + "proxyImmediately" + " :" + isImmediatelyProxied());
    }
}
