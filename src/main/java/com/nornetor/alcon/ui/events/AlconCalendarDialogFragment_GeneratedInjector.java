/*
 * Declares one method that receives an AlconCalendarDialogFragment so its dependencies can be
 * injected.
 */
package com.nornetor.alcon.ui.events;

public interface AlconCalendarDialogFragment_GeneratedInjector {
  void injectAlconCalendarDialogFragment(
      AlconCalendarDialogFragment alconCalendarDialogFragment);
}
