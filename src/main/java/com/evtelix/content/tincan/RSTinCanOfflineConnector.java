/*
 * Sends xAPI statements to, and reads state documents from, the single LRS taken from the
 * configuration, and keeps statements in a local offline collection. Statements queued through
 * enqueueStatement or enqueueMultipleStatements are sent later as one batch by
 * sendAllStatementsToServerWithCompletionBlock, which marks them posted on success.
 * sendCustomStatement PUTs one statement directly over HttpURLConnection, and when that fails it
 * can store the statement offline instead. All network work shares one background executor, and
 * each request reads authHeader when it is built, so setAuthHeader must run before the requests it
 * is meant to authorize.
 */
package com.evtelix.content.tincan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.LRSUtils;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.RemoteLRS;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.TCAPIVersion;
import com.rusticisoftware.tincan.documents.StateDocument;
import com.rusticisoftware.tincan.lrsresponses.StateLRSResponse;
import com.rusticisoftware.tincan.lrsresponses.StatementsResultLRSResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An xAPI client for one LRS (the first "recordStore" of the configuration: its "endpoint" and
 * "version") that keeps statements in the offline statement collection until they are sent.
 * Network calls run one at a time on a background thread; state answers come back on the main
 * thread, the answer of a send on the background thread.
 */
public class RSTinCanOfflineConnector {
    private static final String LOG_TAG = "RSTinCanOfflineConnector";
    /**
     * The executor is static, so one daemon thread runs the network tasks of every connector in
     * submission order: batch sends, custom statements and state reads never overlap. Because it
     * is a daemon thread, it does not keep the process alive.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "xapi-connector");
        thread.setDaemon(true);
        return thread;
    });

    private final String endpoint;
    private final TCAPIVersion version;
    private final TCOfflineStatementCollection statementCollection;
    /**
     * This field is not final: setAuthHeader may change it after construction, and each request
     * reads its current value when built.
     */
    private String authHeader;

    public interface sendAllInterface {
        void completionBlock();

        void errorBlock(String error);
    }

    public interface getStateInterface {
        void completionBlock(StateDocument state);

        void errorBlock(String error);
    }

    @SuppressWarnings("unchecked")
    public RSTinCanOfflineConnector(Map<String, Object> configuration, Context context) {
        // Only the first entry of the recordStore list is used. A missing list throws
        // NullPointerException here, and an empty one throws IndexOutOfBoundsException.
        Map<String, String> recordStore = ((List<Map<String, String>>) configuration.get("recordStore")).get(0);
        endpoint = recordStore.get("endpoint");
        version = TCAPIVersion.fromString(recordStore.get("version"));
        statementCollection = new TCOfflineStatementCollection(context);
    }

