/* Stand-in for TinCanJava's ActivityDefinition (see JSONBase): {name, description, type, ...}. */
package com.rusticisoftware.tincan;

import java.net.URISyntaxException;

public class ActivityDefinition extends JSONBase {
    public ActivityDefinition() {
        super(MAPPER.createObjectNode());
    }

    public void setName(LanguageMap name) {
        set("name", name);
    }

    public LanguageMap getName() {
        return node.has("name") ? new LanguageMap(child("name")) : null;
    }

    public void setDescription(LanguageMap description) {
        set("description", description);
    }

    public LanguageMap getDescription() {
        return node.has("description") ? new LanguageMap(child("description")) : null;
    }

    public void setType(String type) throws URISyntaxException {
        putUri("type", type);
    }
}
