/*
 * Registers MainActivityViewModel for Hilt's view model lookup: BindsModule adds it to a
 * string-keyed map of ViewModel bindings, and KeyModule adds the same key to a string set.
 */
package com.nornetor.alcon.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds; renaming or moving the view model class
      // means updating both literals.
      return "com.nornetor.alcon.ui.MainActivityViewModel";
    }
  }
}
