/*
 * Builds an EPUB completion statement: the constructor gives the parent the epub kind and the
 * completed verb, and the override adds the completed reading position to the result extensions
 * under a page IRI.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.epub;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class EPUBCompletedStatement extends SpecialisedCustomStatement {
    private final double completedPosition;

    public EPUBCompletedStatement(Agent actor, String resourceId, String titleId, String courseId,
                                  String sessionId, double completedPosition, String parentId) {
        super(actor, resourceId, titleId, courseId, sessionId, "epub",
                "http://adlnet.gov/expapi/verbs/completed", parentId);
        this.completedPosition = completedPosition;
    }

    @Override
    protected void putCustomResultsExtension(Extensions extensions) throws URISyntaxException {
        // The word type in the template is replaced with the inherited contentType, so a
        // contentType of epub gives a result key ending in /result/epub/page.
        String iri = "http://xapi.nornetor.com/result/type/page".replace("type", contentType);

        extensions.put(iri, completedPosition);
    }
}
