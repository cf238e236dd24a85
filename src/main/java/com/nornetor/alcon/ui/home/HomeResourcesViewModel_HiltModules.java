/*
 * Registers HomeResourcesViewModel with Hilt's view-model lookup. The map binding and the set
 * entry both use the class's fully qualified name as a string. The two strings must stay
 * identical.
 */
package com.nornetor.alcon.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeResourcesViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two nested modules.
   */
  private HomeResourcesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected view model to a map of ViewModel keyed by its class-name string.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.home.HomeResourcesViewModel")
    public abstract ViewModel binds(HomeResourcesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds exactly.
      return "com.nornetor.alcon.ui.home.HomeResourcesViewModel";
    }
  }
}
