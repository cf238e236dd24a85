/*
 * Binds the event_calendar_dialog layout to a CardView root holding an ImageView, a CalendarView
 * from the applandeo materialcalendarview library, and two TextView labels. inflate creates the
 * tree, and bind looks up the four children by id in field order, throwing with the first missing
 * id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.nornetor.alcon.R;

public final class EventCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView calendarCloseBtn;

  /**
   * This is the applandeo CalendarView type, not android.widget.CalendarView; bind's typed
   * assignment throws ClassCastException if the layout holds the platform widget under this id.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView registeredLabel;

  @NonNull
  public final TextView upcomingLabel;

  private EventCalendarDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView calendarCloseBtn, @NonNull CalendarView calendarView,
      @NonNull TextView registeredLabel, @NonNull TextView upcomingLabel) {
    this.rootView = rootView;
    this.calendarCloseBtn = calendarCloseBtn;
    this.calendarView = calendarView;
    this.registeredLabel = registeredLabel;
    this.upcomingLabel = upcomingLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params; when attachToParent is true, parent must be
   * non-null because the root is added with addView.
   */
  @NonNull
  public static EventCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids mix snake_case (calendar_close_btn) and camelCase (calendarView, registeredLabel,
   * upcomingLabel) exactly as they appear in R.id, so renaming one in the layout changes the R.id
   * field this method must reference. A missing upcomingLabel, checked last, only surfaces after
   * the other three are found.
   */
  @NonNull
  public static EventCalendarDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.calendar_close_btn;
      ImageView calendarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarCloseBtn == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.registeredLabel;
      TextView registeredLabel = ViewBindings.findChildViewById(rootView, id);
      if (registeredLabel == null) {
        break missingId;
      }

      id = R.id.upcomingLabel;
      TextView upcomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLabel == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type throws ClassCastException.
      return new EventCalendarDialogBinding((CardView) rootView, calendarCloseBtn, calendarView,
          registeredLabel, upcomingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
