/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds three TextViews and three
 * CardViews. inflate builds the tree and passes it to bind. bind resolves all six children by id
 * and builds the binding only if none is missing; the fields are final and set once.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class ThreadActionsLayoutBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deleteThread;

    @NonNull
    public final CardView deleteThreadContainer;

    @NonNull
    public final TextView editThread;

    @NonNull
    public final CardView editThreadContainer;

    @NonNull
    public final TextView respondThread;

    @NonNull
    public final CardView respondThreadContainer;

    /**
     * Only bind calls this, after checking that each of the six views is non-null.
     */
    private ThreadActionsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deleteThread, @NonNull CardView deleteThreadContainer,
            @NonNull TextView editThread, @NonNull CardView editThreadContainer,
            @NonNull TextView respondThread, @NonNull CardView respondThreadContainer) {
        this.rootView = rootView;
        this.deleteThread = deleteThread;
        this.deleteThreadContainer = deleteThreadContainer;
        this.editThread = editThread;
        this.editThreadContainer = editThreadContainer;
        this.respondThread = respondThread;
        this.respondThreadContainer = respondThreadContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-derived layout parameters and is left detached.
     */
    @NonNull
    public static ThreadActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent but never attached by the inflater. addView runs
     * afterwards only when attachToParent is true, which therefore needs a non-null parent.
     */
    @NonNull
    public static ThreadActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.thread_actions_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups alternate TextView and CardView ids for delete, edit and respond in turn, and the
     * first null one decides the reported id. For example, a layout lacking both edit_thread and
     * respond_thread_container reports edit_thread.
     */
    @NonNull
    public static ThreadActionsLayoutBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.delete_thread;
            TextView deleteThread = ViewBindings.findChildViewById(rootView, id);
            if (deleteThread == null) {
                break missingId;
            }

            id = R.id.delete_thread_container;
            // If the view found under this id is not a CardView, the assignment throws
            // ClassCastException rather than breaking out.
            CardView deleteThreadContainer = ViewBindings.findChildViewById(rootView, id);
            if (deleteThreadContainer == null) {
                break missingId;
            }

            id = R.id.edit_thread;
            TextView editThread = ViewBindings.findChildViewById(rootView, id);
            if (editThread == null) {
                break missingId;
            }

            id = R.id.edit_thread_container;
            CardView editThreadContainer = ViewBindings.findChildViewById(rootView, id);
            if (editThreadContainer == null) {
                break missingId;
            }

            id = R.id.respond_thread;
            TextView respondThread = ViewBindings.findChildViewById(rootView, id);
            if (respondThread == null) {
                break missingId;
            }

            id = R.id.respond_thread_container;
            CardView respondThreadContainer = ViewBindings.findChildViewById(rootView, id);
            if (respondThreadContainer == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws for any other root type.
            return new ThreadActionsLayoutBinding((ConstraintLayout) rootView, deleteThread,
                    deleteThreadContainer, editThread, editThreadContainer, respondThread,
                    respondThreadContainer);
        }
        // id still holds the value set by the step that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
