/*
 * Supplies SharedPreferenceUtils built from the Application by
 * PersistentDataModule.profileSharedPreferenceUtils. get() asks the application provider and
 * passes the result to the static helper, which turns a null module result into a
 * NullPointerException.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentDataModule_ProfileSharedPreferenceUtilsFactory implements Factory<SharedPreferenceUtils> {
  private final PersistentDataModule module;

  private final Provider<Application> applicationProvider;

  public PersistentDataModule_ProfileSharedPreferenceUtilsFactory(PersistentDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferenceUtils get() {
    // The Application is the only input; the result is the type that
    // PersistentDataModule_ProfileUserSharedPreferenceFactory consumes to produce its
    // SharedPreferences.
    return profileSharedPreferenceUtils(module, applicationProvider.get());
  }

  public static PersistentDataModule_ProfileSharedPreferenceUtilsFactory create(PersistentDataModule module,
      Provider<Application> applicationProvider) {
    return new PersistentDataModule_ProfileSharedPreferenceUtilsFactory(module, applicationProvider);
  }

  public static SharedPreferenceUtils profileSharedPreferenceUtils(PersistentDataModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.profileSharedPreferenceUtils(application));
  }
}
