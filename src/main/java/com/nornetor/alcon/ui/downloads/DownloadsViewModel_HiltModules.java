/*
 * Registers DownloadsViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to a ViewModel map under its fully qualified class name. KeyModule adds that same name to
 * a string set.
 */
package com.nornetor.alcon.ui.downloads;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadsViewModel_HiltModules {
  private DownloadsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.downloads.DownloadsViewModel")
    public abstract ViewModel binds(DownloadsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds, so the set entry names the same class as
      // the map entry.
      return "com.nornetor.alcon.ui.downloads.DownloadsViewModel";
    }
  }
}
