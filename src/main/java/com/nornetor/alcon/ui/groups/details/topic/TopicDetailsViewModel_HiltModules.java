/*
 * Registers TopicDetailsViewModel with Hilt's view-model lookup. The map entry and the set entry
 * both use the class's fully qualified name as a string. The two strings must stay identical for
 * the key to find its binding.
 */
package com.nornetor.alcon.ui.groups.details.topic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopicDetailsViewModel_HiltModules {
  /**
   * Private, so the outer class is never instantiated and serves only to nest the two modules.
   */
  private TopicDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into a map of ViewModel keyed by its class-name string.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel")
    public abstract ViewModel binds(TopicDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds exactly.
      return "com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel";
    }
  }
}
