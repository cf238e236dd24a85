/*
 * Registers AddMessageDialogViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the instance into a String-keyed ViewModel map, and KeyModule contributes the same name to
 * a set of keys.
 */
package com.nornetor.alcon.ui.groups.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddMessageDialogViewModel_HiltModules {
  private AddMessageDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must equal the KeyModule string character for character.
     */
    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel")
    public abstract ViewModel binds(AddMessageDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel";
    }
  }
}
