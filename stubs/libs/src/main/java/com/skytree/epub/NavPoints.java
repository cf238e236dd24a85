/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. The table of contents, in order. */
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class NavPoints {
    private final List<NavPoint> points = new ArrayList<>();

    public int getSize() {
        return points.size();
    }

    public NavPoint getNavPoint(int index) {
        return points.get(index);
    }

    public void addNavPoint(NavPoint point) {
        points.add(point);
    }
}
