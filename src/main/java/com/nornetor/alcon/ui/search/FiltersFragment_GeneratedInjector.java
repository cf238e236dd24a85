/*
 * Declares the method that fills the injected members of a FiltersFragment.
 */
package com.nornetor.alcon.ui.search;

public interface FiltersFragment_GeneratedInjector {
  void injectFiltersFragment(FiltersFragment filtersFragment);
}