    /**
     * The whole Authorization value sent with every request.
     */
    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }

    public void enqueueStatement(Statement statement, TCOfflineStatementCollection.addStatementInterface callback) {
        statementCollection.addStatements(Collections.singletonList(statement), callback);
    }

    public void enqueueMultipleStatements(List<Statement> statements,
                                          TCOfflineStatementCollection.addStatementInterface callback) {
        statementCollection.addStatements(statements, callback);
    }

    /**
     * The statements kept locally and not yet sent.
     */
    public List<TCOfflineStructures.LocalStatementsItem> getCachedStatements() {
        return statementCollection.getUnpostedStatements();
    }

    /**
     * Sends every statement not yet sent in one request; on success they are marked as sent.
     */
    public void sendAllStatementsToServerWithCompletionBlock(final sendAllInterface callback) {
        NETWORK.execute(() -> {
            List<TCOfflineStructures.LocalStatementsItem> items = getCachedStatements();
            // When nothing is stored, the call counts as success: completionBlock runs on the
            // network thread and no request is made.
            if (items.isEmpty()) {
                callback.completionBlock();
                return;
            }
            List<Statement> statements = new ArrayList<>();
            for (TCOfflineStructures.LocalStatementsItem item : items) {
                statements.add(LRSUtils.parseLocalStatementToStatement(item));
            }
            // All pending statements go in a single request, so one success flag decides the fate
            // of the whole batch.
            StatementsResultLRSResponse response = remoteLRS().saveStatements(statements);
            if (response.getSuccess()) {
                // Only the items read at the start are marked, so statements queued while the
                // request was in flight stay unposted for the next call. On failure nothing is
                // marked, and the same rows are sent again next time.
                statementCollection.markPosted(items);
                callback.completionBlock();
            } else {
                callback.errorBlock(response.getErrMsg());
            }
        });
    }

    /**
     * Sends one statement with the given query parameters (statementId is added). When it cannot
     * be sent and saveWhenNotSent is set, it is kept in the offline collection instead.
     */
    public void sendCustomStatement(final Statement statement, final boolean saveWhenNotSent,
                                    final Map<String, String> queryParameters) {
        // The id is fixed before the task is queued, so the statementId in the URL and any copy
        // kept offline carry the same id.
        if (statement.getId() == null) {
            statement.setId(UUID.randomUUID());
        }
        NETWORK.execute(() -> {
            String error;
            try {
                int status = putStatement(statement, queryParameters);
                // Any 2xx code counts as success; for example, 204 / 100 = 2. A code such as 409
                // gives 409 / 100 = 4, falls through, and is reported as "status 409".
                if (status / 100 == 2) {
                    return;
                }
                error = "status " + status;
            } catch (Exception e) {
                error = e.toString();
            }
            Logger.e(LOG_TAG, "statement not sent: " + error);
            // Without saveWhenNotSent, a failed statement is only logged. With it, the statement
            // is stored offline from the network thread, and the callbacks below run on that
            // thread too.
            if (saveWhenNotSent) {
                enqueueStatement(statement, new TCOfflineStatementCollection.addStatementInterface() {
                    @Override
                    public void completionBlock() {
                        Logger.d(LOG_TAG, "statement kept offline");
                    }

                    @Override
                    public void errorBlock(String message) {
                        Logger.e(LOG_TAG, "statement lost: " + message);
                    }
                });
            }
        });
    }

    private int putStatement(Statement statement, Map<String, String> queryParameters) throws IOException {
        StringBuilder url = new StringBuilder(endpoint.endsWith("/") ? endpoint : endpoint + "/")
                .append("statements?statementId=").append(statement.getId());
        for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
            // Each extra key and value is form-encoded as UTF-8 and joined with &; for example,
            // {activityId=a b} adds &activityId=a+b.
            url.append('&').append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The version header uses the same version that serializes the body below.
        connection.setRequestProperty("X-Experience-API-Version", version.toString());
        if (!TextUtils.isEmpty(authHeader)) {
            connection.setRequestProperty("Authorization", authHeader);
        }
        // The body is written and its stream closed before getResponseCode reads the status.
        // disconnect runs in finally, whether writing or reading throws.
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(statement.toJSON(version).getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads a state document from the LRS; an empty registration means none.
     */
    public void getStateWithCompletionBlock(final String stateId, final String activityId, final Agent agent,
                                            final String registration, final getStateInterface callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(() -> {
            // A null or empty registration means none; any other value must be a UUID string.
            UUID uuid = TextUtils.isEmpty(registration) ? null : UUID.fromString(registration);
            StateLRSResponse response = remoteLRS().retrieveState(stateId, activityId, agent, uuid);
            // The LRS answer is posted to the main looper, so both callbacks run on the main
            // thread.
            main.post(() -> {
                if (response.getSuccess()) {
                    callback.completionBlock(response.getContent());
                } else {
                    callback.errorBlock(response.getErrMsg());
                }
            });
        });
    }

    /**
     * A new client is built on each call, so it carries the current version and authHeader. An
     * IOException from setEndpoint is only logged, and the client is still returned.
     */
    private RemoteLRS remoteLRS() {
        RemoteLRS lrs = new RemoteLRS(version);
        try {
            lrs.setEndpoint(endpoint);
        } catch (IOException e) {
            Logger.e(LOG_TAG, "bad LRS endpoint " + endpoint, e);
        }
        lrs.setAuth(authHeader);
        return lrs;
    }
}
