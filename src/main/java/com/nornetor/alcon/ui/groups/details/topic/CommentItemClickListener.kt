/*
 * Holds a callback that receives a tapped comment and which kind of click happened.
 */
package com.nornetor.alcon.ui.groups.details.topic

import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.utils.CommentClickEventTypes

data class CommentItemClickListener(val itemClickListener: (TopicCommentModel, CommentClickEventTypes) -> Unit)
