/* Stand-in for the PDF engine's sample controls (com.seldavex.plugpdf), written from the app's calls: told how opening a document ended. */
package com.seldavex.plugpdf;

import com.seldavex.plugpdf.core.viewer.DocumentState;

public interface SimpleDocumentReaderListener {
    void onLoadFinish(DocumentState.OPEN state);
}
