/*
 * Concrete ContentFragment for links. It reads the auth-header, navigation-bar and custom xAPI
 * type options from its arguments and builds the HtmlContentPlayer with them. Exits are reported
 * under the xAPI type, which is the custom type when one is given and "link" otherwise. Proxied
 * image content also gets an immediate completion statement.
 */
package com.evtelix.content.players.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.lrs.tincanmanager.customstatements.CustomExitedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.image.ImageCompletedStatement;
import com.evtelix.content.players.htmlplayer.HtmlContentPlayer;

public class ContentLinkFragment extends ContentFragment {

    public static final String CUSTOM_XAPI_TYPE = "custom_xapi_type";
    protected static final String SHOW_NAV_BAR = "show_nav_bar";
    private static final String ADD_AUTH_HEADER_KEY = "add_auth_header";

    private boolean addAuthHeader;
    private boolean showNavBar;
    private String customXapiType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        addAuthHeader = getArguments().getBoolean(ADD_AUTH_HEADER_KEY, false);
        // The navigation bar defaults to shown, unlike the auth header, which defaults to off.
        showNavBar = getArguments().getBoolean(SHOW_NAV_BAR, true);
        customXapiType = getArguments().getString(CUSTOM_XAPI_TYPE, null);
        return view;
    }

    @Override
    protected void initHtmlContentPlayer() {
        // The auth token goes to the player only when the arguments ask for an auth header;
        // otherwise it gets null.
        htmlContentPlayer = new HtmlContentPlayer(getActivity(), this, this, getPlayerContentType(),
                addAuthHeader ? iTinCanManager.getAuthToken() : null, showNavBar, topBarHeight, contentHelperInterface.getWebViewErrorMsg());
        htmlContentPlayer.addToUserAgent(iTinCanManager.getUserAgent());
        htmlContentPlayer.setSendMailListener(this);
    }

    @Override
    protected void playContent() {
        super.playContent();
        // When the type is "image" and proxyStatements is set, a completion statement is sent as
        // soon as loading starts, built with a null actor and marked alwaysProxy.
        if (getXApiType().equalsIgnoreCase("image") && proxyStatements) {
            ImageCompletedStatement imageCompletedStatement = new ImageCompletedStatement(null, titleID,
                    titleName, resourceId, contentSessionId, extraInfo, "image");
            imageCompletedStatement.alwaysProxy();
            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(imageCompletedStatement);
        }
    }

    @Override
    protected CustomStatement getExitedStatement() {
        return new CustomExitedStatement(contentHelperInterface.getTinCanManagerModel().getProfile(),
                titleID, titleName, resourceId, contentSessionId, extraInfo, getXApiType());
    }

    /**
     * Writes into the caller's Bundle before attaching it. A null or empty customXapiType is not
     * stored, so getXApiType falls back to "link".
     */
    public static Fragment newInstance(Bundle parameters, boolean authHeader, boolean showNavBar, String customXapiType, int topBarHeight) {
        ContentLinkFragment fragment = new ContentLinkFragment();
        parameters.putBoolean(ADD_AUTH_HEADER_KEY, authHeader);
        parameters.putBoolean(SHOW_NAV_BAR, showNavBar);
        if(customXapiType != null && customXapiType.length() > 0) {
            parameters.putString(CUSTOM_XAPI_TYPE, customXapiType);
        }
        parameters.putInt(TOP_BAR_HEIGHT, topBarHeight);
        fragment.setArguments(parameters);
        return fragment;
    }

    @Override
    protected String getXApiType() {
        if(customXapiType != null && customXapiType.length() > 0) {
            return customXapiType;
        }
        return "link";
    }

    @Override
    public int getPlayerContentType() {
        // Content type code handed to the player by initHtmlContentPlayer.
        return 3;
    }
}
