/*
 * Gives typed access to a layout rooted in a FrameLayout with twenty required children: thirteen
 * TextViews, four plain Views, one ConstraintLayout, one LinearLayout and one ImageView. inflate
 * produces the tree and hands it to bind, which looks up each child by id in the order its fields
 * are declared. bind constructs the binding only when all twenty are present. The result is a
 * fixed set of final references that callers read and change through the views' own methods; the
 * binding keeps no other state.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class ThreadItemBinding implements ViewBinding {
    /**
     * Private, so the root is reached through getRoot, which keeps the FrameLayout type that bind
     * casts to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actions;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView commentNew;

    @NonNull
    public final TextView commentReactions;

    @NonNull
    public final TextView commentsCount;

    /**
     * Typed as plain View, so its lookup accepts any view class, and callers get only View methods
     * such as setVisibility without casting.
     */
    @NonNull
    public final View commentsCountDivider;

    @NonNull
    public final TextView createBy;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView followBtn;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final TextView like;

    @NonNull
    public final View likeDivider;

    @NonNull
    public final TextView newLabel;

    @NonNull
    public final TextView pollOptionLabel;

    /**
     * Typed as LinearLayout, so callers can add or remove child views through ViewGroup methods
     * without a cast.
     */
    @NonNull
    public final LinearLayout pollOptionsContainer;

    @NonNull
    public final ImageView profileAvatar;

    @NonNull
    public final TextView responsesCount;

    @NonNull
    public final View responsesCountDivider;

    @NonNull
    public final TextView threadTitle;

    @NonNull
    public final TextView topicDescription;

    /**
     * Private; bind is its only caller and passes twenty non-null views in field order. Swapping
     * two arguments of the same type here would silently cross their fields.
     */
    private ThreadItemBinding(@NonNull FrameLayout rootView, @NonNull TextView actions,
            @NonNull TextView comment, @NonNull TextView commentNew,
            @NonNull TextView commentReactions, @NonNull TextView commentsCount,
            @NonNull View commentsCountDivider, @NonNull TextView createBy, @NonNull View divider,
            @NonNull TextView followBtn, @NonNull ConstraintLayout infoContainer,
            @NonNull TextView like, @NonNull View likeDivider, @NonNull TextView newLabel,
            @NonNull TextView pollOptionLabel, @NonNull LinearLayout pollOptionsContainer,
            @NonNull ImageView profileAvatar, @NonNull TextView responsesCount,
            @NonNull View responsesCountDivider, @NonNull TextView threadTitle,
            @NonNull TextView topicDescription) {
        this.rootView = rootView;
        this.actions = actions;
        this.comment = comment;
        this.commentNew = commentNew;
        this.commentReactions = commentReactions;
        this.commentsCount = commentsCount;
        this.commentsCountDivider = commentsCountDivider;
        this.createBy = createBy;
        this.divider = divider;
        this.followBtn = followBtn;
        this.infoContainer = infoContainer;
        this.like = like;
        this.likeDivider = likeDivider;
        this.newLabel = newLabel;
        this.pollOptionLabel = pollOptionLabel;
        this.pollOptionsContainer = pollOptionsContainer;
        this.profileAvatar = profileAvatar;
        this.responsesCount = responsesCount;
        this.responsesCountDivider = responsesCountDivider;
        this.threadTitle = threadTitle;
        this.topicDescription = topicDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from one and comes back detached. Callers
     * that add it later must supply any parameters it needs.
     */
    @NonNull
    public static ThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater with attachToRoot false so it can supply layout
     * parameters. addView follows only when attachToParent is true, and in that case parent must
     * not be null.
     */
    @NonNull
    public static ThreadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.thread_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed, and the sequence only affects which id is reported. If
     * comment_new and like are both absent, the message names comment_new, which is checked first.
     */
    @NonNull
    public static ThreadItemBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.actions;
            // If the view under this id is not a TextView, this assignment throws
            // ClassCastException instead of reaching the missing-id message.
            TextView actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_new;
            TextView commentNew = ViewBindings.findChildViewById(rootView, id);
            if (commentNew == null) {
                break missingId;
            }

            id = R.id.comment_reactions;
            TextView commentReactions = ViewBindings.findChildViewById(rootView, id);
            if (commentReactions == null) {
                break missingId;
            }

            id = R.id.comments_count;
            TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
            if (commentsCount == null) {
                break missingId;
            }

            id = R.id.comments_count_divider;
            // Declared as View, so any view type with this id satisfies the lookup; only absence
            // fails.
            View commentsCountDivider = ViewBindings.findChildViewById(rootView, id);
            if (commentsCountDivider == null) {
                break missingId;
            }

            id = R.id.create_by;
            TextView createBy = ViewBindings.findChildViewById(rootView, id);
            if (createBy == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            TextView followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.info_container;
            // Must be a ConstraintLayout; any other view type under this id throws
            // ClassCastException at the assignment.
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.like;
            TextView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.like_divider;
            View likeDivider = ViewBindings.findChildViewById(rootView, id);
            if (likeDivider == null) {
                break missingId;
            }

            id = R.id.new_label;
            TextView newLabel = ViewBindings.findChildViewById(rootView, id);
            if (newLabel == null) {
                break missingId;
            }

            id = R.id.poll_option_label;
            TextView pollOptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (pollOptionLabel == null) {
                break missingId;
            }

            id = R.id.poll_options_container;
            // Must be a LinearLayout, checked the same way by the assignment's cast.
            LinearLayout pollOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (pollOptionsContainer == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            // ImageView lookups follow the same rule: a view under this id that is not an
            // ImageView throws at the assignment.
            ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }

            id = R.id.responses_count;
            TextView responsesCount = ViewBindings.findChildViewById(rootView, id);
            if (responsesCount == null) {
                break missingId;
            }

            id = R.id.responses_count_divider;
            View responsesCountDivider = ViewBindings.findChildViewById(rootView, id);
            if (responsesCountDivider == null) {
                break missingId;
            }

            id = R.id.thread_title;
            TextView threadTitle = ViewBindings.findChildViewById(rootView, id);
            if (threadTitle == null) {
                break missingId;
            }

            id = R.id.topic_description;
            TextView topicDescription = ViewBindings.findChildViewById(rootView, id);
            if (topicDescription == null) {
                break missingId;
            }

            // Arguments follow the constructor's declared order. The root cast throws
            // ClassCastException when the view given to bind is not a FrameLayout.
            return new ThreadItemBinding((FrameLayout) rootView, actions, comment, commentNew,
                    commentReactions, commentsCount, commentsCountDivider, createBy, divider,
                    followBtn, infoContainer, like, likeDivider, newLabel, pollOptionLabel,
                    pollOptionsContainer, profileAvatar, responsesCount, responsesCountDivider,
                    threadTitle, topicDescription);
        }
        // Reached only by a break, with id naming the first missing view. getResourceName turns
        // that id into the full resource name used in the message, so a partial binding is never
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
