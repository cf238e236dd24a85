/*
 * Enumerates five thread click actions, such as deleting, liking or poll selection.
 */
package com.nornetor.alcon.utils

enum class ThreadClickEventTypes {
    DELETE, LIKE, ACTIONS, OPEN, POLL_SELECTED
}
