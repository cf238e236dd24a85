/*
 * Builds an xAPI statement recording that a learner progressed to a position in a PDF.
 * createStatement first asks createStatementOptions for an options map carrying the progressed
 * verb and the PDF activity type. It then turns that map into a Statement whose result extensions
 * add the page position to the parent's entries. The position is fixed at construction and is read
 * again by log.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.pdf;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.ActivityDefinition;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;
import com.rusticisoftware.tincan.Result;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.Verb;

import java.net.URISyntaxException;
import java.util.Map;

public class PDFBrowseProgressedStatements extends CustomStatement {

    public static final String PDF_IRI = "http://xapi.learning.example/result/pdf/";
    public static final String BROWSE_PAGE_PAGE = PDF_IRI + "page";
    public static final String BROWSE_PAGE_POSITION = "position";
    public static final String ACT_TYPE_BROWSEPAGE = "http://xapi.learning.example/activities/pdf";
    /**
     * Page position passed to the constructor; it is put into the result extensions and written
     * out by log.
     */
    private final int position;

    public PDFBrowseProgressedStatements(Agent actor, String activityId, String registration, String contentLanguageId,
                                         int position, String proxyAttempt, String titleId) {
        super(actor, activityId, registration, contentLanguageId, proxyAttempt, titleId);
        this.position = position;
    }

    @Override
    public Statement createStatement() {
        // The options map holds the activity data that createBrowsePageStatement reads back,
        // including the Verb stored under the "verb" key.
        Map<String, Object> options = createStatementOptions(resourceId);
        return createBrowsePdfStatement(options);
    }

    @Override
    public Map<String, Object> createStatementOptions(String proxyAttempt, Object... parameters) {
        String activityTitleId = getActivityTitleId(proxyAttempt);
        return initStatementOptions(activityTitleId, "http://adlnet.gov/expapi/verbs/progressed", ACT_TYPE_BROWSEPAGE);
    }

    private Statement createBrowsePdfStatement(Map<String, Object> options) {
        return createBrowsePageStatement(options);
    }

    private Statement createBrowsePageStatement(Map<String, Object> options) {
        // A null options map yields no statement, so callers of createStatement may receive null.
        if (options == null) {
            return null;
        }
        Agent actor = getActor();
        ActivityDefinition actDefinition = getActivityDefinition(options);
        Activity object = getActivity(options);
        // The definition is attached to the activity before the activity becomes the statement's
        // object.
        object.setDefinition(actDefinition);

        Result result = new Result();
        Extensions extensions = creteResultExtensions();
        result.setExtensions(extensions);

        Verb progressedVerb = (Verb) options.get("verb");
        Statement statement = new Statement(actor, progressedVerb, object);
        finalizeCustomStatement(statement, result);
        return statement;
    }

    @Override
    protected Extensions creteResultExtensions() {
        Extensions extensions = null;
        try {
            extensions = super.creteResultExtensions();
            // If the parent call throws, extensions stays null and null is returned; if only this
            // put throws, the parent's extensions are returned without the page entry.
            extensions.put(BROWSE_PAGE_PAGE, position);
        } catch (URISyntaxException e) {
            Logger.e(PDFBrowseProgressedStatements.class.getName(), "createBrowsePageStatement, cannot convert key=" + BROWSE_PAGE_PAGE + ";  to URI", e);
        }
        return extensions;
    }

    @Override
    public void log() {
        Logger.d(PDFBrowseProgressedStatements.class.getName(), "POSITION" + position + "title : " + titleId + "proxyImmediately :" + isImmediatelyProxied());
    }


}
