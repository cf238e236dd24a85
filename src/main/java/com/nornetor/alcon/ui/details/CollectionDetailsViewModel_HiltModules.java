/*
 * Registers CollectionDetailsViewModel with Hilt through two Dagger modules. BindsModule maps its
 * fully qualified class name to the view model in a ViewModel map. KeyModule adds the same name to
 * a string set, so the set entry and the map entry name the same class.
 */
package com.nornetor.alcon.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionDetailsViewModel_HiltModules {
  private CollectionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.details.CollectionDetailsViewModel")
    public abstract ViewModel binds(CollectionDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey on BindsModule.binds; the two must stay equal for the key to
      // find its binding.
      return "com.nornetor.alcon.ui.details.CollectionDetailsViewModel";
    }
  }
}
