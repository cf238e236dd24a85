/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. The annotation tools' kinds. */
package com.seldavex.plugpdf.core.annotation.tool;

public abstract class BaseAnnotTool {
    public enum AnnotToolType {
        HIGHLIGHT, INK
    }
}
