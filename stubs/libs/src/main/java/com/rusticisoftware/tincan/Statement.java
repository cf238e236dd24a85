/*
 * Stand-in for TinCanJava's Statement (see JSONBase): an xAPI 1.0.x statement. Two statements are
 * equal when their JSON is.
 */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.JsonNode;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import java.util.UUID;

public class Statement extends JSONBase {
    public Statement(Agent actor, Verb verb, Activity object) {
        super(MAPPER.createObjectNode());
        set("actor", actor);
        set("verb", verb);
        set("object", object);
    }

    public Statement(JsonNode json) {
        super(copyOf(json));
    }

    /** Gives the statement an id where it has none, and the current time as its timestamp. */
    public void stamp() {
        if (getId() == null) setId(UUID.randomUUID());
        node.put("timestamp", ISODateTimeFormat.dateTime().print(new DateTime(DateTimeZone.UTC)));
    }

    public void setId(UUID id) {
        if (id == null) node.remove("id"); else node.put("id", id.toString());
    }

    public UUID getId() {
        String id = text("id");
        return id == null ? null : UUID.fromString(id);
    }

    public void setContext(Context context) {
        set("context", context);
    }

    public Context getContext() {
        return node.has("context") ? new Context(child("context")) : null;
    }

    public void setResult(Result result) {
        set("result", result);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Statement && node.equals(((Statement) other).node);
    }

    @Override
    public int hashCode() {
        return node.hashCode();
    }
}
