/*
 * Holds a group list and a loading flag for the UI, filled from flows returned by the repository.
 * Each geGroups call cancels the previous fetch and collects a new flow, and stopLoading cancels
 * that same job. Joining runs in its own coroutine and sends a one-shot event with the group id.
 */
package com.nornetor.alcon.data.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GroupsViewModel @Inject constructor(private val repo: GroupsRepository) : ViewModel() {

    /**
     * Holds the current fetch so that a new request or stopLoading can cancel it. Join requests
     * don't use this job.
     */
    private var job: Job? = null

    private val _groupsData = MutableLiveData<List<GroupModel>>()
    val groupsData: LiveData<List<GroupModel>> = _groupsData
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    fun stopLoading() {
        job?.cancel()
    }

    fun geGroups(groupId: String, searchTerm: String) {
        job?.cancel()
        job = viewModelScope.launch {
            _isLoading.value = true
            val flow = repo.getGroups(groupId = groupId, searchTerm = searchTerm)
            // An emission tagged with another group id is dropped, but each emission still clears
            // the loading flag.
            flow.collect { data ->
                if (data.first == groupId) {
                    _groupsData.value = data.second
                }
                _isLoading.value = false
            }
        }
    }

    fun removeCollection(collectionId: String) {
        viewModelScope.launch {

        }
    }

    private val _joinedData = SingleLiveEvent<String>()
    val joinedData: LiveData<String> = _joinedData
    fun jointToGroup(join: Boolean,groupId:String) {
        viewModelScope.launch {
            _isLoading.value = true
            val isSuccess = repo.joinToGroup(join,groupId)
            _isLoading.value = false
            // Only a successful join sends the event. A leave request (join false) only sets and
            // clears the loading flag.
            if (join && isSuccess) _joinedData.value = groupId
        }
    }
}
