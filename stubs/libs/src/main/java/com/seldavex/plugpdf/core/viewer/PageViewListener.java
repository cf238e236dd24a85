/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Told of page view events; the stand-in draws no page content to report on. */
package com.seldavex.plugpdf.core.viewer;

public interface PageViewListener {
}
