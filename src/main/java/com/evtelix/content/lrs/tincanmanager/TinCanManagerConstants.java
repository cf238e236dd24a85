/*
 * Holds the string constants used to build xAPI statements: request parameter names, JSON keys,
 * and IRIs for verbs, activities, activity types and context and result extensions. Most IRIs are
 * built by appending a path and then an identifier to one private host constant, so the helper
 * methods and nested classes all share that root. Nested classes group related values: media
 * activity types built from TypesConstants, the title-context IRI accessor, state ids, keys for
 * the statement-options map, and ADLNET verb IRIs. Every member is static and final, so the class
 * carries no state.
 */
package com.evtelix.content.lrs.tincanmanager;

public class TinCanManagerConstants {

	// URL parameters
	public static final String PARAM_SESSION_ID="sessionid", PARAM_ALWAYS_PROXY="alwaysProxy",
			PARAM_PLATFORM="platform",
			PARAM_TITLE_ID="titleid";

	// URL path parameters
	public static final String URLPATHPARAM_CONTENT_ID= "{content_id}";

	// JSON keys for API calls
	public static final String KEY_ID="id", KEY_AGENT="agent", KEY_STATEMENT_ID="statementId",
			KEY_ACTIVITY_ID="activityId",
			KEY_REGISTRATION="registration", KEY_STATE_ID="stateId", KEY_SINCE="since";
			
	// Verb IRIs
	private static final String HTTP_XAPI_INTUITION_COM = "http://xapi.nornetor.com";
	/**
	 * Ends with a slash, so a verb name is appended directly, as subclasses do with "launched" or
	 * "clicked".
	 */
	public static final String XAPI_INTUITION_VERB_ID_BASE = HTTP_XAPI_INTUITION_COM + "/verbs/";

	// Activity IRIs
	public static final String XAPI_INTUITION_ACTIVITY = HTTP_XAPI_INTUITION_COM + "/activity/";
	/**
	 * Also ends with a slash; a content type name is appended to form an activity type IRI, as the
	 * Media classes do with audio and video.
	 */
	public static final String XAPI_INTUITION_ACTIVITY_TYPEID_BASE = 
			HTTP_XAPI_INTUITION_COM + "/activities/";

	// Context and Result Extension IRIs
	public static final String EVTELIX_CONTEXT_TITLE_IRI = HTTP_XAPI_INTUITION_COM + "/context/titleid";
	public static final String EVTELIX_RESULT_IRI = HTTP_XAPI_INTUITION_COM + "/result/";
	public static final String XAPI_INTUITION_USER_AGENT_EXTENSION =
			HTTP_XAPI_INTUITION_COM + "/context/user-agent-header";
			
	/**
	 * Adds an explicit slash because the context title IRI has none at its end; for id 42 this
	 * yields that IRI followed by /42.
	 */
	public static String getTitleIdXapi(String activityID){
		return EVTELIX_CONTEXT_TITLE_IRI + "/"+ activityID;
	}

	/**
	 * No slash is added because the activity base already ends in one, so id 42 gives the base
	 * followed by 42. CustomStatement uses this for both the statement's activity id and the
	 * titleid query parameter.
	 */
	public static String getActivityIdXapi(String activityID){
		return XAPI_INTUITION_ACTIVITY + activityID;
	}

	/**
	 *     Types of content supported
	 */

	public static class Media {
		/**
		 * Audio content
		 */
		public static class Audio {
			public static final String
				ACT_TYPE = XAPI_INTUITION_ACTIVITY_TYPEID_BASE + TypesConstants.AUDIO;
		}

		/**
		 * Video content
		 */
		public static class Video {
			public static final String
				ACT_TYPE = XAPI_INTUITION_ACTIVITY_TYPEID_BASE + TypesConstants.VIDEO;
		}
	}

	public static class IRIs {
		public static String getTitleContextIRI() {
			return EVTELIX_CONTEXT_TITLE_IRI;
		}
	}


	/**
	 * Title states that are stored in API Client state storage
	 */
	public static class StateIDs {
		/**
		 * Record position of the content
		 */
		public static final String POSITION = "position";
	}

	/**
	 * Keys of the options map filled by CustomStatement.initStatementOptions and read back when
	 * the statement is assembled.
	 */
	public static class StatementOptions {
		public static final String KEY_ACTIVITY_ID = "activityId";
		public static final String KEY_ACTIVITY_TYPE = "activityType";
		public static final String KEY_VERB = "verb";
	}

	// ADLNET verb and activity IRIs
	public class ADLNET{
		/**
		 * These private verb names are combined below into full verb IRIs; only the composed ids
		 * are public.
		 */
		private static final String VERB_COMPLETED = "completed";
		private static final String VERB_EXITED = "exited";
		private static final String VERB_PROGRESSED = "progressed";
		public static final String HTTP_XAPI_ADLNET_COM = "http://adlnet.gov/expapi";
		public static final String XAPI_ADLNET_ACTIVITY_TYPEID_BASE =
				HTTP_XAPI_ADLNET_COM + "/activities/lesson/";
		public static final String XAPI_ADLNET_VERB_ID_BASE = HTTP_XAPI_ADLNET_COM + "/verbs/";
		public static final String COMPLETED_VERB_ID = XAPI_ADLNET_VERB_ID_BASE + VERB_COMPLETED;
		/**
		 * Verb IRI that CustomExitedStatement passes as its verb.
		 */
		public static final String EXITED_VERB_ID = XAPI_ADLNET_VERB_ID_BASE+ VERB_EXITED;
		public static final String PROGRESSED_VERB_ID = XAPI_ADLNET_VERB_ID_BASE+ VERB_PROGRESSED;
	}

	/**
	 * Content type names that can be appended to the activity type base.
	 */
	public static class TypesConstants{

		public final static String AUDIO = "audio";
		public final static String VIDEO = "video";
		public final static String EPUB = "epub";
		public final static String CONTENT = "content";

		public final static String ARTICLE = "article";
		public final static String LINK = "link";
		public final static String IMAGE = "image";
		public final static String PDF = "pdf";
		public final static String SCORM = "scorm";

		public @interface Types {}
	}

}
