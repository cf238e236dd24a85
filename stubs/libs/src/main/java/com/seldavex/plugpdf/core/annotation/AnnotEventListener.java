/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Told of annotation events; the stand-in makes no annotations of its own. */
package com.seldavex.plugpdf.core.annotation;

public interface AnnotEventListener {
}
