/*
 * Two Dagger modules add TranscriptViewModel to multibindings. KeyModule contributes its class
 * name to a set of strings, and BindsModule binds the view model as a ViewModel into a map under
 * the same name.
 */
package com.nornetor.alcon.ui.transcript;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TranscriptViewModel_HiltModules {
  private TranscriptViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide(
    ) {
      // Matches the StringKey on binds exactly, so the name in the set and the key in the map
      // identify the same class.
      return "com.nornetor.alcon.ui.transcript.TranscriptViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nornetor.alcon.ui.transcript.TranscriptViewModel")
    public abstract ViewModel binds(TranscriptViewModel vm);
  }
}
