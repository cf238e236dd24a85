package com.evtelix.content.players.epub;

/**
 * Show and hide progress indicator.
 */
public interface ProgressFeedback
{
	/**
	 * May be called again before hideProgress, for example on LOADING followed by BUSY.
	 */
	public void showProgress();
	public void hideProgress();
}
