/*
 * Gives typed access to the epub_reader_view layout: a ConstraintLayout root with the reader's
 * buttons, labels, seek bar, thumbnail strip and content area. Three children are included
 * sub-layouts, which are wrapped in their own bindings (lists menu, search box, settings) instead
 * of raw views. inflate creates the tree and passes it to bind. bind finds each direct child,
 * delegates the three included roots to the matching bind methods, and builds the instance only if
 * everything succeeds, so no field is ever null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class EpubReaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline GuidelineForThumbnailBoxBottom;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton bookmarkButtonBook;

  @NonNull
  public final ImageButton closeBook;

  /**
   * Holds the nested binding rather than the view; the view itself is reachable through its
   * getRoot.
   */
  @NonNull
  public final EpubListsMenuBinding epubListsMenu;

  @NonNull
  public final SearchboxBookBinding epubSearchView;

  @NonNull
  public final EpubSettingsBinding epubSettingsMenu;

  @NonNull
  public final ImageButton fontButtonBook;

  @NonNull
  public final ImageButton listButtonBook;

  @NonNull
  public final TextView pageIndexLabelBook;

  @NonNull
  public final TextView rightIndexLabelBook;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageButton searchButtonBook;

  @NonNull
  public final SeekBar seekBarBook;

  @NonNull
  public final ConstraintLayout skyepubViewBook;

  @NonNull
  public final HorizontalScrollView thumbnailBoxMagazine;

  @NonNull
  public final LinearLayout thumbnailLinearLayoutMagazine;

  @NonNull
  public final TextView titleLabelBook;

  /**
   * Refers to the same object as rootView, so changes made through either are seen by both.
   */
  @NonNull
  public final ConstraintLayout titleTextView;

  private EpubReaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline GuidelineForThumbnailBoxBottom, @NonNull ImageButton backBtn,
      @NonNull ImageButton bookmarkButtonBook, @NonNull ImageButton closeBook,
      @NonNull EpubListsMenuBinding epubListsMenu, @NonNull SearchboxBookBinding epubSearchView,
      @NonNull EpubSettingsBinding epubSettingsMenu, @NonNull ImageButton fontButtonBook,
      @NonNull ImageButton listButtonBook, @NonNull TextView pageIndexLabelBook,
      @NonNull TextView rightIndexLabelBook, @NonNull TextView saveBtn,
      @NonNull ImageButton searchButtonBook, @NonNull SeekBar seekBarBook,
      @NonNull ConstraintLayout skyepubViewBook, @NonNull HorizontalScrollView thumbnailBoxMagazine,
      @NonNull LinearLayout thumbnailLinearLayoutMagazine, @NonNull TextView titleLabelBook,
      @NonNull ConstraintLayout titleTextView) {
    this.rootView = rootView;
    this.GuidelineForThumbnailBoxBottom = GuidelineForThumbnailBoxBottom;
    this.backBtn = backBtn;
    this.bookmarkButtonBook = bookmarkButtonBook;
    this.closeBook = closeBook;
    this.epubListsMenu = epubListsMenu;
    this.epubSearchView = epubSearchView;
    this.epubSettingsMenu = epubSettingsMenu;
    this.fontButtonBook = fontButtonBook;
    this.listButtonBook = listButtonBook;
    this.pageIndexLabelBook = pageIndexLabelBook;
    this.rightIndexLabelBook = rightIndexLabelBook;
    this.saveBtn = saveBtn;
    this.searchButtonBook = searchButtonBook;
    this.seekBarBook = seekBarBook;
    this.skyepubViewBook = skyepubViewBook;
    this.thumbnailBoxMagazine = thumbnailBoxMagazine;
    this.thumbnailLinearLayoutMagazine = thumbnailLinearLayoutMagazine;
    this.titleLabelBook = titleLabelBook;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubReaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubReaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation so the inflated root is returned; addView performs any
    // requested attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.epub_reader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubReaderViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A missing direct child leaves the block with id set to that child's ID. For example, if
    // save_btn is absent, all earlier lookups, including the three nested bindings, have already
    // succeeded.
    missingId: {
      id = R.id.GuidelineForThumbnailBoxBottom;
      Guideline GuidelineForThumbnailBoxBottom = (Guideline) rootView.findViewById(id);
      if (GuidelineForThumbnailBoxBottom == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bookmarkButton_Book;
      ImageButton bookmarkButtonBook = (ImageButton) rootView.findViewById(id);
      if (bookmarkButtonBook == null) {
        break missingId;
      }

      id = R.id.close_Book;
      ImageButton closeBook = (ImageButton) rootView.findViewById(id);
      if (closeBook == null) {
        break missingId;
      }

      id = R.id.epub_lists_menu;
      View epubListsMenu = rootView.findViewById(id);
      if (epubListsMenu == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own NullPointerException naming the
      // missing child inside the included layout. That can happen before any later sibling here is
      // checked.
      EpubListsMenuBinding binding_epubListsMenu = EpubListsMenuBinding.bind(epubListsMenu);

      id = R.id.epub_search_view;
      View epubSearchView = rootView.findViewById(id);
      if (epubSearchView == null) {
        break missingId;
      }
      // Same rule as above: a missing child inside the search box layout is reported by
      // SearchboxBookBinding.bind, not by the throw at the end of this method.
      SearchboxBookBinding binding_epubSearchView = SearchboxBookBinding.bind(epubSearchView);

      id = R.id.epub_settings_menu;
      View epubSettingsMenu = rootView.findViewById(id);
      if (epubSettingsMenu == null) {
        break missingId;
      }
      // EpubSettingsBinding.bind accepts a missing use_system_brightness_label but throws for any
      // of its other children.
      EpubSettingsBinding binding_epubSettingsMenu = EpubSettingsBinding.bind(epubSettingsMenu);

      id = R.id.fontButton_Book;
      ImageButton fontButtonBook = (ImageButton) rootView.findViewById(id);
      if (fontButtonBook == null) {
        break missingId;
      }

      id = R.id.listButton_Book;
      ImageButton listButtonBook = (ImageButton) rootView.findViewById(id);
      if (listButtonBook == null) {
        break missingId;
      }

      id = R.id.pageIndexLabel_Book;
      TextView pageIndexLabelBook = (TextView) rootView.findViewById(id);
      if (pageIndexLabelBook == null) {
        break missingId;
      }

      id = R.id.rightIndexLabel_Book;
      TextView rightIndexLabelBook = (TextView) rootView.findViewById(id);
      if (rightIndexLabelBook == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = (TextView) rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchButton_Book;
      ImageButton searchButtonBook = (ImageButton) rootView.findViewById(id);
      if (searchButtonBook == null) {
        break missingId;
      }

      id = R.id.seekBar_Book;
      SeekBar seekBarBook = (SeekBar) rootView.findViewById(id);
      if (seekBarBook == null) {
        break missingId;
      }

      id = R.id.skyepubView_Book;
      ConstraintLayout skyepubViewBook = (ConstraintLayout) rootView.findViewById(id);
      if (skyepubViewBook == null) {
        break missingId;
      }

      id = R.id.thumbnailBox_Magazine;
      HorizontalScrollView thumbnailBoxMagazine = (HorizontalScrollView) rootView.findViewById(id);
      if (thumbnailBoxMagazine == null) {
        break missingId;
      }

      id = R.id.thumbnailLinearLayout_Magazine;
      LinearLayout thumbnailLinearLayoutMagazine = (LinearLayout) rootView.findViewById(id);
      if (thumbnailLinearLayoutMagazine == null) {
        break missingId;
      }

      id = R.id.titleLabel_Book;
      TextView titleLabelBook = (TextView) rootView.findViewById(id);
      if (titleLabelBook == null) {
        break missingId;
      }

      // The root view itself carries the title_text_view ID.
      ConstraintLayout titleTextView = (ConstraintLayout) rootView;

      // The root is passed twice, once as the root and once as titleTextView, and both casts
      // require it to be a ConstraintLayout.
      return new EpubReaderViewBinding((ConstraintLayout) rootView,
          GuidelineForThumbnailBoxBottom, backBtn, bookmarkButtonBook, closeBook,
          binding_epubListsMenu, binding_epubSearchView, binding_epubSettingsMenu, fontButtonBook,
          listButtonBook, pageIndexLabelBook, rightIndexLabelBook, saveBtn, searchButtonBook,
          seekBarBook, skyepubViewBook, thumbnailBoxMagazine, thumbnailLinearLayoutMagazine,
          titleLabelBook, titleTextView);
    }
    // Reached only from a break in the block above, with id holding the ID of the missing direct
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
