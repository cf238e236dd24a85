/*
 * Declares the hook through which a HomePodcastsFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.home;

public interface HomePodcastsFragment_GeneratedInjector {
  void injectHomePodcastsFragment(HomePodcastsFragment homePodcastsFragment);
}
