/*
 * Completion statement for an image resource: it only forwards its arguments to the parent, with
 * imageType as the content kind and the completed verb, and adds no result extensions of its own.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements.image;

import com.evtelix.content.lrs.tincanmanager.customstatements.SpecialisedCustomStatement;
import com.rusticisoftware.tincan.Agent;

public class ImageCompletedStatement extends SpecialisedCustomStatement {
    public ImageCompletedStatement(Agent actor, String resourceId, String titleId, String courseId,
                                   String sessionId, String parentId, String imageType) {
        // The argument order differs here: parentId comes before imageType in this constructor,
        // while the parent takes the kind before the verb and parentId last.
        super(actor, resourceId, titleId, courseId, sessionId, imageType,
                "http://adlnet.gov/expapi/verbs/completed", parentId);
    }
}
