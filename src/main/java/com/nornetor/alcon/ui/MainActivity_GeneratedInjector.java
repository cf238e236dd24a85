/*
 * Declares the single entry point that injects a MainActivity's fields.
 */
package com.nornetor.alcon.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
