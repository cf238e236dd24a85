/*
 * Enumerates the actions on a comment: delete, like, mark inappropriate, or open actions.
 */
package com.nornetor.alcon.utils

enum class CommentClickEventTypes {
    DELETE,
    LIKE,
    INAPPROPRIATE,
    ACTIONS
}
