/*
 * Binds the extra_menu_bottom_sheet layout: a ConstraintLayout root holding eight TextView menu
 * entries. The root is exposed twice, through getRoot and through the BottomSheetBehavior field,
 * both pointing to the same object. bind casts the root first, then resolves the eight entries in
 * a fixed order. The first absent entry aborts the bind with its resource name. inflate only
 * creates the view tree and passes it on.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class ExtraMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a behavior object, despite the field's
   * name.
   */
  @NonNull
  public final ConstraintLayout BottomSheetBehavior;

  @NonNull
  public final TextView downloads;

  @NonNull
  public final TextView menuVr;

  @NonNull
  public final TextView menuVrCommunity;

  @NonNull
  public final TextView myProfile;

  @NonNull
  public final TextView privacyNotice;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView tc;

  private ExtraMenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BottomSheetBehavior, @NonNull TextView downloads,
      @NonNull TextView menuVr, @NonNull TextView menuVrCommunity, @NonNull TextView myProfile,
      @NonNull TextView privacyNotice, @NonNull TextView settings, @NonNull TextView signOut,
      @NonNull TextView tc) {
    this.rootView = rootView;
    this.BottomSheetBehavior = BottomSheetBehavior;
    this.downloads = downloads;
    this.menuVr = menuVr;
    this.menuVrCommunity = menuVrCommunity;
    this.myProfile = myProfile;
    this.privacyNotice = privacyNotice;
    this.settings = settings;
    this.signOut = signOut;
    this.tc = tc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; the sheet is attached to it below only when requested.
    View root = inflater.inflate(R.layout.extra_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraMenuBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root by cast rather than by child lookup, so it can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup runs.
      ConstraintLayout BottomSheetBehavior = (ConstraintLayout) rootView;

      // Each lookup sets id before searching, so id is assigned on every path that breaks out.
      id = R.id.downloads;
      TextView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.menu_vr;
      TextView menuVr = ViewBindings.findChildViewById(rootView, id);
      if (menuVr == null) {
        break missingId;
      }

      id = R.id.menu_vr_community;
      TextView menuVrCommunity = ViewBindings.findChildViewById(rootView, id);
      if (menuVrCommunity == null) {
        break missingId;
      }

      id = R.id.my_profile;
      TextView myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.privacy_notice;
      TextView privacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (privacyNotice == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // Last required entry; only when all eight are found is the binding built.
      id = R.id.tc;
      TextView tc = ViewBindings.findChildViewById(rootView, id);
      if (tc == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as BottomSheetBehavior.
      return new ExtraMenuBottomSheetBinding((ConstraintLayout) rootView, BottomSheetBehavior,
          downloads, menuVr, menuVrCommunity, myProfile, privacyNotice, settings, signOut, tc);
    }
    // For example, if settings is absent, downloads through privacy_notice have already passed and
    // id equals R.id.settings. The exception then carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
