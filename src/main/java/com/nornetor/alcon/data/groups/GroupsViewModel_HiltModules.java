/*
 * Registers GroupsViewModel with Hilt's view-model multibindings. BindsModule puts the view model
 * into a map keyed by its full class name, and KeyModule adds that same name to a set of strings.
 * Changing one literal without the other makes the map key and the set entry differ.
 */
package com.nornetor.alcon.data.groups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupsViewModel_HiltModules {
  private GroupsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.data.groups.GroupsViewModel")
    public abstract ViewModel binds(GroupsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.data.groups.GroupsViewModel";
    }
  }
}
