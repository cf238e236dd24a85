/*
 * Saves a group topic with its answer options, and loads a topic's existing options for editing.
 * createTopic updates the topic when an id is given and creates one otherwise. It then adds
 * options and deletes marked ones at the same time, and finally reloads the group's topics. Option
 * ids marked through addOptionToDelete collect in optionsToDelete until loadOptions or
 * clearOptionsListToDelete empties it.
 */
package com.nornetor.alcon.ui.groups.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.ui.groups.OptionModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CreateTopicViewModel @Inject constructor(
    private val repo: GroupsRepository) : ViewModel()
{
    /**
     * Ids of options queued for removal; createTopic reads this list but does not empty it.
     */
    private val optionsToDelete = mutableListOf<String>()

    fun createTopic(
        groupId: String,
        topicId: String = "",
        title: String,
        description: String,
        allowComments: Boolean,
        emojisOnly: Boolean,
        allowPrivateMessages: Boolean,
        allowListOnly: Boolean,
        options: List<String>,
        isOwnerFlag: Boolean,
        video: String
    ) {
        viewModelScope.launch {
            var topicCreated = false
            var actualTopicId = topicId

            // A non-empty topicId means edit mode. If the update returns false, the option calls
            // still run but the refresh is skipped.
            if (topicId.isNotEmpty()) {
                topicCreated = repo.updateTopic(
                    topicId = topicId,
                    groupId = groupId,
                    title = title,
                    description = description,
                    allowComments = allowComments,
                    emojisOnly = emojisOnly,
                    allowPrivateMessages = allowPrivateMessages,
                    allowListOnly = allowListOnly,
                    isOwnerGroup = isOwnerFlag,
                    video = video
                )
            } else {
                actualTopicId = repo.createTopic(
                    groupId = groupId,
                    title = title,
                    description = description,
                    allowComments = allowComments,
                    emojisOnly = emojisOnly,
                    allowPrivateMessages = allowPrivateMessages,
                    allowListOnly = allowListOnly,
                    isOwnerGroup = isOwnerFlag
                )
                // The create call returns the new id, and an empty id counts as failure, so no
                // options are sent and no refresh follows.
                topicCreated = actualTopicId.isNotEmpty()
                if (!topicCreated) return@launch
            }

            // Both option calls start before either is awaited, so they overlap. Adding uses
            // actualTopicId, which holds the new id after a create, while deleting uses the
            // topicId argument.
            val addDiffer = async {
                repo.addTopicOptions(
                    topicId = actualTopicId,
                    options = options
                )
            }

            val deleteDiffer = async {
                repo.deleteTopicOptions(topicId = topicId, options = optionsToDelete)
            }

            addDiffer.await()
            deleteDiffer.await()

            if (topicCreated) {
                repo.getTopics(groupId = groupId)
            }
        }

    }

    fun loadOptions(topicId: String): LiveData<List<OptionModel>> {
        // Loading a topic drops marks left over from an earlier topic.
        optionsToDelete.clear()

        // Each call returns a new LiveData, which holds no value until the fetch finishes.
        val firstOptions = MutableLiveData<List<OptionModel>>()
        viewModelScope.launch {
            firstOptions.value = repo.getTopicOptions(topicId)
        }

        return firstOptions
    }

    fun addOptionToDelete(optionId: String) {
        optionsToDelete.add(optionId)
    }

    fun clearOptionsListToDelete(){
        optionsToDelete.clear()
    }
}
