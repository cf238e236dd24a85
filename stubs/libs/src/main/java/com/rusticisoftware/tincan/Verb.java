/* Stand-in for TinCanJava's Verb (see JSONBase): {id, display}. */
package com.rusticisoftware.tincan;

import java.net.URISyntaxException;

public class Verb extends JSONBase {
    public Verb() {
        super(MAPPER.createObjectNode());
    }

    public void setId(String id) throws URISyntaxException {
        putUri("id", id);
    }

    public void setDisplay(LanguageMap display) {
        set("display", display);
    }

    public LanguageMap getDisplay() {
        return node.has("display") ? new LanguageMap(child("display")) : null;
    }
}
