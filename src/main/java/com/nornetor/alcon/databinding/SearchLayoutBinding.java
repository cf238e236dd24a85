/*
 * Gives typed access to a search layout made of a RelativeLayout root, one EditText and one
 * ImageView. Both inflate overloads end in bind. bind looks up each child by id and calls the
 * private constructor only after every lookup has succeeded, so a binding never holds a null view
 * and its fields are fixed from then on.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class SearchLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText searchLayoutEditText;

    @NonNull
    public final ImageView searchLayoutIcon;

    /**
     * Private, so instances come only from bind, and only after both children have been found.
     */
    private SearchLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText searchLayoutEditText, @NonNull ImageView searchLayoutIcon) {
        this.rootView = rootView;
        this.searchLayoutEditText = searchLayoutEditText;
        this.searchLayoutIcon = searchLayoutIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from one and stays detached until
     * the caller adds it.
     */
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent without attaching, so the parent can supply the root's layout
     * parameters. The view is added only when attachToParent is true, and that case needs a
     * non-null parent.
     */
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLayoutBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.search_layout_edit_text;
            EditText searchLayoutEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchLayoutEditText == null) {
                break missingId;
            }

            id = R.id.search_layout_icon;
            ImageView searchLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchLayoutIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a RelativeLayout, even
            // when both children were found.
            return new SearchLayoutBinding((RelativeLayout) rootView, searchLayoutEditText,
                    searchLayoutIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
