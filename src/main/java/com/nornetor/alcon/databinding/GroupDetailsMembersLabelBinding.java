/*
 * Wraps the group_details_members_label layout, whose root is itself a CourseInfoBarItem. The
 * binding therefore stores the same view twice: once as the root and once as the public customInfo
 * field. The inflate overloads inflate that layout and hand the root to bind, which checks it for
 * null and casts it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;

public final class GroupDetailsMembersLabelBinding implements ViewBinding {
  @NonNull
  private final CourseInfoBarItem rootView;

  @NonNull
  public final CourseInfoBarItem customInfo;

  private GroupDetailsMembersLabelBinding(@NonNull CourseInfoBarItem rootView,
      @NonNull CourseInfoBarItem customInfo) {
    this.rootView = rootView;
    this.customInfo = customInfo;
  }

  @Override
  @NonNull
  public CourseInfoBarItem getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDetailsMembersLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailsMembersLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView does the attaching when asked.
    View root = inflater.inflate(R.layout.group_details_members_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailsMembersLabelBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before either cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the customInfo view, so no child lookup happens. Both constructor arguments
    // refer to one object, and a root of another class throws ClassCastException here.
    CourseInfoBarItem customInfo = (CourseInfoBarItem) rootView;

    return new GroupDetailsMembersLabelBinding((CourseInfoBarItem) rootView, customInfo);
  }
}
