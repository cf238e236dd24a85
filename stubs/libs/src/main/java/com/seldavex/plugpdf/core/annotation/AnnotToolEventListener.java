/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Told of annotation tool events; the stand-in has no annotation tools. */
package com.seldavex.plugpdf.core.annotation;

public interface AnnotToolEventListener {
}
