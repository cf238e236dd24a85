package com.nornetor.alcon.ui.groups.details.topic

/**
 * Argument bundle key under which the topic item is passed.
 */
private const val ARG_PARAM = "topicItem"
