/*
 * Inflates the annot_link layout and holds typed references to its add and cancel buttons, its
 * target edit text, and a type radio group with launch, page and uri radio buttons. Each inflate
 * overload builds the view tree and then calls bind. Bind resolves the seven children by id in a
 * fixed order and throws on the first one that is missing, so a returned binding always has every
 * field set. The root LinearLayout itself serves as annotNoteLayout.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

/**
 * Instances come only from bind, because the constructor is private; the fields are final and
 * never change after that.
 */
public final class AnnotLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button annotLinkAdd;

  @NonNull
  public final Button annotLinkCancel;

  @NonNull
  public final EditText annotLinkTarget;

  @NonNull
  public final RadioGroup annotLinkType;

  @NonNull
  public final RadioButton annotLinkTypeLaunch;

  @NonNull
  public final RadioButton annotLinkTypePage;

  @NonNull
  public final RadioButton annotLinkTypeUri;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than looking up an id.
   */
  @NonNull
  public final LinearLayout annotNoteLayout;

  private AnnotLinkBinding(@NonNull LinearLayout rootView, @NonNull Button annotLinkAdd,
      @NonNull Button annotLinkCancel, @NonNull EditText annotLinkTarget,
      @NonNull RadioGroup annotLinkType, @NonNull RadioButton annotLinkTypeLaunch,
      @NonNull RadioButton annotLinkTypePage, @NonNull RadioButton annotLinkTypeUri,
      @NonNull LinearLayout annotNoteLayout) {
    this.rootView = rootView;
    this.annotLinkAdd = annotLinkAdd;
    this.annotLinkCancel = annotLinkCancel;
    this.annotLinkTarget = annotLinkTarget;
    this.annotLinkType = annotLinkType;
    this.annotLinkTypeLaunch = annotLinkTypeLaunch;
    this.annotLinkTypePage = annotLinkTypePage;
    this.annotLinkTypeUri = annotLinkTypeUri;
    this.annotNoteLayout = annotNoteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // needs. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.annot_link, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.annot_link_add;
      Button annotLinkAdd = rootView.findViewById(id);
      if (annotLinkAdd == null) {
        break missingId;
      }

      id = R.id.annot_link_cancel;
      Button annotLinkCancel = rootView.findViewById(id);
      if (annotLinkCancel == null) {
        break missingId;
      }

      id = R.id.annot_link_target;
      EditText annotLinkTarget = rootView.findViewById(id);
      if (annotLinkTarget == null) {
        break missingId;
      }

      id = R.id.annot_link_type;
      // The radio buttons are searched from rootView, not from the group. The lookup therefore
      // finds them anywhere in the tree, whether or not they sit inside annotLinkType.
      RadioGroup annotLinkType = rootView.findViewById(id);
      if (annotLinkType == null) {
        break missingId;
      }

      id = R.id.annot_link_type_launch;
      RadioButton annotLinkTypeLaunch = rootView.findViewById(id);
      if (annotLinkTypeLaunch == null) {
        break missingId;
      }

      id = R.id.annot_link_type_page;
      RadioButton annotLinkTypePage = rootView.findViewById(id);
      if (annotLinkTypePage == null) {
        break missingId;
      }

      id = R.id.annot_link_type_uri;
      RadioButton annotLinkTypeUri = rootView.findViewById(id);
      if (annotLinkTypeUri == null) {
        break missingId;
      }

      LinearLayout annotNoteLayout = (LinearLayout) rootView;

      // If the root of annot_link is not a LinearLayout, this cast throws ClassCastException after
      // all lookups have already passed.
      return new AnnotLinkBinding((LinearLayout) rootView, annotLinkAdd, annotLinkCancel,
          annotLinkTarget, annotLinkType, annotLinkTypeLaunch, annotLinkTypePage, annotLinkTypeUri,
          annotNoteLayout);
    }
    // When several views are missing, the earliest in lookup order wins. For example, if the
    // target and uri views are both absent, the message names annot_link_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
