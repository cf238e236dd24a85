/*
 * Declares the method that fills the injected members of a TrackingCoursesFragment.
 */
package com.nornetor.alcon.ui.transcript;

public interface TrackingCoursesFragment_GeneratedInjector {
  void injectTrackingCoursesFragment(TrackingCoursesFragment profileFragment);
}
