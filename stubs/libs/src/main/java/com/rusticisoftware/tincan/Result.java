/* Stand-in for TinCanJava's Result (see JSONBase): a statement's result; score etc. stay in its JSON. */
package com.rusticisoftware.tincan;

public class Result extends JSONBase {
    public Result() {
        super(MAPPER.createObjectNode());
    }

    public void setExtensions(Extensions extensions) {
        set("extensions", extensions);
    }
}
