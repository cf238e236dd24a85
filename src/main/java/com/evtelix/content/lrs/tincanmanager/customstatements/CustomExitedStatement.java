package com.evtelix.content.lrs.tincanmanager.customstatements;

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.rusticisoftware.tincan.Agent;

/**
 * This class tracks an exited event.
 */
public class CustomExitedStatement extends SpecialisedCustomStatement {

    /**
     * Create a custom exited statement
     *
     * @param actor            user identity
     * @param titleId          id of the title in lms
     * @param resourceId       id of the content in cms backend
     * @param contentSessionId current session id
     */
    public CustomExitedStatement(Agent actor, String titleId, String title, String resourceId, String contentSessionId, String provider, String contentType) {
        // The activity type becomes the type base plus contentType, e.g. "video" gives
        // ".../activities/video". The verb is the ADL "exited" verb.
        super(actor, titleId, title, resourceId, contentSessionId, contentType, TinCanManagerConstants.ADLNET.EXITED_VERB_ID, provider);
    }

    /**
     * Called from the superclass constructor before this class's fields are set, so it must not
     * read instance state.
     */
    @Override
    protected String getActivityType() {
        return TinCanManagerConstants.XAPI_INTUITION_ACTIVITY_TYPEID_BASE;
    }

}
