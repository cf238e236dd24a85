/*
 * Declares one method that supplies dependencies to a given RatingFragment.
 */
package com.nornetor.alcon.ui.rating;

public interface RatingFragment_GeneratedInjector {
  void injectRatingFragment(RatingFragment ratingFragment);
}
