/*
 * Declares injectContentResourceFragment, which takes a ContentResourceFragment instance to
 * populate.
 */
package com.nornetor.alcon.ui.player;

public interface ContentResourceFragment_GeneratedInjector {
  void injectContentResourceFragment(ContentResourceFragment contentResourceFragment);
}
