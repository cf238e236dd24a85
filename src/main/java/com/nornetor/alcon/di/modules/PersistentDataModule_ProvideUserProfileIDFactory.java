/*
 * Supplies a String profile ID that PersistentDataModule.provideUserProfileID reads from a
 * SharedPreferences instance. get() resolves the preferences and passes them to the static helper,
 * which throws rather than return null.
 */
package com.nornetor.alcon.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentDataModule_ProvideUserProfileIDFactory implements Factory<String> {
  private final PersistentDataModule module;

  private final Provider<SharedPreferences> userPreferencesProvider;

  public PersistentDataModule_ProvideUserProfileIDFactory(PersistentDataModule module,
      Provider<SharedPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public String get() {
    return provideUserProfileID(module, userPreferencesProvider.get());
  }

  public static PersistentDataModule_ProvideUserProfileIDFactory create(PersistentDataModule module,
      Provider<SharedPreferences> userPreferencesProvider) {
    return new PersistentDataModule_ProvideUserProfileIDFactory(module, userPreferencesProvider);
  }

  public static String provideUserProfileID(PersistentDataModule instance,
      SharedPreferences userPreferences) {
    // A null ID from the module becomes a NullPointerException, so any String this factory returns
    // is non-null; an empty string still passes the check.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileID(userPreferences));
  }
}
