/*
 * Rebuilds a StateDocument from a stored local state row, copying the id, activity, agent,
 * registration, content type, content, ETag and creation time.
 */
package com.evtelix.content.tincan;

import com.evtelix.content.lrs.Logger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.documents.StateDocument;

import java.net.URI;
import java.util.UUID;

import org.joda.time.DateTime;

public class TCOfflineUtils {
    private static final String LOG_TAG = "TCOfflineUtils";

    /**
     * The state document a stored row holds, or null for no row. The "dummy" registration of a
     * row saved without one gives no registration.
     */
    public static StateDocument getStateDocumentFromLocalStateItem(TCOfflineStructures.LocalStateItem item) {
        if (item == null) {
            return null;
        }
        StateDocument document = new StateDocument();
        document.setId(item.stateId);
        Activity activity = new Activity();
        // activityId must parse as a URI, because URI.create throws otherwise.
        activity.setId(URI.create(item.activityId));
        document.setActivity(activity);
        try {
            // Agent JSON that cannot be parsed is logged, and the document is returned without an
            // agent.
            document.setAgent(Agent.fromJson(new ObjectMapper().readTree(item.agentJson)));
        } catch (Exception e) {
            Logger.e(LOG_TAG, "cannot read the agent of a stored state", e);
        }
        // The registration is set only when isRegistrationNotEmpty accepts it, and it must then be
        // a UUID string.
        if (TCOOfflineStateCollection.isRegistrationNotEmpty(item.registration)) {
            document.setRegistration(UUID.fromString(item.registration));
        }
        document.setContentType(item.contentItemType);
        document.setContent(item.stateContents);
        document.setEtag(item.eTag);
        // createDate is read as epoch milliseconds.
        document.setTimestamp(new DateTime(item.createDate));
        return document;
    }
}
