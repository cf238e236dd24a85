/*
 * Holds a callback taking a thread, the click type and a poll option, which ThreadsAdapter passes
 * only for POLL_SELECTED clicks.
 */
package com.nornetor.alcon.ui.groups.details.topic

import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.utils.ThreadClickEventTypes

data class ThreadItemClickListener(val itemClickListener: (ThreadModel, ThreadClickEventTypes, ThreadOptionModel?) -> Unit)
