/*
 * Declares injectPodcastDetailsFragment, which takes a PodcastDetailsFragment instance to
 * populate.
 */
package com.nornetor.alcon.ui.player;

public interface PodcastDetailsFragment_GeneratedInjector {
  void injectPodcastDetailsFragment(PodcastDetailsFragment podcastDetailsFragment);
}
