/* Stand-in for TinCanJava's State (see JSONBase): the keys of an xAPI state document. */
package com.rusticisoftware.tincan;

import org.joda.time.DateTime;

import java.net.URI;
import java.util.UUID;

public class State {
    private String id;
    private URI activityId;
    private UUID registration;
    private DateTime updated;
    private Agent agent;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public URI getActivityId() { return activityId; }
    public void setActivityId(URI activityId) { this.activityId = activityId; }
    public UUID getRegistration() { return registration; }
    public void setRegistration(UUID registration) { this.registration = registration; }
    public DateTime getUpdated() { return updated; }
    public void setUpdated(DateTime updated) { this.updated = updated; }
    public Agent getAgent() { return agent; }
    public void setAgent(Agent agent) { this.agent = agent; }
}
