/* Stand-in for TinCanJava's Activity (see JSONBase): a statement object {objectType, id, definition}. */
package com.rusticisoftware.tincan;

import java.net.URI;
import java.net.URISyntaxException;

public class Activity extends JSONBase {
    public Activity() {
        super(MAPPER.createObjectNode().put("objectType", "Activity"));
    }

    public void setId(String id) throws URISyntaxException {
        putUri("id", id);
    }

    public void setId(URI id) {
        if (id == null) node.remove("id"); else node.put("id", id.toString());
    }

    public URI getId() {
        return uri("id");
    }

    public void setDefinition(ActivityDefinition definition) {
        set("definition", definition);
    }
}
