/*
 * Registers ContentResourceViewModel with Hilt through two Dagger modules. BindsModule places the
 * instance in a ViewModel map under its fully qualified class name, and KeyModule contributes that
 * name to a string set.
 */
package com.nornetor.alcon.ui.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentResourceViewModel_HiltModules {
  private ContentResourceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.player.ContentResourceViewModel")
    public abstract ViewModel binds(ContentResourceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string matches the StringKey in BindsModule character for character, so the set entry
      // and the map entry refer to the same class.
      return "com.nornetor.alcon.ui.player.ContentResourceViewModel";
    }
  }
}
