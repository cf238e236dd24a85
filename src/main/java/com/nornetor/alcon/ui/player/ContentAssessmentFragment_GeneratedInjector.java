/*
 * Declares injectContentAssessmentFragment, which takes a ContentAssessmentFragment instance to
 * populate.
 */
package com.nornetor.alcon.ui.player;

public interface ContentAssessmentFragment_GeneratedInjector {
  void injectContentAssessmentFragment(ContentAssessmentFragment contentAssessmentFragment);
}
