/*
 * Declares one method that injects dependencies into a given DownloadsFragment instance.
 */
package com.nornetor.alcon.ui.downloads;

public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
