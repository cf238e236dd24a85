/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. One outline (bookmark) entry: depth, title, 0-based page; ids tie a child to its parent. */
package com.seldavex.plugpdf.core;

public class OutlineItem {
    private final int deps;
    private final String title;
    private final int pageIdx;
    private int objectID = -1;
    private int parentObjID = -1;

    public OutlineItem(int deps, String title, int pageIdx) {
        this.deps = deps;
        this.title = title;
        this.pageIdx = pageIdx;
    }

    public int getDeps() { return deps; }
    public String getTitle() { return title; }
    public int getPageIdx() { return pageIdx; }
    public int getObjectID() { return objectID; }
    public void setObjectID(int objectID) { this.objectID = objectID; }
    public int getParentObjID() { return parentObjID; }
    public void setParentObjID(int parentObjID) { this.parentObjID = parentObjID; }
}
