/*
 * Registers GroupDetailsViewModel with Hilt under its fully qualified class name. BindsModule puts
 * the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a set of
 * keys.
 */
package com.nornetor.alcon.ui.groups.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupDetailsViewModel_HiltModules {
  private GroupDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must stay identical to the KeyModule string, or the key set and map
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel")
    public abstract ViewModel binds(GroupDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel";
    }
  }
}
