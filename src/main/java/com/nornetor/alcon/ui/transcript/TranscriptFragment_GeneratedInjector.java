/*
 * Declares the method that fills the injected members of a TranscriptFragment.
 */
package com.nornetor.alcon.ui.transcript;

public interface TranscriptFragment_GeneratedInjector {
  void injectTranscriptFragment(TranscriptFragment transcriptFragment);
}
