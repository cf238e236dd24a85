/*
 * Describes a SCORM exited statement. The parent builds it from the "scorm" content type and the
 * xAPI exited verb, while this class substitutes the lesson activity type.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.scorm;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;

public class ScormExitedStatement extends SpecialisedCustomStatement {

    public ScormExitedStatement(Agent actor, String activityTitle,
            String registration, String activityObjectId, String languageId,
            String titleId) {
        super(actor, activityTitle, registration, activityObjectId,
                languageId, "scorm", "http://adlnet.gov/expapi/verbs/exited", titleId);
    }

    @Override
    protected String getActivityType() {
        return "http://adlnet.gov/expapi/activities/lesson/";
    }

}
