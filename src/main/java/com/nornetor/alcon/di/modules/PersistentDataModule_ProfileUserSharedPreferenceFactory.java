/*
 * Supplies a SharedPreferences instance that PersistentDataModule.profileUserSharedPreference
 * derives from a SharedPreferenceUtils. get() resolves the utils provider and hands it, with the
 * module, to the static helper, which rejects a null result. The profile ID factory and the login
 * data source factory both request SharedPreferences.
 */
package com.nornetor.alcon.di.modules;

import android.content.SharedPreferences;

import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentDataModule_ProfileUserSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final PersistentDataModule module;

  private final Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider;

  public PersistentDataModule_ProfileUserSharedPreferenceFactory(PersistentDataModule module,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider) {
    this.module = module;
    this.sharedPreferenceUtilsProvider = sharedPreferenceUtilsProvider;
  }

  @Override
  public SharedPreferences get() {
    return profileUserSharedPreference(module, sharedPreferenceUtilsProvider.get());
  }

  public static PersistentDataModule_ProfileUserSharedPreferenceFactory create(PersistentDataModule module,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider) {
    return new PersistentDataModule_ProfileUserSharedPreferenceFactory(module, sharedPreferenceUtilsProvider);
  }

  public static SharedPreferences profileUserSharedPreference(PersistentDataModule instance,
      SharedPreferenceUtils sharedPreferenceUtils) {
    // A null from the module raises NullPointerException, so dependents never receive a null
    // preferences object from here.
    return Preconditions.checkNotNullFromProvides(instance.profileUserSharedPreference(sharedPreferenceUtils));
  }
}
