/*
 * Declares one method that injects dependencies into a given DetailsFragment instance.
 */
package com.nornetor.alcon.ui.details;

public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment detailsFragment);
}
