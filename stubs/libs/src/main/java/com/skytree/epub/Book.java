/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. An opened book (BookReader reads it). */
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class Book {
    public String title;
    public String creator;
    public String language;
    public boolean isRTL;
    public boolean isFixedLayout;
    /** The page size a fixed-layout book asks for (its viewport), 0 when it names none. */
    public int fixedWidth;
    public int fixedHeight;
    public ArrayList<ItemRef> spine = new ArrayList<>();

    final NavPoints navPoints = new NavPoints();
    /** The plain text and the title of each spine item. */
    final List<String> texts = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    boolean mediaOverlay;

    public String getChapterTitle(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < titles.size() ? titles.get(chapterIndex) : "";
    }
}
