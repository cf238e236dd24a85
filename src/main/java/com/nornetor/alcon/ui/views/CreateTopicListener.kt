/*
 * Callback that receives a new topic's title, descriptor and two posting options.
 */
package com.nornetor.alcon.ui.views

interface CreateTopicListener {

    fun createTopic(
        title: String,
        descriptor: String,
        allowComments: Boolean,
        emojisOnly: Boolean
    )

}
