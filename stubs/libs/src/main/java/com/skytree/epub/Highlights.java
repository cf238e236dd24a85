/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. A list of highlights. */
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class Highlights {
    private final List<Highlight> list = new ArrayList<>();

    public void addHighlight(Highlight highlight) {
        list.add(highlight);
    }

    public int getSize() {
        return list.size();
    }

    public Highlight getHighlight(int index) {
        return list.get(index);
    }

    public void removeHighlight(int index) {
        list.remove(index);
    }
}
