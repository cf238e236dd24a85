/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. One spine item: a file of the book, in reading order. */
package com.skytree.epub;

public class ItemRef {
    public String idref;
    /** Its path inside the book. */
    public String href;
    public String mediaType;
}
