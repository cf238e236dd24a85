/*
 * Shows a raw HTML string in the inherited HTML player instead of loading a link. newInstance
 * stores the markup and display flags in the argument bundle, onCreateView reads the markup back,
 * and playContent hands it to the player and may send an article completion statement.
 */
package com.evtelix.content.players.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.lrs.tincanmanager.customstatements.image.ImageCompletedStatement;

public class ContentRawHtmlFragment extends ContentLinkFragment {


    private static final String RAW_HTML_KEY = "raw_html_key";
    /**
     * Read from the arguments in onCreateView, so it is only set once the view has been created.
     */
    private String rawHtml;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        rawHtml = getArguments().getString(RAW_HTML_KEY, null);
        return view;
    }

    /**
     * Writes into the caller's bundle rather than a copy, so any keys already in it are passed
     * through as well. The external-domain key gets a fixed string.
     */
    public static Fragment newInstance(Bundle bundle, String rawHtml, boolean showNavBar, int contentTopBarHeight) {
        ContentRawHtmlFragment f = new ContentRawHtmlFragment();
        bundle.putBoolean("show_nav_bar", showNavBar);
        bundle.putString("contentExternalDomain", "dummy_domain");
        bundle.putInt("top_bar_height", contentTopBarHeight);
        bundle.putString(RAW_HTML_KEY, rawHtml);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void playContent() {
        // The completion statement is sent as soon as the markup is handed to the player, without
        // waiting for the reader to finish.
        htmlContentPlayer.playRawHtml(rawHtml);

        // statements marked for proxying are sent here explicitly
        if (getXApiType().equalsIgnoreCase("article") && proxyStatements) {
            ImageCompletedStatement statement = new ImageCompletedStatement(null, titleID, titleName, resourceId, contentSessionId, extraInfo, "article");
            statement.alwaysProxy();
            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(statement);
        }

    }

    @Override
    protected String getXApiType() {
        return "article";
    }

}
