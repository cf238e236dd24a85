/*
 * A callback for a new topic's title, descriptor and two comment options.
 */
package com.nornetor.alcon.ui.groups.dialogs

interface CreateTopicListener {

    fun createTopic(title: String, descriptor: String, allowComments: Boolean, emojisOnly: Boolean)
}
