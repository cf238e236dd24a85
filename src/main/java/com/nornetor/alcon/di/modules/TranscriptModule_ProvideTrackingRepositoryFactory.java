/*
 * Dagger factory for TrackingRepo: get combines an AppProfile with a TrackingRemoteDataSource and
 * passes both to TranscriptModule.provideTrackingRepository. The remote source is requested
 * through remoteProvider, so whatever binding backs it is resolved at that point, before the
 * module builds the repository.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.userprofile.TrackingRemoteDataSource;
import com.nornetor.alcon.data.userprofile.TrackingRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranscriptModule_ProvideTrackingRepositoryFactory implements Factory<TrackingRepo> {
  private final TranscriptModule module;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<TrackingRemoteDataSource> remoteProvider;

  public TranscriptModule_ProvideTrackingRepositoryFactory(TranscriptModule module,
      Provider<AppProfile> appProfileProvider, Provider<TrackingRemoteDataSource> remoteProvider) {
    this.module = module;
    this.appProfileProvider = appProfileProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TrackingRepo get() {
    // The app profile is fetched before the remote source on every get.
    return provideTrackingRepository(module, appProfileProvider.get(), remoteProvider.get());
  }

  public static TranscriptModule_ProvideTrackingRepositoryFactory create(TranscriptModule module,
      Provider<AppProfile> appProfileProvider, Provider<TrackingRemoteDataSource> remoteProvider) {
    return new TranscriptModule_ProvideTrackingRepositoryFactory(module, appProfileProvider, remoteProvider);
  }

  public static TrackingRepo provideTrackingRepository(TranscriptModule instance,
      AppProfile appProfile, TrackingRemoteDataSource remote) {
    // A null repository from the module raises an exception instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingRepository(appProfile, remote));
  }
}
