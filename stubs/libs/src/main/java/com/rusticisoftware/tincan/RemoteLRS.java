/*
 * Stand-in for TinCanJava's RemoteLRS (see JSONBase): an xAPI 1.0.x client. It sends statements and
 * state documents over HTTP to the endpoint, with the X-Experience-API-Version header and the
 * Authorization value the caller gives (e.g. "Bearer ..." or "Basic ..."), and reads the answers.
 * Calls block: run them off the main thread.
 */
package com.rusticisoftware.tincan;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.rusticisoftware.tincan.documents.StateDocument;
import com.rusticisoftware.tincan.lrsresponses.LRSResponse;
import com.rusticisoftware.tincan.lrsresponses.StateLRSResponse;
import com.rusticisoftware.tincan.lrsresponses.StatementLRSResponse;
import com.rusticisoftware.tincan.lrsresponses.StatementsResultLRSResponse;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RemoteLRS {
    private String endpoint;
    private TCAPIVersion version;
    private String auth;

    public RemoteLRS() {
        this(TCAPIVersion.latest());
    }

    public RemoteLRS(TCAPIVersion version) {
        this.version = version;
    }

    public void setEndpoint(String endpoint) throws MalformedURLException {
        new URL(endpoint);
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public String getEndpoint() { return endpoint; }
    public void setVersion(TCAPIVersion version) { this.version = version; }
    public TCAPIVersion getVersion() { return version; }
    /** The whole Authorization header value. */
    public void setAuth(String auth) { this.auth = auth; }
    public String getAuth() { return auth; }

    /** PUT statements?statementId= when the statement has an id, else POST; the LRS's id is kept. */
    public StatementLRSResponse saveStatement(Statement statement) {
        StatementLRSResponse response = new StatementLRSResponse();
        Map<String, String> query = new LinkedHashMap<>();
        if (statement.getId() != null) query.put("statementId", statement.getId().toString());
        Answer answer = send(query.isEmpty() ? "POST" : "PUT", "statements", query, "application/json",
                statement.toJSON(version).getBytes(StandardCharsets.UTF_8), response);
        if (answer != null && response.getSuccess()) {
            if (statement.getId() == null) {
                JsonNode ids = answer.json();
                if (ids != null && ids.size() > 0) statement.setId(UUID.fromString(ids.get(0).asText()));
            }
            response.setContent(statement);
        }
        return response;
    }

    /** POST statements with a JSON array; the LRS answers the ids in order, which are set on the statements. */
    public StatementsResultLRSResponse saveStatements(List<Statement> statements) {
        StatementsResultLRSResponse response = new StatementsResultLRSResponse();
        ArrayNode array = JSONBase.MAPPER.createArrayNode();
        for (Statement statement : statements) array.add(statement.toJSONNode());
        Answer answer = send("POST", "statements", new LinkedHashMap<String, String>(), "application/json",
                array.toString().getBytes(StandardCharsets.UTF_8), response);
        if (answer != null && response.getSuccess()) {
            JsonNode ids = answer.json();
            for (int i = 0; ids != null && i < ids.size() && i < statements.size(); i++) {
                statements.get(i).setId(UUID.fromString(ids.get(i).asText()));
            }
            response.setContent(new ArrayList<>(statements));
        }
        return response;
    }

    /** GET activities/state; a 404 is a success with an empty document. */
    public StateLRSResponse retrieveState(String id, String activityId, Agent agent, UUID registration) {
        StateLRSResponse response = new StateLRSResponse();
        Answer answer = send("GET", "activities/state", stateQuery(id, activityId, agent, registration), null, null, response);
        if (answer == null) return response;
        StateDocument document = new StateDocument();
        document.setId(id);
        Activity activity = new Activity();
        activity.setId(java.net.URI.create(activityId));
        document.setActivity(activity);
        document.setAgent(agent);
        document.setRegistration(registration);
        if (answer.status == 404) {
            response.setSuccess(true);
            document.setContent(new byte[0]);
        } else if (response.getSuccess()) {
            document.setContent(answer.body);
            document.setContentType(answer.connection.getContentType());
            document.setEtag(answer.connection.getHeaderField("ETag"));
            long modified = answer.connection.getHeaderFieldDate("Last-Modified", 0);
            if (modified > 0) document.setTimestamp(new DateTime(modified));
        }
        response.setContent(document);
        return response;
    }

    /** PUT activities/state with the document's content, type and ETag (If-Match). */
    public LRSResponse saveState(StateDocument state) {
        LRSResponse response = new LRSResponse();
        String type = state.getContentType() == null ? "application/octet-stream" : state.getContentType();
        send("PUT", "activities/state", stateQuery(state.getId(), state.getActivity().getId().toString(),
                state.getAgent(), state.getRegistration()), type, state.getContent(), response, state.getEtag());
        return response;
    }

    private Map<String, String> stateQuery(String id, String activityId, Agent agent, UUID registration) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("stateId", id);
        query.put("activityId", activityId);
        query.put("agent", agent.toJSON(version));
        if (registration != null) query.put("registration", registration.toString());
        return query;
    }

    private Answer send(String method, String resource, Map<String, String> query, String contentType,
                        byte[] body, LRSResponse response) {
        return send(method, resource, query, contentType, body, response, null);
    }

    /** One request; the response gets success (2xx), status and error message. Null when no answer came. */
    private Answer send(String method, String resource, Map<String, String> query, String contentType,
                        byte[] body, LRSResponse response, String ifMatch) {
        try {
            StringBuilder url = new StringBuilder(endpoint).append(resource);
            char separator = '?';
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-Experience-API-Version", version.toString());
            if (auth != null) connection.setRequestProperty("Authorization", auth);
            if (ifMatch != null) connection.setRequestProperty("If-Match", ifMatch);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            Answer answer = new Answer(connection);
            response.setStatus(answer.status);
            response.setSuccess(answer.status / 100 == 2);
            if (!response.getSuccess()) {
                response.setErrMsg(answer.status + " " + new String(answer.body, StandardCharsets.UTF_8));
            }
            return answer;
        } catch (IOException e) {
            response.setSuccess(false);
            response.setErrMsg(e.toString());
            return null;
        }
    }

    private static final class Answer {
        final HttpURLConnection connection;
        final int status;
        final byte[] body;

        Answer(HttpURLConnection connection) throws IOException {
            this.connection = connection;
            this.status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
            }
            this.body = out.toByteArray();
        }

        JsonNode json() {
            try {
                return body.length == 0 ? null : JSONBase.MAPPER.readTree(body);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
