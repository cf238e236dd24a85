/*
 * Stand-in for TinCanJava (com.rusticisoftware.tincan, the URI flavour), written from the app's calls.
 * The base of every xAPI object: each one is a view over its own JSON object (xAPI 1.0.x, Jackson),
 * so what a statement holds beyond the members the app calls (scores, context activities...) is kept.
 */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.net.URISyntaxException;

public abstract class JSONBase {
    static final ObjectMapper MAPPER = new ObjectMapper();

    final ObjectNode node;

    JSONBase(ObjectNode node) {
        this.node = node;
    }

    /** A copy of the given JSON, which must be an object. */
    static ObjectNode copyOf(JsonNode json) {
        if (json == null || !json.isObject()) {
            throw new IllegalArgumentException("not a JSON object: " + json);
        }
        return ((ObjectNode) json).deepCopy();
    }

    /** The child object under the key, created when missing or replaced when it is not an object. */
    ObjectNode child(String key) {
        JsonNode child = node.get(key);
        return child instanceof ObjectNode ? (ObjectNode) child : node.putObject(key);
    }

    void set(String key, JSONBase value) {
        if (value == null) node.remove(key); else node.set(key, value.node);
    }

    String text(String key) {
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }

    URI uri(String key) {
        String value = text(key);
        return value == null ? null : URI.create(value);
    }

    void putUri(String key, String value) throws URISyntaxException {
        node.put(key, new URI(value).toString());
    }

    /** The xAPI JSON of this object; 1.0.x versions share one form. */
    public String toJSON(TCAPIVersion version) {
        return node.toString();
    }

    public String toJSON() {
        return toJSON(TCAPIVersion.latest());
    }

    public JsonNode toJSONNode() {
        return node;
    }

    @Override
    public String toString() {
        return toJSON();
    }
}
