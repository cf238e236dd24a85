/*
 * Declares the hook through which a HomeCoursesFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.home;

public interface HomeCoursesFragment_GeneratedInjector {
  void injectHomeCoursesFragment(HomeCoursesFragment homeCoursesFragment);
}
