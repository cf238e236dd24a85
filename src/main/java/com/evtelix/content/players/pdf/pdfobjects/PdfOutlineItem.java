/*
 * Extends the library outline entry with a menu position and a unique name, set through one of the
 * constructors; the copy constructor rebuilds an existing entry with those extras while keeping
 * its object and parent object IDs.
 */
package com.evtelix.content.players.pdf.pdfobjects;

import com.seldavex.plugpdf.core.OutlineItem;

public class PdfOutlineItem extends OutlineItem {

    private int position; // It is the Index to keep the Menu item position
    private String uniqueName;

    /**
     * Leaves position at 0 and uniqueName null.
     */
    public PdfOutlineItem(int i, String s, int j) {
        super(i, s, j);
    }

    public PdfOutlineItem(int i, String s, int j, String uniqueName, int position) {
        super(i, s, j);
        this.position = position;
        this.uniqueName = uniqueName;
    }

    /**
     * uniqueName stays null here, so getUniqueName returns null.
     */
    public PdfOutlineItem(int i, String s, int j, int position) {
        super(i, s, j);
        this.position = position;
    }
    

    public PdfOutlineItem(OutlineItem item, int position, String uniqueName) {
      super (item.getDeps(), item.getTitle(), item.getPageIdx());
        this.position = position;
        this.uniqueName = uniqueName;
        
        setObjectID(item.getObjectID());
        setParentObjID(item.getParentObjID());
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getUniqueName() {
        return uniqueName;
    }
}
