/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. How opening a document ended: FAILED when the file can't be read. */
package com.seldavex.plugpdf.core.viewer;

public final class DocumentState {
    private DocumentState() {
    }

    public enum OPEN {
        SUCCESS, WRONG_PASSWD, ALL_TASK_COMPLETED, FAILED
    }
}
