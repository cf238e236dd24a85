/*
 * Implements the LMS runtime API that SCORM content in the web view calls from JavaScript, and
 * keeps every data element in one string map. The map is loaded once, from the callback's stored
 * JSON, on the first LMSInitialize or LMSGetValue, and is then seeded with the session time and
 * student fields. LMSSetValue writes into the map and keeps the objectives count up to date.
 * LMSCommit and LMSFinish fill in defaults, measure the session time and save the map back as JSON
 * through the callback; LMSFinish then closes the content.
 */
package com.evtelix.content.players.htmlplayer.streaming.scorm;

import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.htmlplayer.beans.Student;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ScormJavaScriptInterface {
	public static final String ZERO_TIME_SPENT = "00:00:00.00";
	private static final String LOG_TAG = "ScormJavaInterface";
	private ContentCloseListener contentCloseListener;
	private HashMap<String, String> cmi;
	private ScormDataTransferCallBack scormDataTransferCallBack;
	/**
	 * Set by LMSInitialize; finalizeScormMapItem measures the session length from this value.
	 */
	private long startTime;
	private final Student student;
	private String sessionId;
	/**
	 * Raw JSON from the callback. Together with cmi it guards initializeScormMapItem, so the
	 * stored data is loaded only once.
	 */
	private String scormMapJsonString;

	public ScormJavaScriptInterface(ScormDataTransferCallBack scormDataTransferCallBack, ContentCloseListener contentCloseListener, Student student) {
		this.scormDataTransferCallBack = scormDataTransferCallBack;
		this.contentCloseListener = contentCloseListener;
		this.student = student;
	}

	@android.webkit.JavascriptInterface
	public String LMSInitialize(String param) {
		initializeScormMapItem();
		startTime = System.currentTimeMillis();
		sessionId = UUID.randomUUID().toString();
		return "true";
	}

	private void initializeScormMapItem() {
		// Runs only while both fields are null. Once cmi exists, the stored data is not reloaded,
		// even when the callback returned null.
		if (scormMapJsonString == null && cmi == null) {
			scormMapJsonString = scormDataTransferCallBack.getScormObject();
			if (scormMapJsonString != null) {
				Gson gson = new Gson();
				cmi = gson.fromJson(scormMapJsonString, new TypeToken<HashMap<String, String>>() {
				}.getType());
			} else {
				cmi = new HashMap<>();
			}
			runInitialValuesLogic();
		}
	}

	private void runInitialValuesLogic() {
		setSessionTime(ZERO_TIME_SPENT);
		// The name is written as "last,first", with a missing part left empty; for example, last
		// name B and first name A give "B,A".
		cmi.put(SCORM_KEY_VALUES.CMI_CORE_STUDENT_NAME,
				String.format(Locale.getDefault(), "%s,%s", TextUtils.isEmpty(student.getLastName()) ? "" : student.getLastName()
						, (TextUtils.isEmpty(student.getFirstName()) ? "" : student.getFirstName())));
		cmi.put(SCORM_KEY_VALUES.CMI_CORE_STUDENT_ID,
				String.format(Locale.getDefault(), "99.%s", student.getUserId()));

	}

	private void runFinalisationCmiValues() {
		if (cmi != null) {
			if (TextUtils.isEmpty(cmi.get(SCORM_KEY_VALUES.CMI_STUDENT_PREFERENCE))) {
				cmi.put(SCORM_KEY_VALUES.CMI_STUDENT_PREFERENCE, "false");
			}
			if (TextUtils.isEmpty(cmi.get(SCORM_KEY_VALUES.CMI_CORE_LESSON_STATUS))) {
				cmi.put(SCORM_KEY_VALUES.CMI_CORE_LESSON_STATUS, SCORM_STATUS.NOT_ATTEMPTED);
			}
		}

	}

	@android.webkit.JavascriptInterface
	public String LMSCommit(String param) {
		Logger.v(LOG_TAG, " COMMIT " + param);
		finalizeScormMapItem();
		// The map has already been saved, so the commit reports success.
		return "true";
	}

	@android.webkit.JavascriptInterface
	public String LMSFinish(String param) {
		Logger.d(LOG_TAG, "FINISH " + param);
		finalizeScormMapItem();
		closeContent();
		return "true";
	}

	private void finalizeScormMapItem() {
		finalizeScormMapItem(true);
	}

	/**
	 * Public entry point for the exit flag. It acts only when the content has not set
	 * cmi.core.exit itself: true leaves the value empty and false records "suspend".
	 */
	public void finalizeScormMapItem(boolean isNormalExit) {
		Logger.d(LOG_TAG, "finalizeScormMapItem");
		Gson gson = new Gson();
		if (cmi != null) {
			if (cmi.get(SCORM_KEY_VALUES.CMI_CORE_EXIT) == null) {
				Logger.d(LOG_TAG, "finalizeScormMapItem, CMI_CORE_EXIT is NULL. Put new exit value");
				cmi.put(SCORM_KEY_VALUES.CMI_CORE_EXIT.toString(), isNormalExit ? "" : "suspend");
			}
		}

		if (cmi != null) {
			String sessionTime = cmi.get("cmi.core.session_time");
			// A session time still at the zero value means the content never reported one, so the
			// time elapsed since LMSInitialize is used instead. runInitialValuesLogic first resets
			// the seeded student fields and the session time.
			if (sessionTime.equals(ZERO_TIME_SPENT)) {
				long endTime = System.currentTimeMillis();
				long sessionTimeValue = endTime - startTime;
				// reset the initial values, then store the measured session time
				runInitialValuesLogic();
				sessionTime = sessionTimeValue > 0 ? sessionTimeFormat(sessionTimeValue) : ZERO_TIME_SPENT;
				setSessionTime(sessionTime);
			}
		}

		runFinalisationCmiValues();
		final String cmiToJson = gson.toJson(cmi);
		// Gson renders a null map as the text "null", which is turned back into null before
		// saving.
		String cmiJsonToSave = cmiToJson == null || TextUtils.equals(cmiToJson, "null") ? null : cmiToJson;
		scormDataTransferCallBack.saveScormObject(cmiJsonToSave);
	}

	private void setSessionTime(String sessionTime) {
		cmi.put(SCORM_KEY_VALUES.CMI_SESSION_TIME, sessionTime);
	}

	/**
	 * Formats a duration in milliseconds as HH:MM:SS, with no hundredths. For example, 3,725,000
	 * ms gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, so the result is "01:02:05".
	 */
	private String sessionTimeFormat(long startTime) {
		return String.format(Locale.getDefault(), "%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(startTime),
				TimeUnit.MILLISECONDS.toMinutes(startTime)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(startTime)),
				TimeUnit.MILLISECONDS.toSeconds(startTime)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime)));
	}

	@android.webkit.JavascriptInterface
	public String LMSGetValue(String param) {
		String value = "";
		// A blank name returns an empty string without loading the map. A missing key also reads
		// as empty.
		if (param == null || param.trim().equals("")) {
			Logger.v(LOG_TAG, ": GET Value , element null or empty");
			return "";
		}
		initializeScormMapItem();
		value = cmi.get(param);
		if (value == null) {
			value = "";
		}
		Logger.v(LOG_TAG, ": GET Value , element : " + param + getLogStringValueForKey(value));
		return value;
	}

	public String getLogStringValueForKey(String param) {
		return TextUtils.isEmpty(param) ? "- value: noValuteToLog " : " - value: " + param;
	}

	@android.webkit.JavascriptInterface
	public String LMSSetValue(String name, String value) {
		if (name == null || name.trim().equals(""))
			return "false";

		cmi.put(name, value);
		Logger.v(LOG_TAG, ": SET Value , element : " + name + getLogStringValueForKey(value));

		// For an objective entry such as "cmi.objectives.0.id", the index is the third
		// dot-separated segment. Writing at an index equal to the current _count raises the count
		// by one. For example, with no _count yet, LMSGetValue returns "", toInt turns that into
		// 0, and so index 0 sets _count to "1"; a later "cmi.objectives.1.id" then sets it to "2".
		// Names containing "objectives._" are left out, so writing _count itself is not counted.
		if (name.contains("objectives.") && !name.contains("objectives._")) {
			String[] objectivesExploded = name.split("\\.");
			int objectiveIndex = 0;
			if (objectivesExploded.length > 2) {
				objectiveIndex = toInt(objectivesExploded[2]);
			}
			int objectivesBound = toInt(LMSGetValue("cmi.objectives._count"));
			Logger.v(LOG_TAG, ": SET Value , objectiveIndex : " + objectiveIndex + ", objectivesBound: "
					+ objectivesBound);
			if (objectiveIndex == objectivesBound) {
				objectivesBound = objectivesBound + 1;
				Logger.v(LOG_TAG, ": SET Value , cmi.objectives._count : " + objectivesBound);
				cmi.put("cmi.objectives._count", String.valueOf(objectivesBound));
			}
		}

		return "true";
	}

	/**
	 * Non-numeric input, including an empty string, is logged and read as 0.
	 */
	private int toInt(String error_number) {
		int number;
		try {
			number = Integer.parseInt(error_number);
		} catch (NumberFormatException e) {
			Logger.e(LOG_TAG, "Parse to INT value: " + error_number, e);
			number = 0;
		}
		return number;
	}

	@android.webkit.JavascriptInterface
	public String LMSGetErrorString(int error_number) {
		Logger.e(LOG_TAG, String.valueOf(ScormJavaScriptInterface.class) + ": GET error string, error number : "
				+ error_number);
		return "" + error_number;
	}

	@android.webkit.JavascriptInterface
	public int LMSGetLastError() {
		return 0;
	}

	@android.webkit.JavascriptInterface
	public String LMSGetDiagnostic(Object param) {
		Logger.v(LOG_TAG, String.valueOf(ScormJavaScriptInterface.class) + ": GET diagnostic, parameter : " + param);
		return "";
	}

	/**
	 * Notifies the close listener, if one was given, passing a null argument.
	 */
	public void closeContent() {
		if (contentCloseListener != null) {
			contentCloseListener.closeContent(null);
		}
	}

	/**
	 * Returns the live map, so changes the caller makes affect what is saved later.
	 */
	public HashMap<String, String> getCmiObj() {
		return cmi;
	}

	public static class SCORM_STATUS {
		public static final String NOT_ATTEMPTED = "not attempted";
		public static final String SUSPEND = "suspend";
		public static final String NOT_SET = "";
	}

	/**
	 * Keys of the data elements this class seeds or fills with defaults. CMI_CORE_EXIT is a
	 * CharSequence, which is why it needs toString when used as a put key.
	 */
	public static class SCORM_KEY_VALUES {
		public static final String CMI_SESSION_TIME = "cmi.core.session_time";
		public static final String CMI_STUDENT_PREFERENCE = "cmi.student_preference";
		public static final String CMI_CORE_LESSON_STATUS = "cmi.core.lesson_status";
		public static final String CMI_CORE_STUDENT_NAME = "cmi.core.student_name";
		public static final String CMI_CORE_STUDENT_ID = "cmi.core.student_id";
		public static final CharSequence CMI_CORE_EXIT = "cmi.core.exit";

	}
}
