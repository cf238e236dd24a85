/*
 * Mirrors the EPUB completion statement but uses the exited verb: the parent receives the epub
 * kind and verb, and the override stores the position where reading stopped.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.epub;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Extensions;

import java.net.URISyntaxException;

public class EPUBExitedStatement extends SpecialisedCustomStatement {
    private final double exitedPosition;

    public EPUBExitedStatement(Agent actor, String resourceId, String titleId, String courseId,
                               String sessionId, double exitedPosition, String parentId) {
        super(actor, resourceId, titleId, courseId, sessionId, "epub",
                "http://adlnet.gov/expapi/verbs/exited", parentId);
        this.exitedPosition = exitedPosition;
    }

    @Override
    protected void putCustomResultsExtension(Extensions extensions) throws URISyntaxException {
        String iri = "http://xapi.nornetor.com/result/type/page".replace("type", contentType);

        // The double goes under the page IRI built above, which is the same key the completion
        // statement uses when contentType is equal.
        extensions.put(iri, exitedPosition);
    }
}
