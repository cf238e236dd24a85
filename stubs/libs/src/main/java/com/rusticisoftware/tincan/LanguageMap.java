/* Stand-in for TinCanJava's LanguageMap (see JSONBase): language tag -> text. */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class LanguageMap extends JSONBase {
    public LanguageMap() {
        super(MAPPER.createObjectNode());
    }

    LanguageMap(ObjectNode node) {
        super(node);
    }

    public String put(String language, String text) {
        String old = text(language);
        node.put(language, text);
        return old;
    }
}
