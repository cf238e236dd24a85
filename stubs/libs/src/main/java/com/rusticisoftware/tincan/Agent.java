/*
 * Stand-in for TinCanJava's Agent (see JSONBase): an xAPI actor; a group's members stay in its JSON.
 * Its JSON has one key order (objectType, name, mbox, mbox_sha1sum, openid, account{homePage, name}),
 * whatever order it was read in, so that the same agent always gives the same text.
 */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Map;

public class Agent extends JSONBase {
    private static final String[] ORDER = {"objectType", "name", "mbox", "mbox_sha1sum", "openid", "account"};

    public Agent() {
        super(MAPPER.createObjectNode().put("objectType", "Agent"));
    }

    Agent(ObjectNode node) {
        super(node);
    }

    public static Agent fromJson(JsonNode json) {
        ObjectNode in = copyOf(json);
        if (!in.has("objectType")) in.put("objectType", "Agent");
        if (in.get("account") instanceof ObjectNode) in.set("account", ordered((ObjectNode) in.get("account"), "homePage", "name"));
        return new Agent(ordered(in, ORDER));
    }

    private static ObjectNode ordered(ObjectNode in, String... keys) {
        ObjectNode out = MAPPER.createObjectNode();
        for (String key : keys) {
            if (in.has(key)) out.set(key, in.remove(key));
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = in.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            out.set(field.getKey(), field.getValue());
        }
        return out;
    }

    /** The agent's account, a view over its JSON; null when the agent has none. */
    public AgentAccount getAccount() {
        return node.get("account") instanceof ObjectNode ? new AgentAccount((ObjectNode) node.get("account")) : null;
    }

    public void setAccount(AgentAccount account) {
        set("account", account);
    }
}
