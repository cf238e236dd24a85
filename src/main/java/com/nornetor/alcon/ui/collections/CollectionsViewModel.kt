/*
 * Exposes the user's collections and a loading flag to a screen, fed by a repository stream.
 * geCollections restarts collection of that stream, setting loading first and clearing it with
 * each emitted list, while removeCollection asks the repository to delete by id.
 */
package com.nornetor.alcon.ui.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.data.home.TrendFavouritesRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CollectionsViewModel @Inject constructor(private val repo: TrendFavouritesRepository) : ViewModel() {


    private var job: Job?= null
    private val _collectionsData = MutableLiveData<List<CollectionModel>>()
    val collectionsData: LiveData<List<CollectionModel>> = _collectionsData

    /**
     * Starts true so the screen shows loading before the first list arrives.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    fun removeCollection(collectionId: String) {
        viewModelScope.launch {
            repo.removeCollection(collectionId)
        }
    }

    fun geCollections() {
        // Cancelling the earlier job keeps only one collector writing to collectionsData.
        job?.cancel()
        job = viewModelScope.launch {
            _isLoading.value = true
            repo.getCollections().collect{
                _collectionsData.value = it as List<CollectionModel>
                _isLoading.value = false
            }
        }
    }
}
