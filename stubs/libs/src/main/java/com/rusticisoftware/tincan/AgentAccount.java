/* Stand-in for TinCanJava's AgentAccount (see JSONBase): an agent's account {homePage, name}. */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class AgentAccount extends JSONBase {
    public AgentAccount() {
        super(MAPPER.createObjectNode());
    }

    AgentAccount(ObjectNode node) {
        super(node);
    }

    public String getHomePage() {
        return text("homePage");
    }

    public String getName() {
        return text("name");
    }

    public void setHomePage(String homePage) {
        node.put("homePage", homePage);
    }

    public void setName(String name) {
        node.put("name", name);
    }
}
