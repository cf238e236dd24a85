/*
 * Supplies a PodcastControlsHolder built around an AppAudioPlayer by
 * PodcastPlayerModule.provideControlsHolder. get() resolves the player and hands it to the static
 * helper, which turns a null result into a NullPointerException.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.ui.player.AppAudioPlayer;
import com.nornetor.alcon.ui.player.PodcastControlsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastPlayerModule_ProvideControlsHolderFactory implements Factory<PodcastControlsHolder> {
  private final PodcastPlayerModule module;

  /**
   * Player the holder is built around; it is fetched anew on each get() call, so whether holders
   * share one player depends on this provider's binding.
   */
  private final Provider<AppAudioPlayer> playerProvider;

  public PodcastPlayerModule_ProvideControlsHolderFactory(PodcastPlayerModule module,
      Provider<AppAudioPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public PodcastControlsHolder get() {
    return provideControlsHolder(module, playerProvider.get());
  }

  public static PodcastPlayerModule_ProvideControlsHolderFactory create(PodcastPlayerModule module,
      Provider<AppAudioPlayer> playerProvider) {
    return new PodcastPlayerModule_ProvideControlsHolderFactory(module, playerProvider);
  }

  public static PodcastControlsHolder provideControlsHolder(PodcastPlayerModule instance,
      AppAudioPlayer player) {
    return Preconditions.checkNotNullFromProvides(instance.provideControlsHolder(player));
  }
}
