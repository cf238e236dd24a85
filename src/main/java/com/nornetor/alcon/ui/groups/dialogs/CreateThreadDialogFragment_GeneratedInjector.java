/*
 * Declares the hook through which a CreateThreadDialogFragment instance receives its dependencies.
 */
package com.nornetor.alcon.ui.groups.dialogs;

public interface CreateThreadDialogFragment_GeneratedInjector {
  void injectCreateThreadDialogFragment(CreateThreadDialogFragment createThreadDialogFragment);
}
