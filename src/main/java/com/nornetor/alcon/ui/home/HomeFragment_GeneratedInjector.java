/*
 * Declares the hook through which a HomeFragment instance receives its injected dependencies.
 */
package com.nornetor.alcon.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
