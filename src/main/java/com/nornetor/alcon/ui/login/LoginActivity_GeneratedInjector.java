/*
 * Declares the injectLoginActivity entry point, which receives a LoginActivity instance to
 * populate.
 */
package com.nornetor.alcon.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
