package com.nornetor.alcon.ui.groups.details.threads

/**
 * These keys must stay identical wherever these arguments are put and read.
 */
private const val ARG_THREAD_ITEM = "threadItem"
private const val ARG_THREAD_LIST_ONLY = "allowListOnlyFlag"
private const val ARG_THREAD_PRIVATE_MESSAGE = "privateMessage"
private const val ARG_THREAD_TOPIC_OWNER = "topicOwner"
