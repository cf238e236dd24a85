package com.evtelix.content.lrs.tincanmanager.customstatements;

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.rusticisoftware.tincan.Agent;

/**
 * Built exactly like a launch statement; only the verb differs.
 */
public class ClickStatement extends LaunchStatement {

    public final static String EVTELIX_CLICKED_VERBID = TinCanManagerConstants.XAPI_INTUITION_VERB_ID_BASE + "clicked";

    /**
     * Create a new statement
     *
     * @param actor            user identity
     * @param titleId          id of the title in lms
     * @param resourceId       id of the content in cms backend
     * @param contentSessionId current session id
     */
    public ClickStatement(Agent actor, String titleId, String title, String resourceId,String contentSessionId) {
        // With this constructor the type and provider are null, so the activity type falls back to
        // "content" and no LMS extras are added.
        super(actor, titleId, title, resourceId,contentSessionId);
    }

    public ClickStatement(Agent actor, String titleId, String title, String resourceId, String contentSessionId, String type, String provider) {
        super(actor, titleId, title, resourceId, contentSessionId ,type, provider);
    }

    @Override
    protected String getVerb() {
        return EVTELIX_CLICKED_VERBID;
    }
}
