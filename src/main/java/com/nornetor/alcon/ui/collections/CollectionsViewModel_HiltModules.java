/*
 * Registers CollectionsViewModel for Hilt's view model lookup: BindsModule maps the class name to
 * the view model in a ViewModel map, and KeyModule contributes the same name to a string set.
 */
package com.nornetor.alcon.ui.collections;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionsViewModel_HiltModules {
  private CollectionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.collections.CollectionsViewModel")
    public abstract ViewModel binds(CollectionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey literal on binds exactly.
      return "com.nornetor.alcon.ui.collections.CollectionsViewModel";
    }
  }
}
