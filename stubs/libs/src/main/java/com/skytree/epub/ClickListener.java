/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told of taps on the page; the stand-in draws plain text, so only onClick comes. */
package com.skytree.epub;

public interface ClickListener {
    void onClick(int x, int y);

    void onImageClicked(int x, int y, String src);

    void onLinkClicked(int x, int y, String href);

    void onLinkForLinearNoClicked(int x, int y, String href);

    void onIFrameClicked(int x, int y, String src);

    void onVideoClicked(int x, int y, String src);

    void onAudioClicked(int x, int y, String src);

    boolean ignoreLink(int x, int y, String href);
}
