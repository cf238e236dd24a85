/*
 * Fills a PlayerActivity's contentManger field with a ContentPlayManager obtained from a provider.
 * injectMembers fetches one value per call and passes it to the static injectContentManger. That
 * method assigns the field directly, so the field must be visible from this package.
 */
package com.nornetor.alcon.ui.player;

import com.nornetor.alcon.data.content.ContentPlayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<ContentPlayManager> contentMangerProvider;

  public PlayerActivity_MembersInjector(Provider<ContentPlayManager> contentMangerProvider) {
    this.contentMangerProvider = contentMangerProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<ContentPlayManager> contentMangerProvider) {
    return new PlayerActivity_MembersInjector(contentMangerProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    injectContentManger(instance, contentMangerProvider.get());
  }

  /**
   * Can set the field on its own, with a value supplied by the caller rather than by the provider.
   */
  public static void injectContentManger(PlayerActivity instance,
      ContentPlayManager contentManger) {
    instance.contentManger = contentManger;
  }
}
