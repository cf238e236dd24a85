/*
 * Populates a PodcastDetailsFragment's controls and appAudioPlayer fields from two providers, one
 * for a PodcastControlsHolder and one for an AppAudioPlayer. injectMembers resolves each provider
 * once per call. It assigns the results through two static helpers that write the fields directly,
 * so those fields must be visible from this package.
 */
package com.nornetor.alcon.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastDetailsFragment_MembersInjector implements MembersInjector<PodcastDetailsFragment> {
  private final Provider<PodcastControlsHolder> controlsProvider;

  private final Provider<AppAudioPlayer> appAudioPlayerProvider;

  public PodcastDetailsFragment_MembersInjector(
      Provider<PodcastControlsHolder> controlsProvider,
      Provider<AppAudioPlayer> appAudioPlayerProvider) {
    this.controlsProvider = controlsProvider;
    this.appAudioPlayerProvider = appAudioPlayerProvider;
  }

  public static MembersInjector<PodcastDetailsFragment> create(
      Provider<PodcastControlsHolder> controlsProvider,
      Provider<AppAudioPlayer> appAudioPlayerProvider) {
    return new PodcastDetailsFragment_MembersInjector(controlsProvider, appAudioPlayerProvider);
  }

  /**
   * Controls are assigned before the audio player, and each write is independent of the other.
   */
  @Override
  public void injectMembers(PodcastDetailsFragment instance) {
    injectControls(instance, controlsProvider.get());
    injectAppAudioPlayer(instance, appAudioPlayerProvider.get());
  }

  /**
   * This helper and the next one can also be called alone, with values supplied by the caller
   * instead of by the providers.
   */
  public static void injectControls(PodcastDetailsFragment instance,
      PodcastControlsHolder controls) {
    instance.controls = controls;
  }

  public static void injectAppAudioPlayer(PodcastDetailsFragment instance,
      AppAudioPlayer appAudioPlayer) {
    instance.appAudioPlayer = appAudioPlayer;
  }
}
