/*
 * Declares the single hook a Hilt component calls to fill a FocusFragment's injected members.
 */
package com.nornetor.alcon.ui.focus;

public interface FocusFragment_GeneratedInjector {
  void injectFocusFragment(FocusFragment focusFragment);
}
