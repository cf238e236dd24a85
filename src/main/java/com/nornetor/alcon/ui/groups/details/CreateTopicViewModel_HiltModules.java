/*
 * Registers CreateTopicViewModel with Hilt. BindsModule puts the instance into a ViewModel map
 * keyed by its qualified class name, and KeyModule adds that name to a set of keys.
 */
package com.nornetor.alcon.ui.groups.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateTopicViewModel_HiltModules {
  private CreateTopicViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below has to match the KeyModule string exactly for the two entries to
     * correspond.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.groups.details.CreateTopicViewModel")
    public abstract ViewModel binds(CreateTopicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.ui.groups.details.CreateTopicViewModel";
    }
  }
}
