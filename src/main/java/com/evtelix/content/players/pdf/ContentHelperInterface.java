package com.evtelix.content.players.pdf;

import com.evtelix.content.tincan.TinCanManagerModel;

/**
 * Interface that defines behavior of the consumer app or how it works with
 * content.
 * 
 */
public interface ContentHelperInterface {
    /**
     * is a callback method which is used by the content library to stop
     * playing any media in the background.
     */
    void stopPlayingContent();

    /**
     * is a callback method which is used by the content library to start or
     * stop playing audio in the background.
     *
     * @param backgroundAudio
     *            true or false.
     */
    void audioInBackground(boolean backgroundAudio);

    /**
     * is a callback method which is used by the content library to enable or
     * disable the app lock.
     *
     * @param isLock
     *            true or false.
     */
    void enableAppLock(boolean isLock);

    /**
     * is a callback method which is used by the content library to sync only
     * the content progress related values via courseUpdate api.
     */
    void syncOnlyContentValues();

    /**
     * is a callback method which is used by the content library to get the
     * content completion percentage.
     *
     * @return completion percentage.
     */
    int getCompletionPercentages();

    /**
     * is a callback method which is used by the content library to get the
     * content image url
     *
     * @param contentID
     *            the ID of the content
     * @param imageName
     *            the image name to fetch from the content thumbnails
     * @return Image path file wise
     */
    public String getContentImageUrl(String contentID, String imageName);

    /**
     * is a callback method which is used by the content library to get the
     * tincan manager model.
     *
     * @return TinCanManagerModel .
     */
    TinCanManagerModel getTinCanManagerModel();

    /**
     * if pdf will not be able to load, what message should we dislay to the
     * user
     * 
     * @return the message to use
     */
    String getWebViewErrorMsg();

}
