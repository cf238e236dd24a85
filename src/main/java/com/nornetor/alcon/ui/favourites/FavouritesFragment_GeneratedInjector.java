/*
 * Declares one method that receives a FavouritesFragment so its dependencies can be injected.
 */
package com.nornetor.alcon.ui.favourites;

public interface FavouritesFragment_GeneratedInjector {
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
