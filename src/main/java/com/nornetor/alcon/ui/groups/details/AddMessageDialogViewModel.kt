/*
 * Forwards dialog messages and shares to the groups repository; each call launches in
 * viewModelScope, returns at once with no result, and is cancelled with the view model.
 */
package com.nornetor.alcon.ui.groups.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.data.groups.GroupsRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class AddMessageDialogViewModel
@Inject
constructor(private val repo: GroupsRepository) : ViewModel() {

  fun addMessage(id: String, isTopic: Boolean, message: String, ownerId: String) {
    viewModelScope.launch {
      // isTopic decides whether id names a topic or a thread.
      if (isTopic) {
        repo.addTopicMessage(id, message, ownerId)
      } else {
        repo.addThreadMessage(id, message, ownerId)
      }
    }
  }

  private val optionsToDelete = mutableListOf<String>()

  fun shareItem(topicId: String, threadId: String, message: String, ownerId: String, email: String) {
    viewModelScope.launch {
      // An empty threadId becomes "0" when sharing a topic without a thread.
      repo.addShare(
          topicId,
          if (threadId.isEmpty()) "0" else threadId,
          ownerId,
          email,
          message)
    }
  }
}
