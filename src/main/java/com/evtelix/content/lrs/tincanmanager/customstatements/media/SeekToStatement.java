/*
 * Records a seek in audio or video playback as a statement with the seekto verb. It keeps the
 * parent's activity type, and its result extensions carry both the start and the target positions
 * as longs under two seek IRIs.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class SeekToStatement extends MediaStatement {
    private static final String SEEK_TO_PATH = "position/seek/to";
    /**
     * The keys end in /mediaPlayback/position/seek/to and /mediaPlayback/position/seek/start,
     * nested below the plain position path.
     */
    public static final String POSITION_SEEK_TO_IRI = MEDIA_PLAYBACK_IRI + SEEK_TO_PATH;
    private static final String SEEK_START_PATH = "position/seek/start";
    public static final String POSITION_SEEK_START_IRI = MEDIA_PLAYBACK_IRI + SEEK_START_PATH;
    private final long start;
    private final long to;

    public SeekToStatement(Agent actor, PlaybackConstants.TYPE type, String resourceId,
                           String titleId,String courseId,long start, long to,String sessionId, String parentId) {
        super(actor, resourceId, titleId, courseId,sessionId,type, parentId);
        this.start = start;
        this.to = to;
    }

    @Override
    public String getVerbId() {
        // Fixed to ACTION.SEEKTO, so the verb IRI always ends in /verbs/seekto.
        return getVerbIdByAction(PlaybackConstants.ACTION.SEEKTO);
    }

    @Override
    protected Extensions creteResultExtensions() {
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            extensions.put(POSITION_SEEK_TO_IRI, to);
            // The target is put before the start; if the first put throws, neither value is added
            // and the error is only logged.
            extensions.put(POSITION_SEEK_START_IRI, start);
        } catch (URISyntaxException e) {
            Logger.e(SeekToStatement.class.getName(), e.toString());
        }
        return extensions;
    }

    @Override
    public void log() {
        // Uses the parent's protected type field, since this class keeps no copy of its own.
        String stringBuilder = "start" + " : " + start + "to" + " : " + to
                + "type" + " : " + type;
        Logger.d(SeekToStatement.class.getName(), "seek Event" + " :" + stringBuilder +
                "\n" + "title" + ": " + titleId + "\n" + "proxyImmediately" + " :" + isImmediatelyProxied
                ());
    }
}
