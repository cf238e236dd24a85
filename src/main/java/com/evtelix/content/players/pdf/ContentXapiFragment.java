/*
 * Configures the shared content fragment for xAPI content. It reports player content type 2,
 * builds its HTML player with the tin-can auth token and the host's error message, and tags the
 * exit statement with the "content" xAPI type.
 */
package com.evtelix.content.players.pdf;

import com.evtelix.content.lrs.tincanmanager.customstatements.CustomExitedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.players.fragments.ContentFragment;
import com.evtelix.content.players.htmlplayer.HtmlContentPlayer;

public class ContentXapiFragment extends ContentFragment {

	@Override
	public int getPlayerContentType() {
		return 2;
	}

	@Override
	protected void initHtmlContentPlayer() {
		// This fragment is passed in three argument slots, along with the top-bar height and flag
		// it inherits.
		htmlContentPlayer = new HtmlContentPlayer(getActivity(), this, this,
                getPlayerContentType(), iTinCanManager.getAuthToken(), this,
                contentHelperInterface.getWebViewErrorMsg(), topBarHeight,
                showScormTopBar);
	}

	@Override
	protected String getXApiType() {
		return "content";
	}
	
	@Override
	protected CustomStatement getExitedStatement() {
		return new CustomExitedStatement(contentHelperInterface
				.getTinCanManagerModel().getProfile(), titleID, titleName,
				resourceId, contentSessionId, extraInfo, getXApiType());
	}
}
