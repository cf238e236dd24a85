/*
 * Describes a PDF completed statement. It passes the "pdf" content type and the xAPI completed
 * verb to the parent, which builds the statement, and adds the page the learner finished on to the
 * result extensions.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.pdf;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class PDFCompletedStatement extends SpecialisedCustomStatement {

    private final int completedPosition;
    public PDFCompletedStatement(Agent actor, String uuidActivity,
            String registration, String activityId,
                                 String contentLanguageId, final int completedPosition, String titleId) {
        super(actor, uuidActivity, registration,
                activityId, contentLanguageId, "pdf", "http://adlnet.gov/expapi/verbs/completed", titleId);
        this.completedPosition = completedPosition;
    }

    @Override
    protected void putCustomResultsExtension(Extensions resultExtension)
            throws URISyntaxException {
        // The word "type" in the key template is replaced by contentType, so a "pdf" value gives
        // the key ".../result/pdf/page".
        resultExtension.put("http://xapi.learning.example/result/type/page".replace("type", contentType), completedPosition);
    }
}
