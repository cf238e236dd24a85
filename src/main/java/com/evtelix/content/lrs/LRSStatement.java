/*
 * Serves the statements resource of the local record store: PUT stores one statement under its id,
 * POST stores an array of statements, and GET always answers 404. Before anything is compared or
 * saved, the sessionid, titleid and platform query parameters are copied into the statement
 * context where those properties are not already set. A statement whose id is already stored is
 * compared with the stored copy: an equal one is accepted without saving it again, and a differing
 * one yields 409. New statements go to LRSUtils or to the offline connector for saving, and the
 * inherited response carries the status and, for POST, the list of ids.
 */
package com.evtelix.content.lrs;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.tincan.TCOfflineStatementCollection;
import com.evtelix.content.tincan.TCOfflineStructures;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Context;
import com.rusticisoftware.tincan.Extensions;
import com.rusticisoftware.tincan.Statement;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class LRSStatement extends LRSObject {
    private final static String LOG_TAG = "LRSStatement";

    public LRSStatement(NanoHTTPD.Response response,
                        NanoHTTPD.IHTTPSession incomingRequest,
                        TinCanManagerModel tinCanManagerModel,
                        HashMap<String, String> lrsRequestHeads) {
        super(response, incomingRequest, tinCanManagerModel, lrsRequestHeads);
    }

    /**
     * The stored copy is looked up by the statementId parameter, while the statement itself comes
     * from the body. If the body has no id, it takes the statementId query value.
     * setPUTResponseAndSave sets the status.
     */
    @Override
    protected NanoHTTPD.Response put(NanoHTTPD.IHTTPSession incomingRequest) {
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        String body = LRSUtils
                .getBodyValue(incomingRequest.getMethod(), this.body, isCrossOriginMethod, queryMap);

        String statementIdFromParams = getStatementIDFromCOM(incomingRequest, queryMap);
        TCOfflineStructures.LocalStatementsItem localStatementsItemFromDB = tinCanManager
                .getOfflineStatementCollection()
                .getStatementByIdByProvider(statementIdFromParams);

        Statement statementFromQuery = LRSUtils.parseResponseJsonObjStatement(body);

        // A statementId that is not a UUID makes UUID.fromString throw IllegalArgumentException,
        // and this method does not catch it.
        if (statementFromQuery.getId() == null && queryMap.containsKey("statementId") && !(TextUtils
                .isEmpty(queryMap.get("statementId")))) {
            statementFromQuery.setId(UUID.fromString(queryMap.get("statementId")));
        }

        setPUTResponseAndSave(statementFromQuery, LRSUtils
                        .parseLocalStatementToStatement(localStatementsItemFromDB), response,
                queryMap);
        return response;
    }

    /*
     * Copies the sessionid, titleid and platform query parameters into the statement context
     * when the statement does not already carry these properties.
     */
    private void putQueryParametersInStatementExtension(Map<String, String> queryParameters, Statement statement) {
        // The context and extensions are created first, so the lookups below always find a
        // container.
        if (statement.getContext() == null) {
            statement.setContext(new Context());
        }
        if (statement.getContext().getExtensions() == null) {
            statement.getContext().setExtensions(new Extensions());
        }
        // A URISyntaxException from an extension key ends the loop and is only logged; values
        // already copied stay on the statement.
        try {
            if (queryParameters != null && queryParameters.size() > 0) {
                for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    // Keys other than these three are ignored, and a value already on the
                    // statement is left unchanged.
                    switch (entry.getKey()) {
                        case "sessionid":
                            if (statement.getContext().getExtensions()
                                    .get("http://xapi.nornetor.com/context/sessionid")
                                    == null) {
                                statement.getContext().getExtensions()
                                        .put("http://xapi.nornetor.com/context/sessionid",
                                                entry.getValue());
                            }
                            break;
                        case "titleid":
                            if (statement.getContext().getExtensions()
                                    .get(TinCanManagerConstants.IRIs.getTitleContextIRI())
                                    == null) {
                                statement.getContext().getExtensions()
                                        .put(TinCanManagerConstants.IRIs.getTitleContextIRI(),
                                                entry.getValue());
                            }
                            break;
                        case "platform":
                            if (TextUtils.isEmpty(statement.getContext().getPlatform())) {
                                statement.getContext().setPlatform(entry.getValue());
                            }
                            break;
                    }
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Logger.e(CustomStatement.class.getName(), "create custom statement, cannot convert " +
                    "key=" + TinCanManagerConstants.IRIs.getTitleContextIRI() + ";" + "  to URI", e);
        }
    }

    /**
     * Reading statements is not served here, so every GET gets 404.
     */
    @Override
    protected NanoHTTPD.Response get(NanoHTTPD.IHTTPSession incomingRequest) {
        response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        return response;
    }

    /**
     * LRSUtils splits the body into a JSON array, which is then handled as one batch.
     */
    @Override
    protected NanoHTTPD.Response post(NanoHTTPD.IHTTPSession incomingRequest) {
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        String body =
                LRSUtils
                        .getBodyValue(incomingRequest.getMethod(), this.body, isCrossOriginMethod,
                                queryMap);
        return setPostResponseLogicAndSave(LRSUtils.getStatementArray(body),
                tinCanManager.getOfflineStatementCollection(), queryMap);
    }

    @Override
    protected NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession incomingRequest) {
        return null;
    }

    @Override
    public String getType() {
        return STATEMENTS.toString();
    }

    /**
     * Query extensions are added before the comparison, so the stored statement is compared with
     * the extended one. If nothing is stored under the id, the result is 204 and the statement is
     * saved through LRSUtils. If an equal statement is stored, the result is 204 with no save. If
     * a different statement is stored, the result is 409 and nothing is saved.
     */
    private void setPUTResponseAndSave(Statement statementValue,
            Statement statementFromDB,
            NanoHTTPD.Response response,
            Map<String, String> queryParameters) {
        
        putQueryParametersInStatementExtension(queryParameters, statementValue);
        
        if (statementFromDB == null) {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            LRSUtils.saveStatementIntoDb(statementValue, NanoHTTPD.Method.PUT, tinCanManager);
        } else {
            if (statementValue.equals(statementFromDB)) {
                response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            } else {
                response.setStatus(NanoHTTPD.Response.Status.CONFLICT);
            }
        }
    }

    /**
     * Checks every element in order before saving any, so a conflict means none of the batch is
     * saved. Each element needs a string id; a missing id or any other exception returns null
     * instead of a response. For example, [A new, B stored and equal] saves only A and answers 200
     * with ["A","B"]. [A new, C stored but different] saves nothing and answers 409 with ["C"].
     */
    private NanoHTTPD.Response setPostResponseLogicAndSave(JSONArray statementArray,
            TCOfflineStatementCollection statementCollection,
            Map<String, String> queryParameters) {

        ArrayList<Statement> arrayOfStatementsForLocalDB = new ArrayList<>();
        JSONArray arrayOfResponseIds = new JSONArray();

        JSONObject tempJSONObjectForStatement;
        String tempStatementId;
        Statement statementFromDB;
        TCOfflineStructures.LocalStatementsItem localStatementsItemFromDB;

        try {

            for (int number = 0; number < statementArray.length(); number++) {
                tempJSONObjectForStatement = statementArray.getJSONObject(number);
                tempStatementId = tempJSONObjectForStatement.getString("id");
                localStatementsItemFromDB =
                        statementCollection.getStatementByIdByProvider(tempStatementId);

                Statement statementFromRequest = LRSUtils.
                        parseResponseJsonObjStatement(tempJSONObjectForStatement.toString());
                
                putQueryParametersInStatementExtension(queryParameters, statementFromRequest);
                
                if (localStatementsItemFromDB != null) {
                    statementFromDB = LRSUtils.parseLocalStatementToStatement(localStatementsItemFromDB);
                    if (statementFromRequest.equals(statementFromDB)) {
                        arrayOfResponseIds.put(tempStatementId);
                    } else {
                        // On a conflict, the id list is replaced by the conflicting id alone and
                        // the queued statements are dropped.
                        arrayOfResponseIds = new JSONArray();
                        arrayOfResponseIds.put(tempStatementId);

                        response.setStatus(NanoHTTPD.Response.Status.CONFLICT);
                        arrayOfStatementsForLocalDB.clear();
                        break;
                    }
                } else {
                    arrayOfStatementsForLocalDB.add(statementFromRequest);
                    arrayOfResponseIds.put(tempStatementId);
                }
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "setPostResponseLogicAndSave, error: ", e);
            return null;
        }

        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(arrayOfResponseIds.toString()
                        .getBytes(Charset.forName("UTF-8")));
        response.setData(byteArrayInputStream);

        // A CONFLICT status set in the loop means nothing is saved. Otherwise the status becomes
        // 200, even when no new statement was queued.
        if (!(response.getStatus().equals(NanoHTTPD.Response.Status.CONFLICT))) {
            // More than one new statement goes to the offline connector as one batch; exactly one
            // goes through LRSUtils.
            if (arrayOfStatementsForLocalDB.size() > 1) {
                saveMultipleStatementsIntoDb(arrayOfStatementsForLocalDB, NanoHTTPD.Method.POST,
                        tinCanManager);
            } else if (arrayOfStatementsForLocalDB.size() > 0) {
                LRSUtils.saveStatementIntoDb(arrayOfStatementsForLocalDB.get(0),
                        NanoHTTPD.Method.POST, tinCanManager);
            }

            response.setStatus(NanoHTTPD.Response.Status.OK);

        }
        return response;
    }

    /**
     * In cross-origin mode the id is read from the query map, otherwise from the session's
     * parameters; it is null when absent.
     */
    private String getStatementIDFromCOM(NanoHTTPD.IHTTPSession request,
            Map<String, String> queryMap) {
        String id;
        if (isCrossOriginMethod) {
            id = queryMap.get("statementId");
        } else {
            id = request.getParms().get("statementId");
        }
        return id;
    }

    /**
     * Enqueues the batch with callbacks that only log, so the response status set by the caller
     * does not depend on the outcome.
     */
    private static void saveMultipleStatementsIntoDb(ArrayList<Statement> statements,
            final NanoHTTPD.Method method,
            TinCanManagerModel tinCanManager) {
        tinCanManager
                .getRSTinCanOfflineConnector()
                .enqueueMultipleStatements(statements, new TCOfflineStatementCollection.addStatementInterface() {
                    @Override
                    public void completionBlock() {
                        Logger.d(LOG_TAG, " statement added to local db " + String.valueOf(method));
                    }

                    @Override
                    public void errorBlock(String error) {
                        Logger.e(LOG_TAG, " statement not added to local the db - "
                                + String.valueOf(method) + " method - error: " + error);
                    }
                });
    }
}
