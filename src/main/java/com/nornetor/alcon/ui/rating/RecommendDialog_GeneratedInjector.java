/*
 * Declares the method that fills the injected members of a RecommendDialog.
 */
package com.nornetor.alcon.ui.rating;

public interface RecommendDialog_GeneratedInjector {
  void injectRecommendDialog(RecommendDialog recommendDialog);
}
