/*
 * Bundle keys for passing a thread item, its topic id and owner flag.
 */
@file:JvmName("CreateThreadDialogFragmentKt")

package com.nornetor.alcon.ui.groups.dialogs

private const val THREAD_ARG_PARAM = "threadItem"

private const val THREAD_ARG_TOPIC_ID = "topicId"

private const val THREAD_ARG_IS_OWNER = "isOwner"
