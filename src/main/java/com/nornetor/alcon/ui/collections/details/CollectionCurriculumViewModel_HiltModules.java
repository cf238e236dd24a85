/*
 * Registers CollectionCurriculumViewModel with Hilt through two Dagger modules. BindsModule adds
 * the view model to a map of ViewModel bindings under its fully qualified class name. KeyModule
 * adds that same name to a set of strings, so each entry in the set points at an entry in the map.
 */
package com.nornetor.alcon.ui.collections.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionCurriculumViewModel_HiltModules {
  private CollectionCurriculumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel")
    public abstract ViewModel binds(CollectionCurriculumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey on BindsModule.binds; if the two drifted apart, the set entry
      // would name no map entry.
      return "com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel";
    }
  }
}
