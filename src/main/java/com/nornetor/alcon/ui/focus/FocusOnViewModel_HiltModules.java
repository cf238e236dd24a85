/*
 * Registers FocusOnViewModel with Hilt under its fully qualified class name. BindsModule puts the
 * view model into a String-keyed ViewModel map, and KeyModule adds the same name to a set of keys.
 */
package com.nornetor.alcon.ui.focus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FocusOnViewModel_HiltModules {
  private FocusOnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must match the KeyModule string exactly, or the key set and the map fall
     * out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.focus.FocusOnViewModel")
    public abstract ViewModel binds(FocusOnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.ui.focus.FocusOnViewModel";
    }
  }
}
