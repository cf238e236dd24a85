/*
 * Declares the hook through which a HomeResourcesFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.home;

public interface HomeResourcesFragment_GeneratedInjector {
  void injectHomeResourcesFragment(HomeResourcesFragment homeResourcesFragment);
}
