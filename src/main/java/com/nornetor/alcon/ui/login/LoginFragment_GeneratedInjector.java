/*
 * Declares the injectLoginFragment entry point, which receives a LoginFragment instance to
 * populate.
 */
package com.nornetor.alcon.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
