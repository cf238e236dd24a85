/*
 * Handles taps reported by the EPUB view. A plain tap toggles the reader controls when no boxes
 * are shown. Taps on images, links, frames, video and audio are only logged.
 */
package com.evtelix.content.players.epub;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.ClickListener;

public class EpubClickDelegate extends EpubBaseListener implements ClickListener {

    private final static String LOG_TAG = "EpubClickDelegate";

    public EpubClickDelegate(EpubControlDelegate listener, EpubUIElementsManager epubUIElementsManager){
        super(listener, epubUIElementsManager);
    }

    /**
     * The tap coordinates are not used, so any plain tap counts.
     */
    @Override
    public void onClick(int x, int y) {
        Logger.w(LOG_TAG, "click detected");
        // While a box is on screen, a tap leaves the controls as they are.
        if (!epubUIElementsManager.isBoxesShown()){ epubUIElementsManager.toggleControls(); }

    }

    @Override
    public void onImageClicked(int x, int y, String src) {
        Logger.w(LOG_TAG, "Click on Image Detected at " + x + ":" + y + " src:" + src);
    }

    @Override
    public void onLinkClicked(int x, int y, String href) {
        Logger.w(LOG_TAG, "Link Clicked at " + x + ":" + y + " href:" + href);
    }


    @Override
    public void onLinkForLinearNoClicked(int x, int y, String href) {
        Logger.w(LOG_TAG, "Link Clicked at " + x + ":" + y + " href:" + href);
    }

    @Override
    public void onIFrameClicked(int x, int y, String src) {
        Logger.w(LOG_TAG, "IFrame Clicked at " + x + ":" + y + " src:" + src);
    }

    @Override
    public void onVideoClicked(int x, int y, String src) {
        Logger.w(LOG_TAG, "Video Clicked at " + x + ":" + y + " src:" + src);
    }

    @Override
    public void onAudioClicked(int x, int y, String src) {
        Logger.w(LOG_TAG, "Audio Clicked at " + x + ":" + y + " src:" + src);
    }

    /**
     * Never asks the view to ignore a link, whatever the position or href.
     */
    @Override
    public boolean ignoreLink(int x, int y, String href) {
        return false;
    }
}
