/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. The view of a reflowable book: chapters cut into pages of text. */
package com.skytree.epub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ReflowableControl extends BookControl {
    private double startPosition;
    private PagingMode pagingMode = PagingMode.NORMAL;
    private double delayFactor;
    private boolean htmlBackgroundColorEnabled;
    private boolean sendingEventsToAudioEnabled;
    private boolean sendingEventsToVideoEnabled;
    private boolean sendingEventsToIFrameEnabled;
    private boolean fullSearch;
    private boolean doublePagedForLandscape;

    public ReflowableControl(Context context) {
        super(context);
    }

    @Override
    int[] startPage() {
        return pageAt(startPosition);
    }

    /** Where the book opens; once it is open, a move there. */
    public void setStartPositionInBook(double position) {
        startPosition = position;
        if (chapterIndex >= 0) gotoPageByPagePositionInBook(position);
    }

    /** The view the caller may add its own views to. */
    public ViewGroup getCustomView() {
        return this;
    }

    public void useSoftwareLayer() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public PagingMode getPagingMode() { return pagingMode; }
    public void setPagingMode(PagingMode mode) { pagingMode = mode; }
    public double getDelayFactor() { return delayFactor; }
    public void setDelayFactor(double factor) { delayFactor = factor; }
    public boolean isHTMLBackgroundColorEnabled() { return htmlBackgroundColorEnabled; }
    public void setHTMLBackgroundColorEnabled(boolean enabled) { htmlBackgroundColorEnabled = enabled; }
    public boolean isSendingEventsToAudioEnabled() { return sendingEventsToAudioEnabled; }
    public void setSendingEventsToAudioEnabled(boolean enabled) { sendingEventsToAudioEnabled = enabled; }
    public boolean isSendingEventsToVideoEnabled() { return sendingEventsToVideoEnabled; }
    public void setSendingEventsToVideoEnabled(boolean enabled) { sendingEventsToVideoEnabled = enabled; }
    public boolean isSendingEventsToIFrameEnabled() { return sendingEventsToIFrameEnabled; }
    public void setSendingEventsToIFrameEnabled(boolean enabled) { sendingEventsToIFrameEnabled = enabled; }
    /** Search always covers the whole book here. */
    public boolean isFullSearch() { return fullSearch; }
    public void setFullSearch(boolean full) { fullSearch = full; }
    /** Pages are always single here. */
    public boolean isDoublePagedForLandscape() { return doublePagedForLandscape; }
    public void setDoublePagedForLandscape(boolean doublePaged) { doublePagedForLandscape = doublePaged; }

    // settings of the engine's renderer, which the stand-in has no use for
    public void setCustomDrawHighlight(boolean custom) { }
    public void setCustomDrawCaret(boolean custom) { }
    public void setGlobalOffset(boolean global) { }
    public void setMaxSizeForBackground(int size) { }
    public void adjustContentWidth(boolean adjust) { }
    public void setDrawingHighlightOnFront(boolean front) { }
}
