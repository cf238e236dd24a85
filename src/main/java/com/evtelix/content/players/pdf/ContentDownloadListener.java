package com.evtelix.content.players.pdf;

/**
 * DownloadListener used to receive downloaded file information.
 * 
 */
public interface ContentDownloadListener {
    /**
     * Called when the content has been downloaded. Passes in information about
     * the file.
     * 
     * @param contentId
     *            id of Content.
     * @param contentURL
     *            for the content.
     * @param fileName
     *            of the downloaded file.
     * @param filePath
     *            path to the downloaded directory.
     * @param fileSize
     *            in bytes.
     */
    public void downloadContent(String contentURL, String contentId,
            String fileName, String filePath, long fileSize);
}
