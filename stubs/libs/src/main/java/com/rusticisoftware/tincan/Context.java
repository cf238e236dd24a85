/* Stand-in for TinCanJava's Context (see JSONBase): a statement's context {platform, extensions, ...}. */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class Context extends JSONBase {
    public Context() {
        super(MAPPER.createObjectNode());
    }

    Context(ObjectNode node) {
        super(node);
    }

    public void setExtensions(Extensions extensions) {
        set("extensions", extensions);
    }

    public Extensions getExtensions() {
        return node.has("extensions") ? new Extensions(child("extensions")) : null;
    }

    public void setPlatform(String platform) {
        node.put("platform", platform);
    }

    public String getPlatform() {
        return text("platform");
    }
}
