/*
 * Holds two Dagger modules that register RatingViewModel: one adds its class name to a string set,
 * and the other maps that same name to the view model as a ViewModel.
 */
package com.nornetor.alcon.ui.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RatingViewModel_HiltModules {
  private RatingViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, or the key set and the view model map no
      // longer line up.
      return "com.nornetor.alcon.ui.rating.RatingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.rating.RatingViewModel")
    public abstract ViewModel binds(RatingViewModel vm);
  }
}
