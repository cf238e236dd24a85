/*
 * Declares injectPlayerActivity, which takes a PlayerActivity instance to populate.
 */
package com.nornetor.alcon.ui.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
