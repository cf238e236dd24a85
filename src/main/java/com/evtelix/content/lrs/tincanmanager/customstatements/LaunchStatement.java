package com.evtelix.content.lrs.tincanmanager.customstatements;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.ActivityDefinition;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.Result;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.Verb;

import java.util.Map;

public class LaunchStatement extends CustomStatement{

	public final static String EVTELIX_LAUNCHED_VERBID = TinCanManagerConstants.XAPI_INTUITION_VERB_ID_BASE + "launched";
	/**
	 * Equals the type base plus "content", the same value a non-null type of "content" would
	 * produce.
	 */
	public final static String ACT_TYPE_CONTENT =
			TinCanManagerConstants.XAPI_INTUITION_ACTIVITY_TYPEID_BASE + "content";

	private String type;


	/**
	 * Create a new statement
	 * @param actor            user identity
	 * @param titleId          id of the title in lms
	 * @param resourceId       id of the content in cms backend
	 * @param contentSessionId current session id
	 */
	public LaunchStatement(Agent actor, String titleId, String title, String resourceId,String contentSessionId) {
		super(actor, titleId, title, resourceId, contentSessionId, null);
	}

	/**
	 * Create a new statement
	 * @param actor            user identity
	 * @param titleId          id of the title in lms
	 * @param resourceId       id of the content in cms backend
	 * @param contentSessionId current session id
	 * @param  type            content type
	 * @param  provider         additional info provided by lms
	 */
	public LaunchStatement(Agent actor, String titleId, String title, String resourceId, String contentSessionId, String type, String provider) {
		super(actor, titleId, title, resourceId, contentSessionId, provider);
		this.type = type;
	}

	@Override
	public Statement createStatement() {
		// The resourceId, not the titleId, becomes the activity id.
		Map<String, Object> statementOptions = createStatementOptions(this.resourceId);
		return createLaunchStatementWithOption(statementOptions);

	}

	@Override
	public Map<String, Object> createStatementOptions(String titleId, Object...optionalObjects) {
		// A null type gives ACT_TYPE_CONTENT; otherwise the type is appended to the base, e.g.
		// "pdf" gives ".../activities/pdf".
		return initStatementOptions(getActivityTitleId(titleId), getVerb(),
				type == null ?  ACT_TYPE_CONTENT :
						TinCanManagerConstants.XAPI_INTUITION_ACTIVITY_TYPEID_BASE + type);
	}

	protected String getVerb(){
		return EVTELIX_LAUNCHED_VERBID;
	}

	@Override
	public void log(){
		Logger.d(LaunchStatement.class.getName(), titleId + "proxyImmediately :" + isImmediatelyProxied());
	}

	private Statement createLaunchStatementWithOption(Map<String, Object> statementOptions) {

		// Null options mean the verb id could not be parsed, so no statement is produced.
		if (statementOptions == null) {
			return null;
		}

		// get the statement actor
		Agent actor = getActor();

		// create activity definition
		ActivityDefinition activityDefinition = getActivityDefinition(statementOptions);

		// create activity object
		Activity activity = getActivity(statementOptions);

		// set the activity definition required for the title type
		activity.setDefinition(activityDefinition);
		Verb videoVerb = (Verb)statementOptions.get(TinCanManagerConstants.StatementOptions.KEY_VERB);

		// create statement with actor, verb and object.
		Statement theStatement = new Statement(actor, videoVerb, activity);

		// Create a Result object with the required properties.
		Result result = new Result();
		creteResultExtensions();


		finalizeCustomStatement(theStatement, result);
		// Runs only after a statement is built, so isImmediatelyProxied and the query parameters
		// report alwaysProxy=true from then on.
		alwaysProxy();
		return theStatement;
	}

}
