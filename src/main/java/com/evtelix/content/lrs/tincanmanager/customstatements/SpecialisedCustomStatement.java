package com.evtelix.content.lrs.tincanmanager.customstatements;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.ActivityDefinition;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;
import com.rusticisoftware.tincan.Result;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.Verb;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * Builds a statement with a fixed verb passed in by the subclass. It also attaches a result whose
 * extensions subclasses fill through putCustomResultsExtension.
 */
public abstract class SpecialisedCustomStatement extends CustomStatement {

    public final static String BROWSE_PAGE_PAGE = TinCanManagerConstants.EVTELIX_RESULT_IRI + "type/page";
    public static final String TYPE = "type";
    /**
     * Ends in "/" so a type name can be appended, e.g. "page" gives the same value as
     * BROWSE_PAGE_PAGE.
     */
    public static final String TYPE_IRI = TinCanManagerConstants.EVTELIX_RESULT_IRI + TYPE + "/";
    public static String ACT_TYPE_CONTENT;

    protected String contentType;

    private String ADLNET_VERB_ID;

    /**
     * Create a custom statement
     *  @param actor            user identity
     * @param titleId          id of the title in lms
     * @param title            title name
     * @param resourceId       id of the content in cms backend
     * @param contentSessionId current session id
     * @param contentType      content type
     *
     * @param adlnetVerbId adltnet verb id in the statement
     * @param provider LMS additional info
     */
    public SpecialisedCustomStatement(Agent actor, String titleId, String title, String resourceId, String contentSessionId,
                                      String contentType, String adlnetVerbId, String provider) {
        super(actor, titleId, title, resourceId, contentSessionId, provider);
        this.ADLNET_VERB_ID = adlnetVerbId;
        this.contentType = contentType;
        // getActivityType is overridable and runs here, inside the constructor, before any
        // subclass fields are initialised.
        ACT_TYPE_CONTENT = getActivityType() + contentType;
    }

    protected String getActivityType(){
        return TinCanManagerConstants.XAPI_INTUITION_ACTIVITY_TYPEID_BASE;
    }

    @Override
    public Statement createStatement() {
        // As with launch statements, the resourceId becomes the activity id.
        Map<String, Object> statementOptions = createStatementOptions(this.resourceId);
        return createBookCustomStatementWithOption(statementOptions);
    }

    @Override
    public Map<String, Object> createStatementOptions(String titleId, Object... optionalObjects) {
        return initStatementOptions(getActivityTitleId(titleId), ADLNET_VERB_ID, getActivityType() + contentType);
    }

    @Override
    public void log() {
        Logger.d(SpecialisedCustomStatement.class.getName(), titleId + "proxyImmediately :" + isImmediatelyProxied());
    }

    private Statement createBookCustomStatementWithOption(Map<String, Object> statementOptions) {

        // Null when the verb id failed to parse in initStatementOptions.
        if (statementOptions == null) {
            return null;
        }

        // get the statement actor
        Agent actor = getActor();

        // create activity definition
        ActivityDefinition activityDefinition = getActivityDefinition(statementOptions);

        // create activity object
        Activity activity = getActivity(statementOptions);

        // set the activity definition required for the title type
        activity.setDefinition(activityDefinition);
        Verb videoVerb = (Verb) statementOptions.get(TinCanManagerConstants.StatementOptions.KEY_VERB);

        // create statement with actor, verb and object.
        Statement theStatement = new Statement(actor, videoVerb, activity);

        // Create a Result object with the required properties.
        Result result = new Result();
        Extensions resultExtensions = creteResultExtensions();

        // add custom result extensions
        try {
            // A failing key is logged, and the statement is still built with whatever extensions
            // were added before the failure.
            putCustomResultsExtension(resultExtensions);
        } catch (URISyntaxException e) {
            Logger.e(LaunchStatement.class.getName(), "completed statement statement, cannot convert key to URI", e);
        }

        // The result is never null, so finalizeCustomStatement always attaches it, even with empty
        // extensions.
        result.setExtensions(resultExtensions);

        finalizeCustomStatement(theStatement, result);
        return theStatement;
    }

    // no custom result extensions by default
    protected void putCustomResultsExtension(Extensions resultExtensions) throws URISyntaxException {
    }
}
