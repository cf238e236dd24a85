/*
 * Injects a ContentLibSupportApp instance; SingletonC implements it, so the application receives
 * root-level bindings.
 */
package com.nornetor.alcon;

public interface ContentLibSupportApp_GeneratedInjector {
  void injectContentLibSupportApp(ContentLibSupportApp contentLibSupportApp);
}
