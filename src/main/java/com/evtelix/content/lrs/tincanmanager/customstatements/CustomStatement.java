/*
 * Base for the statement builders: it holds the actor, title and session data of one content event
 * and supplies the pieces that subclasses assemble into an xAPI Statement. A subclass's
 * createStatement calls createStatementOptions, which goes through initStatementOptions to build a
 * map holding the activity id, a Verb and the activity type. That map feeds getActivity and
 * getActivityDefinition, and finalizeCustomStatement adds the timestamp, a random id, the context
 * and the result. The context carries the session id, the title IRI and each key and value parsed
 * from the provider JSON string. Query parameters live in one mutable map shared by
 * getQueryParameters, alwaysProxy and isImmediatelyProxied.
 */
package com.evtelix.content.lrs.tincanmanager.customstatements;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.ActivityDefinition;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Context;
import com.rusticisoftware.tincan.Extensions;
import com.rusticisoftware.tincan.LanguageMap;
import com.rusticisoftware.tincan.Result;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.Verb;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomStatement {

    /**
     * The only non-final field; setActor can swap the identity, and later createStatement calls
     * read it through getActor.
     */
    private Agent actor;

    public static final String STATEMENT_CONTEXT_EXTENSIONS_IRI = "http://xapi.nornetor.com/context/";
    public static final String STATEMENT_CONTEXT_EXTENSIONS_SESSIONID_IRI = STATEMENT_CONTEXT_EXTENSIONS_IRI + "sessionid";
    private static final String PLATFORM_ANDROID = "android";

    protected final String titleId, resourceId, provider;
    private final String contentSessionId;
    private final String title;

    /**
     * Filled lazily: the titleid entry is written on each getQueryParameters call and the proxy
     * flag by alwaysProxy; the getter returns this same map.
     */
    private final HashMap<String, String> queryParameters;

    /**
     * Create a new statement
     * @param actor            user identity
     * @param titleId          id of the title in lms
     * @param resourceId       id of the content in cms backend
     * @param contentSessionId current session id
     * @param title            title name
     * @param provider         additional info provided by lms
     */
    protected CustomStatement(Agent actor, String titleId, String title, String resourceId,String contentSessionId,String provider) {
        this.actor = actor;
        this.title = title;
        this.titleId = titleId;
        this.contentSessionId = contentSessionId;
        this.resourceId = resourceId;
        this.provider = provider;
        this.queryParameters = new HashMap<>();
    }

    public Agent getActor() {
        return actor;
    }

	public void setActor(Agent actor) {
		this.actor = actor;
	}

	/**
	 * @return parameters for the title query of the form queryParameters=value
	 */
    public HashMap<String, String> getQueryParameters() {
		// Recomputed on every call from resourceId, not titleId; for resourceId 42 the value is
		// the activity base IRI followed by 42.
		queryParameters.put(TinCanManagerConstants.PARAM_TITLE_ID,
				TinCanManagerConstants.getActivityIdXapi(resourceId));
		return queryParameters;
    }
		
	protected void addQueryParameter(String key, String value) {
		queryParameters.put(key, value);
	}

	public void alwaysProxy() {
		addQueryParameter(TinCanManagerConstants.PARAM_ALWAYS_PROXY, Boolean.TRUE.toString());
	}

	protected boolean isImmediatelyProxied()  {
		// A missing key counts as false, so the flag stays false until alwaysProxy runs; any
		// stored value other than true, in any letter case, also gives false.
		return queryParameters.get(TinCanManagerConstants.PARAM_ALWAYS_PROXY) != null ?
				queryParameters.get(
				TinCanManagerConstants.PARAM_ALWAYS_PROXY).equalsIgnoreCase(Boolean.TRUE.toString()) : false;
    }

    /**
     * Returns standard context from context extension and context activities
     */
    private Context getStandardContextWithTitleId() {
        Context theContext = new Context();

		// add extensions 
		Extensions theExtensions = new Extensions();
		
		// If a put throws URISyntaxException, the remaining puts in this block, the provider
		// extras included, are skipped, but the context is still returned.
		try {
			theExtensions.put(STATEMENT_CONTEXT_EXTENSIONS_SESSIONID_IRI, this.contentSessionId);
			theExtensions.put(TinCanManagerConstants.IRIs.getTitleContextIRI(), 
							TinCanManagerConstants.getTitleIdXapi(titleId));


			// A null or empty provider adds nothing. Otherwise each top-level JSON key becomes an
			// extension with its raw value; a JSON parse failure is only logged, and a key that is
			// not a valid URI falls to the outer handler.
			if (provider != null && provider.length() > 0) {
				try {
					JSONObject lmsContextExtras = new JSONObject(provider);
					Iterator<String> keys = lmsContextExtras.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object value = lmsContextExtras.get(key);
						theExtensions.put(key, value);
					}
				} catch (JSONException e) {
                    Logger.e(CustomStatement.class.getName(), "create custom statement, cannot parse extra info string ", e);
				}
			}
			
		} catch (URISyntaxException ex) {
			ex.printStackTrace();
            Logger.e(CustomStatement.class.getName(), "create custom statement, cannot convert key=" + TinCanManagerConstants.IRIs.getTitleContextIRI() + ";  to URI",ex);
		}

		theContext.setExtensions(theExtensions);

        // The platform is fixed to android whatever the caller.
        theContext.setPlatform(PLATFORM_ANDROID);

        return theContext;
    }

    /**
     * Set standard parameters to statement
     */
    protected void finalizeCustomStatement(Statement theStatement, Result result) {
        // the time is stamped to the current time
        theStatement.stamp();

        theStatement.setContext(getStandardContextWithTitleId());

        // A fresh random UUID on each call, so finalizing one statement twice gives it a new id.
        theStatement.setId(UUID.randomUUID());

        // A null result leaves the statement's existing result untouched.
        if (result != null) {
            theStatement.setResult(result);
        }
    }

    /**
     * Description of the activity
     */
    protected ActivityDefinition getActivityDefinition(Map<String, Object> statementOptions) {

		// create the activity definition with the desired properties.
		ActivityDefinition theActivityDefinition = new ActivityDefinition();

		theActivityDefinition.setName(new LanguageMap());
		theActivityDefinition.getName().put("en-US", this.title);

        theActivityDefinition.setDescription(new LanguageMap());
        theActivityDefinition.getDescription().put("en-US", "TicCan Title description MOCK");

        try {
            // Any failure here, such as a non-String value under KEY_ACTIVITY_TYPE, is logged and
            // yields a null definition, which both builders then attach to the activity as is.
            theActivityDefinition.setType((String) statementOptions.get(TinCanManagerConstants.StatementOptions.KEY_ACTIVITY_TYPE));
        } catch (Exception e) {
            Logger.e(getClass().getName(), "set activity Type :", e);
            return null;
        }

        return theActivityDefinition;
    }

    private String getMockDescritpion() {
        // TODO get description from backend
        return "Tincan title description ";
    }

    /**
     * The object of statement, here is the activity
     */
    protected Activity getActivity(Map<String, Object> statementOptions) {

        Activity activity = new Activity();
        try {
            // A malformed id is logged and the activity is still returned, just without an id.
            activity.setId((String) statementOptions.get(TinCanManagerConstants.StatementOptions.KEY_ACTIVITY_ID));
        } catch (URISyntaxException e) {
            Logger.e(getClass().getName(), "activity ID malformed : ", e);
        }
        return activity;
    }

    public static String getActivityTitleId(String titleId) {
        return TinCanManagerConstants.getActivityIdXapi(titleId);
    }

    /**
     * Returns a new, empty Extensions on each call; SpecialisedCustomStatement fills it through
     * putCustomResultsExtension.
     */
    protected Extensions creteResultExtensions() {

        return new Extensions();
    }

    /**
     * Both subclasses build this map through initStatementOptions, and a null return makes their
     * createStatement return null.
     */
    public abstract Map<String, Object> createStatementOptions(String titleId, Object... args);

    /**
     * Initialise the parameters required for the statement
     * @param verbId
     * @param activityTypeValue
     */
    protected Map<String, Object> initStatementOptions(String actitityId, String verbId, String activityTypeValue) {

        Map<String, Object> statementOptions = new HashMap<>();
        statementOptions.put(TinCanManagerConstants.StatementOptions.KEY_ACTIVITY_ID, actitityId);

        Verb videoVerb = new Verb();

        try {
            videoVerb.setId(verbId);
        } catch (URISyntaxException e) {
            Logger.e(getClass().getName(), "error parsing uri ", e);
            // A bad verb IRI discards the whole options map, so createStatement yields null.
            return null;
        }

        videoVerb.setDisplay(new LanguageMap());
        // Every verb gets the same display text, keyed under en-US.
        videoVerb.getDisplay().put("en-US", getMockDescritpion());
        // The literal must stay equal to StatementOptions.KEY_VERB, because the builders read the
        // Verb back with that key.
        statementOptions.put("verb", videoVerb);

        // Stored unchecked; it is only validated when getActivityDefinition sets it as the
        // definition type.
        statementOptions.put(TinCanManagerConstants.StatementOptions.KEY_ACTIVITY_TYPE, activityTypeValue);

        return statementOptions;
    }

    /**
     * Both subclasses return null here when their options map could not be built.
     */
    public abstract Statement createStatement();

    public abstract void log();
}
