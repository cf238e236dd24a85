/*
 * Holds the settings read from a course package descriptor: title, start page, activity id,
 * completion flags, bookmark tracking and an assessment value. IMSManifestParser fills one
 * instance during a parse and hands it out afterwards, and for an EPUB the start page is the
 * folder name given to that parser rather than a value from the XML.
 */
package com.evtelix.content.utils.xml;

public class IMSManifest {

	/**
	 * Holds a resource href, a tincan launch value or the EPUB folder name, depending on which
	 * kind of descriptor the parser met, and stays null until one is found.
	 */
	private String startPage;
	private String activityId;
	private String title;
	private boolean bookmarkTrackingInApp;
	private boolean deleteOnCompletion;
	private boolean updateOnCompletion;
	/**
	 * The parser ignores every later element once this becomes true, so the first EPUB marker
	 * fixes the title and start page.
	 */
	private boolean isEpub = false;
	/**
	 * Starts as an empty string rather than null, so callers get a non-null value when the
	 * descriptor has no such entry.
	 */
	private String assessmentValue = "";
	
	public boolean isEpub() {
		return isEpub;
	}
	public void setIsEpub(boolean isEpub) {
		this.isEpub = isEpub;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isBookmarkTrackingInApp() {
		return bookmarkTrackingInApp;
	}

	public void setBookmarkTrackingInApp(boolean bookmarkTrackingInApp) {
		this.bookmarkTrackingInApp = bookmarkTrackingInApp;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}

	public boolean isDeleteOnCompletion() {
		return deleteOnCompletion;
	}

	public boolean isUpdateOnCompletion() {
		return updateOnCompletion;
	}

	public void setDeleteOnCompletion(boolean deleteOnCompletion) {
		this.deleteOnCompletion = deleteOnCompletion;
	}

	public void setUpdateOnCompletion(boolean updateOnCompletion) {
		this.updateOnCompletion = updateOnCompletion;
	}
	
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	
	public String getActivityId() {
		return activityId;
	}
	
	public void setAssessmentValue(String value) {
		assessmentValue = value;
	}
	
	public String getAssessmentValue() {
		return assessmentValue;
	}

	@Override
	public String toString() {
		return "IMSManifest [bookmarkTrackingInApp=" + bookmarkTrackingInApp
				+ ", deleteOnCompletion=" + deleteOnCompletion + ", startPage="
				+ startPage + ", title=" + title + ", updateOnCompletion="
				+ updateOnCompletion + ", activityId="+activityId+"]";
	}
	
}
