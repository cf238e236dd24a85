/*
 * Constructs TranscriptViewModel from a LoginRepository and a TrackingRepo, each kept as a
 * Provider until needed. get() resolves both and passes them to newInstance. newInstance lets code
 * that already holds the two objects build the view model directly.
 */
package com.nornetor.alcon.ui.transcript;

import com.nornetor.alcon.data.login.LoginRepository;
import com.nornetor.alcon.data.userprofile.TrackingRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranscriptViewModel_Factory implements Factory<TranscriptViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Supplies the TrackingRepo, passed as the constructor's second argument.
   */
  private final Provider<TrackingRepo> repoProvider;

  public TranscriptViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<TrackingRepo> repoProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TranscriptViewModel get() {
    // Login comes first and tracking second, matching the constructor. Because the two parameter
    // types differ, swapping them here would fail to compile rather than mix up the dependencies.
    return newInstance(loginRepositoryProvider.get(), repoProvider.get());
  }

  public static TranscriptViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider, Provider<TrackingRepo> repoProvider) {
    return new TranscriptViewModel_Factory(loginRepositoryProvider, repoProvider);
  }

  /**
   * Calls the constructor directly with no null checks, and each call returns a new instance.
   */
  public static TranscriptViewModel newInstance(LoginRepository loginRepository, TrackingRepo repo) {
    return new TranscriptViewModel(loginRepository, repo);
  }
}
