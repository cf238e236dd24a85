/*
 * Shared base for media xAPI statements. createStatement asks createStatementOptions for an
 * options map built from the activity title id, the subclass verb id and the activity type.
 * createMediaStatement then turns that map into a Statement with actor, activity, definition and
 * verb, plus a Result whose extensions come from the subclass override of creteResultExtensions.
 * Subclasses must supply getVerbId and may replace getActivityType and creteResultExtensions.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.media;

import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.ActivityDefinition;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Result;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.Verb;

import java.util.Map;

public abstract class MediaStatement extends CustomStatement {
    protected static final String MEDIA_PLAYBACK_IRI = "http://xapi.nornetor.com/result/mediaPlayback/";
    /**
     * Extension keys are the playback base plus a path fragment, so POSITION_IRI ends in
     * /mediaPlayback/position and LOCATION_IRI ends in /mediaPlayback/location.
     */
    public static final String POSITION_IRI = MEDIA_PLAYBACK_IRI + PlaybackConstants.PATH.POSITION_PATH;
    public static final String LOCATION_IRI = MEDIA_PLAYBACK_IRI + PlaybackConstants.PATH.LOCATION_PATH;
    protected final PlaybackConstants.TYPE type;

    public MediaStatement(Agent actor, String resourceId, String titleId,String courseId,String sessionId, PlaybackConstants.TYPE type, String parentId) {
        super(actor, resourceId, titleId,courseId,sessionId, parentId);
        this.type = type;
    }

    @Override
    public Statement createStatement() {
        return createMediaStatement(createStatementOptions(resourceId));
    }

    @Override
    public Map<String, Object> createStatementOptions(String resourceId, Object... params) {
        // The resourceId used here is the method argument, which createStatement fills from the
        // inherited field.
        return initStatementOptions(getActivityTitleId(resourceId),
                getVerbId(), getActivityType());
    }

    protected String getActivityType() {
        return "http://xapi.nornetor.com/activities/" + getMediaFormat(type);
    }

    public abstract String getVerbId();

    public static String getMediaFormat(PlaybackConstants.TYPE type) {
        return type.toString().toLowerCase();
    }

    public static String getVerbIdByAction(PlaybackConstants.ACTION action) {
        // The action name is lowercased and appended, so SEEKTO gives a verb IRI ending in
        // /verbs/seekto and PAUSE gives one ending in /verbs/pause.
        return "http://xapi.nornetor.com/verbs/" + action.toString().toLowerCase();
    }

    private Statement createMediaStatement(Map<String, Object>
                                                   statementOptions) {
        // A null options map produces a null statement rather than an exception, so callers of
        // createStatement must allow for null.
        if (statementOptions == null) {
            return null;
        }
        Agent actor = getActor();
        ActivityDefinition actDefinition = getActivityDefinition(statementOptions);
        Activity activity = getActivity(statementOptions);
        activity.setDefinition(actDefinition);
        Result result = new Result();
        // Dynamic dispatch picks the subclass override here, which is how position, location or
        // seek values reach the result.
        result.setExtensions(creteResultExtensions());
        // The verb is read back from the options map under the key verb and cast, so the options
        // map must hold a Verb under that key.
        Verb verb = (Verb) statementOptions
                .get("verb");
        Statement statement = new Statement(actor, verb, activity);
        // The Result is not set on the statement in this method; it is handed to
        // finalizeCustomStatement together with the statement.
        finalizeCustomStatement(statement, result);
        return statement;
    }
}
