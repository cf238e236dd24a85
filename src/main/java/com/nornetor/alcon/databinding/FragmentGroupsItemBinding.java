/*
 * Gives typed access to the fragment_groups_item layout under a CardView root. It holds title,
 * creator, info, date and member-count texts, two images, two separator views and a layout
 * guideline. inflate builds the view tree and passes it to bind. bind looks up the ten children by
 * id in a fixed order, casting each to its field type. It creates the binding only when every one
 * is present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class FragmentGroupsItemBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's root must be a CardView, or a
   * ClassCastException results.
   */
  @NonNull
  private final CardView rootView;

  /**
   * divider and infoBarDivider are two distinct views with separate ids, divider and
   * info_bar_divider, and both are required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView groupCreatedBy;

  @NonNull
  public final TextView groupInfoLabel;

  @NonNull
  public final TextView groupTitle;

  /**
   * A Guideline positions other views in a ConstraintLayout and draws nothing. It is still a child
   * view, so bind requires it like any other.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View infoBarDivider;

  @NonNull
  public final ImageView itemImage;

  /**
   * Typed as ImageView rather than a button, so the view with id join_btn only needs to be an
   * ImageView.
   */
  @NonNull
  public final ImageView joinBtn;

  @NonNull
  public final TextView joinedDate;

  @NonNull
  public final TextView membersCount;

  /**
   * Private, so bind is the only way to create an instance, which guarantees all ten children are
   * non-null.
   */
  private FragmentGroupsItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView groupCreatedBy, @NonNull TextView groupInfoLabel,
      @NonNull TextView groupTitle, @NonNull Guideline guideline, @NonNull View infoBarDivider,
      @NonNull ImageView itemImage, @NonNull ImageView joinBtn, @NonNull TextView joinedDate,
      @NonNull TextView membersCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupCreatedBy = groupCreatedBy;
    this.groupInfoLabel = groupInfoLabel;
    this.groupTitle = groupTitle;
    this.guideline = guideline;
    this.infoBarDivider = infoBarDivider;
    this.itemImage = itemImage;
    this.joinBtn = joinBtn;
    this.joinedDate = joinedDate;
    this.membersCount = membersCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_groups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run from divider through members_count. On the first miss, the search stops and id
      // keeps that value for the report below.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_created_by;
      TextView groupCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (groupCreatedBy == null) {
        break missingId;
      }

      id = R.id.group_info_label;
      TextView groupInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLabel == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_bar_divider;
      View infoBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoBarDivider == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.join_btn;
      ImageView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.joined_date;
      TextView joinedDate = ViewBindings.findChildViewById(rootView, id);
      if (joinedDate == null) {
        break missingId;
      }

      id = R.id.members_count;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root view becomes the card, and each found child is passed
      // in the order the constructor declares.
      return new FragmentGroupsItemBinding((CardView) rootView, divider, groupCreatedBy,
          groupInfoLabel, groupTitle, guideline, infoBarDivider, itemImage, joinBtn, joinedDate,
          membersCount);
    }
    // For example, a missing members count view gives "Missing required view with ID:
    // com.nornetor.alcon:id/members_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
