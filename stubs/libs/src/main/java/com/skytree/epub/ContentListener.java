/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Gives the engine the book's files: (base directory, path below it). */
package com.skytree.epub;

import java.io.InputStream;

public interface ContentListener {
    long getLength(String baseDirectory, String contentPath);

    InputStream getInputStream(String baseDirectory, String contentPath);

    boolean isExists(String baseDirectory, String contentPath);

    long getLastModified(String baseDirectory, String contentPath);
}
