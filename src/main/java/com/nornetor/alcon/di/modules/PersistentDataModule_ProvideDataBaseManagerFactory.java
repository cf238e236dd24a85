/*
 * Supplies the DataBaseManager that PersistentDataModule.provideDataBaseManager builds from the
 * Application and a String profile ID. get() resolves the application first and the ID second,
 * then the static helper calls the module and throws on a null result.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.nornetor.alcon.data.persistent.DataBaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentDataModule_ProvideDataBaseManagerFactory implements Factory<DataBaseManager> {
  private final PersistentDataModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Plain String dependency. PersistentDataModule_ProvideUserProfileIDFactory produces a String
   * from the user preferences, and the module receives whatever this provider yields.
   */
  private final Provider<String> profileIDProvider;

  public PersistentDataModule_ProvideDataBaseManagerFactory(PersistentDataModule module,
      Provider<Application> applicationProvider, Provider<String> profileIDProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.profileIDProvider = profileIDProvider;
  }

  @Override
  public DataBaseManager get() {
    return provideDataBaseManager(module, applicationProvider.get(), profileIDProvider.get());
  }

  public static PersistentDataModule_ProvideDataBaseManagerFactory create(PersistentDataModule module,
      Provider<Application> applicationProvider, Provider<String> profileIDProvider) {
    return new PersistentDataModule_ProvideDataBaseManagerFactory(module, applicationProvider, profileIDProvider);
  }

  public static DataBaseManager provideDataBaseManager(PersistentDataModule instance,
      Application application, String profileID) {
    // The profileID argument is not checked here; only the returned manager is.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBaseManager(application, profileID));
  }
}
