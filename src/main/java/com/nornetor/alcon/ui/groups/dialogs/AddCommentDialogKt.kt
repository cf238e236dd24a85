/*
 * Declares private bundle key names for topic, thread and load options.
 */
package com.nornetor.alcon.ui.groups.dialogs

private const val ARG_TOPIC_ID = "topicId"
private const val ARG_THREAD_ID = "threadId"
private const val ARG_LOAD_OPTIONS = "loadOptions"
