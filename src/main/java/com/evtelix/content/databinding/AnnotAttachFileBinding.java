/*
 * Inflates the annot_attach_file layout and keeps typed references to its author, name and size
 * text views and its cancel and copy-file buttons, so callers need no lookups of their own. Both
 * inflate overloads end in bind. Bind looks up each child by id and stops at the first one it
 * cannot find, throwing an error that names that id. Otherwise it passes every view to the private
 * constructor. The root LinearLayout is stored twice, once as the root and once as
 * annotNoteLayout.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

/**
 * Every public field is final and is set once by the constructor, which bind reaches only after
 * all five lookups have returned non-null views.
 */
public final class AnnotAttachFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annotAttachFileAuthor;

  @NonNull
  public final Button annotAttachFileCancel;

  @NonNull
  public final Button annotAttachFileCopyFile;

  @NonNull
  public final TextView annotAttachFileName;

  @NonNull
  public final TextView annotAttachFileSize;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout annotNoteLayout;

  private AnnotAttachFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annotAttachFileAuthor, @NonNull Button annotAttachFileCancel,
      @NonNull Button annotAttachFileCopyFile, @NonNull TextView annotAttachFileName,
      @NonNull TextView annotAttachFileSize, @NonNull LinearLayout annotNoteLayout) {
    this.rootView = rootView;
    this.annotAttachFileAuthor = annotAttachFileAuthor;
    this.annotAttachFileCancel = annotAttachFileCancel;
    this.annotAttachFileCopyFile = annotAttachFileCopyFile;
    this.annotAttachFileName = annotAttachFileName;
    this.annotAttachFileSize = annotAttachFileSize;
    this.annotNoteLayout = annotNoteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotAttachFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotAttachFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, so bind
    // searches the right tree. Parent is still passed so the root's layout parameters can be built
    // for it.
    View root = inflater.inflate(R.layout.annot_attach_file, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotAttachFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.annot_attach_file_author;
      TextView annotAttachFileAuthor = rootView.findViewById(id);
      if (annotAttachFileAuthor == null) {
        break missingId;
      }

      id = R.id.annot_attach_file_cancel;
      Button annotAttachFileCancel = rootView.findViewById(id);
      if (annotAttachFileCancel == null) {
        break missingId;
      }

      id = R.id.annot_attach_file_copy_file;
      Button annotAttachFileCopyFile = rootView.findViewById(id);
      if (annotAttachFileCopyFile == null) {
        break missingId;
      }

      id = R.id.annot_attach_file_name;
      TextView annotAttachFileName = rootView.findViewById(id);
      if (annotAttachFileName == null) {
        break missingId;
      }

      id = R.id.annot_attach_file_size;
      TextView annotAttachFileSize = rootView.findViewById(id);
      if (annotAttachFileSize == null) {
        break missingId;
      }

      LinearLayout annotNoteLayout = (LinearLayout) rootView;

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AnnotAttachFileBinding((LinearLayout) rootView, annotAttachFileAuthor,
          annotAttachFileCancel, annotAttachFileCopyFile, annotAttachFileName, annotAttachFileSize,
          annotNoteLayout);
    }
    // Only the first missing view in lookup order is reported. For example, if both the cancel and
    // the name views are absent, the message names annot_attach_file_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
