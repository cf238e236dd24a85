/*
 * Binds the smaller notification_view layout, with five child views: close and play buttons, an
 * image, a title and a current-duration text. It follows the same inflate-then-bind path as
 * NotificationViewBigBinding but has no full-duration text, progress bar or skip controls, so code
 * shared between the two bindings cannot use those fields here. Any missing child ends bind with a
 * NullPointerException naming that view.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnNtf;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playBtnNtf;

  @NonNull
  public final TextView title;

  private NotificationViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtnNtf,
      @NonNull TextView currentDuration, @NonNull ImageView image, @NonNull ImageView playBtnNtf,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtnNtf = closeBtnNtf;
    this.currentDuration = currentDuration;
    this.image = image;
    this.playBtnNtf = playBtnNtf;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the returned root has no parent and default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true needs a non-null parent because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    // Last looked-up ID, kept so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.closeBtnNtf;
      ImageView closeBtnNtf = rootView.findViewById(id);
      if (closeBtnNtf == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = rootView.findViewById(id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playBtnNtf;
      ImageView playBtnNtf = rootView.findViewById(id);
      if (playBtnNtf == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast, so it must be a
      // LinearLayout.
      return new NotificationViewBinding((LinearLayout) rootView, closeBtnNtf, currentDuration,
          image, playBtnNtf, title);
    }
    // The message uses the resource name rather than the raw integer, so a mismatch between layout
    // and binding can be located.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
