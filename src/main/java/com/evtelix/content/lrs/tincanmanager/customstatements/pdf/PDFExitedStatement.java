/*
 * Describes a PDF exited statement, built by the parent from the "pdf" content type and the xAPI
 * exited verb. The page the learner left on is added to the result extensions.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.pdf;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class PDFExitedStatement extends SpecialisedCustomStatement {

    private final int exitedPosition;

    public PDFExitedStatement(Agent actor, String uuidActivity,
                              String registration, String activityId,
                              String contentLanguageId, int exitedPosition, String titleId) {
        super(actor, uuidActivity, registration,
                activityId, contentLanguageId, "pdf", "http://adlnet.gov/expapi/verbs/exited", titleId);
        this.exitedPosition = exitedPosition;
    }

    @Override
    protected void putCustomResultsExtension(Extensions resultExtension)
            throws URISyntaxException {
        // Uses the same key template as the completed statement: with contentType "pdf" the key
        // becomes ".../result/pdf/page", so both statements report the page under one key.
        resultExtension.put("http://xapi.learning.example/result/type/page".replace("type", contentType), exitedPosition);
    }
}
