package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CustomNestedScrollView;
import com.nornetor.alcon.ui.views.ExpandableTextView;

public final class FragmentEventDetailsBinding implements ViewBinding {
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final CardView cardDatesValue;

  @NonNull
  public final CardView cardWebinarsValue;

  @NonNull
  public final TextView categoriesLabel;

  /**
   * Binding for the included layout under categories_value, built with its own bind once the
   * lookup finds that view.
   */
  @NonNull
  public final EventLocationItemBinding categoriesValue;

  @NonNull
  public final TextView dates;

  @NonNull
  public final RecyclerView datesValue;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ExpandableTextView descriptionValue;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View eventDetailsDivider;

  @NonNull
  public final TabLayout eventDetailsTabLayout;

  @NonNull
  public final ViewPager2 eventDetailsViewpager;

  @NonNull
  public final TextView filesLabel;

  @NonNull
  public final RecyclerView filesRecycle;

  /**
   * Not looked up by id: bind fills it from the root itself, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout pagerContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView webinarsLabel;

  @NonNull
  public final RecyclerView webinarsValue;

  private FragmentEventDetailsBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull CardView cardDatesValue, @NonNull CardView cardWebinarsValue,
      @NonNull TextView categoriesLabel, @NonNull EventLocationItemBinding categoriesValue,
      @NonNull TextView dates, @NonNull RecyclerView datesValue, @NonNull TextView descriptionLabel,
      @NonNull ExpandableTextView descriptionValue, @NonNull View eventDetailsDivider,
      @NonNull TabLayout eventDetailsTabLayout, @NonNull ViewPager2 eventDetailsViewpager,
      @NonNull TextView filesLabel, @NonNull RecyclerView filesRecycle,
      @NonNull CustomNestedScrollView nestedScrollView, @NonNull ConstraintLayout pagerContainer,
      @NonNull CircularProgressIndicator progress, @NonNull TextView removeBtn,
      @NonNull TextView webinarsLabel, @NonNull RecyclerView webinarsValue) {
    this.rootView = rootView;
    this.cardDatesValue = cardDatesValue;
    this.cardWebinarsValue = cardWebinarsValue;
    this.categoriesLabel = categoriesLabel;
    this.categoriesValue = categoriesValue;
    this.dates = dates;
    this.datesValue = datesValue;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.eventDetailsDivider = eventDetailsDivider;
    this.eventDetailsTabLayout = eventDetailsTabLayout;
    this.eventDetailsViewpager = eventDetailsViewpager;
    this.filesLabel = filesLabel;
    this.filesRecycle = filesRecycle;
    this.nestedScrollView = nestedScrollView;
    this.pagerContainer = pagerContainer;
    this.progress = progress;
    this.removeBtn = removeBtn;
    this.webinarsLabel = webinarsLabel;
    this.webinarsValue = webinarsValue;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    // Returns the scroll view typed as CustomNestedScrollView, narrower than the View that
    // ViewBinding.getRoot declares.
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root, which bind
    // needs, rather than the parent; a non-null parent still gives the root its layout params.
    // With attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order and break at the first failure. Example: if categories_label and
      // files_label are both absent, id still holds categories_label when the block exits, so only
      // that name is reported.
      id = R.id.card_dates_value;
      CardView cardDatesValue = ViewBindings.findChildViewById(rootView, id);
      if (cardDatesValue == null) {
        break missingId;
      }

      id = R.id.card_webinars_value;
      CardView cardWebinarsValue = ViewBindings.findChildViewById(rootView, id);
      if (cardWebinarsValue == null) {
        break missingId;
      }

      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_value;
      View categoriesValue = ViewBindings.findChildViewById(rootView, id);
      if (categoriesValue == null) {
        break missingId;
      }
      // Reached only after categories_value was found, so the nested bind never receives null.
      EventLocationItemBinding binding_categoriesValue = EventLocationItemBinding.bind(categoriesValue);

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.dates_value;
      RecyclerView datesValue = ViewBindings.findChildViewById(rootView, id);
      if (datesValue == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      ExpandableTextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.event_details_divider;
      View eventDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsDivider == null) {
        break missingId;
      }

      id = R.id.event_details_tab_layout;
      TabLayout eventDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.event_details_viewpager;
      ViewPager2 eventDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsViewpager == null) {
        break missingId;
      }

      id = R.id.files_label;
      TextView filesLabel = ViewBindings.findChildViewById(rootView, id);
      if (filesLabel == null) {
        break missingId;
      }

      id = R.id.files_recycle;
      RecyclerView filesRecycle = ViewBindings.findChildViewById(rootView, id);
      if (filesRecycle == null) {
        break missingId;
      }

      // Cast without a lookup and without changing id; a root that is not a CustomNestedScrollView
      // throws ClassCastException here, once every earlier lookup has passed, rather than the
      // missing-view exception.
      CustomNestedScrollView nestedScrollView = (CustomNestedScrollView) rootView;

      id = R.id.pager_container;
      ConstraintLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This id is spelled removeBtn, unlike the underscored ids around it, and the field carries
      // the same name.
      id = R.id.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.webinars_label;
      TextView webinarsLabel = ViewBindings.findChildViewById(rootView, id);
      if (webinarsLabel == null) {
        break missingId;
      }

      id = R.id.webinars_value;
      RecyclerView webinarsValue = ViewBindings.findChildViewById(rootView, id);
      if (webinarsValue == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and nestedScrollView arguments are
      // the same object.
      return new FragmentEventDetailsBinding((CustomNestedScrollView) rootView, cardDatesValue,
          cardWebinarsValue, categoriesLabel, binding_categoriesValue, dates, datesValue,
          descriptionLabel, descriptionValue, eventDetailsDivider, eventDetailsTabLayout,
          eventDetailsViewpager, filesLabel, filesRecycle, nestedScrollView, pagerContainer,
          progress, removeBtn, webinarsLabel, webinarsValue);
    }
    // id is the last id tried, which is the missing one. getResourceName gives the full name, e.g.
    // "com.nornetor.alcon:id/webinars_value".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so code that handles a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
