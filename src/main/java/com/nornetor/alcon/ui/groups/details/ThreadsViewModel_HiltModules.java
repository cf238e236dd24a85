/*
 * Registers ThreadsViewModel with Hilt. BindsModule maps its qualified class name to the instance
 * in a ViewModel map, and KeyModule adds that same name to a set of keys.
 */
package com.nornetor.alcon.ui.groups.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ThreadsViewModel_HiltModules {
  private ThreadsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must be exactly the string KeyModule returns, so the map entry matches
     * its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.groups.details.ThreadsViewModel")
    public abstract ViewModel binds(ThreadsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.ui.groups.details.ThreadsViewModel";
    }
  }
}
