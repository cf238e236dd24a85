/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. An open PDF, read and written by PDFBox. */
package com.seldavex.plugpdf.core;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFDocument {
    final PDDocument document;

    public PDFDocument(PDDocument document) {
        this.document = document;
    }

    public PDDocument getPDDocument() {
        return document;
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    /** Writes the document there; returns the path, or null when it could not be written. */
    public String saveAsFile(String path) {
        try {
            document.save(new File(path));
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of a page (0-based). */
    public String getPageText(int page) {
        try {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            return stripper.getText(document);
        } catch (IOException e) {
            return "";
        }
    }

    /** The document's outline, depth first; ids are positions in this list. */
    public List<OutlineItem> getOutline() {
        List<OutlineItem> items = new ArrayList<>();
        PDOutlineNode root = document.getDocumentCatalog().getDocumentOutline();
        if (root != null) addChildren(root, 0, -1, items);
        return items;
    }

    private void addChildren(PDOutlineNode parent, int depth, int parentId, List<OutlineItem> items) {
        for (PDOutlineItem child : parent.children()) {
            int page = -1;
            try {
                PDPage target = child.findDestinationPage(document);
                if (target != null) page = document.getPages().indexOf(target);
            } catch (IOException ignored) {
                // an entry without a page target stays at -1
            }
            OutlineItem item = new OutlineItem(depth, child.getTitle(), page);
            item.setObjectID(items.size());
            item.setParentObjID(parentId);
            items.add(item);
            addChildren(child, depth + 1, item.getObjectID(), items);
        }
    }
}
