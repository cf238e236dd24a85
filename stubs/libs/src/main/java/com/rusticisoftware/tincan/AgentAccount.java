/* Stand-in for TinCanJava's AgentAccount (see JSONBase): an agent's account {homePage, name}. */
package com.rusticisoftware.tincan;

public class AgentAccount extends JSONBase {
    public AgentAccount() {
        super(MAPPER.createObjectNode());
    }

    public void setHomePage(String homePage) {
        node.put("homePage", homePage);
    }

    public void setName(String name) {
        node.put("name", name);
    }
}
