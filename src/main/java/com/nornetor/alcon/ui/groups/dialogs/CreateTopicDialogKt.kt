/*
 * Bundle keys for passing a topic item, owner flag and group id.
 */
@file:JvmName("CreateTopicDialogKt")

package com.nornetor.alcon.ui.groups.dialogs

private const val TOPIC_ARG_PARAM = "topicItem"

private const val TOPIC_ARG_IS_OWNER = "isOwner"

private const val TOPIC_ARG_GROUP_ID = "groutId"
