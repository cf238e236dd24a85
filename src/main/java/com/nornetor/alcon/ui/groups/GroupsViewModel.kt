/*
 * Exposes root groups fetched from the repository as LiveData, with a loading flag that stays true
 * from construction until a fetch finishes.
 */
package com.nornetor.alcon.ui.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.groups.GroupsRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GroupsViewModel @Inject constructor(private val repo: GroupsRepository) : ViewModel() {
    private val _groupsData = MutableLiveData<List<GroupRootModel>>()
    val groupsData: LiveData<List<GroupRootModel>> = _groupsData
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Starts as loading so observers can show progress before geTabs is first called.
     */
    init {
        _isLoading.value = true
    }

    private var job: Job? = null
    fun geTabs() {
        // Only one fetch runs at a time, because a repeated call cancels the earlier job before
        // launching a new one.
        job?.cancel()
        job = viewModelScope.launch {
            _isLoading.value = true
            val allGroups = repo.getRootGroups()
            _groupsData.value = allGroups
            _isLoading.value = false
        }
    }
}
