/* Stand-in for TinCanJava's Extensions (see JSONBase): IRI keys -> any JSON value. */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.net.URISyntaxException;

public class Extensions extends JSONBase {
    public Extensions() {
        super(MAPPER.createObjectNode());
    }

    Extensions(ObjectNode node) {
        super(node);
    }

    /**
     * Stores the value under the key, which must be a URI. Numbers, strings and booleans are stored
     * as such; org.json values and anything else go through their JSON text or Jackson.
     * Returns the value held before, as JSON, or null.
     */
    public Object put(String key, Object value) throws URISyntaxException {
        String name = new URI(key).toString();
        JsonNode json;
        if (value == null || value == org.json.JSONObject.NULL) {
            json = MAPPER.nullNode();
        } else if (value instanceof JsonNode) {
            json = (JsonNode) value;
        } else if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            try {
                json = MAPPER.readTree(value.toString());
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            json = MAPPER.valueToTree(value);
        }
        return node.replace(name, json);
    }

    public Object get(String key) throws URISyntaxException {
        return node.get(new URI(key).toString());
    }
}
