/*
 * Holds state for a curriculum detail screen: which cards are expanded, and the children of the
 * curriculum selected by id. getCollectionDetails pushes an id into query. The pipeline started in
 * init then loads cached curricula, searches the tree for that id and publishes the node's
 * children on curriculumsState. Card expansion is tracked separately as a list of ids that
 * onCardArrowClicked toggles.
 */
package com.nornetor.alcon.ui.collections.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CollectionCurriculumViewModel @Inject constructor(private val repo: TrendFavouritesRepository) :
    ViewModel() {
    private val _expandedCardIdsList = MutableStateFlow<List<String>>(emptyList())
    val expandedCardIdsList: StateFlow<List<String>> = _expandedCardIdsList
    /**
     * Replays the latest list to new collectors. With a one-slot buffer that drops the oldest
     * value, emit never suspends.
     */
    private val _curriculumsState = MutableSharedFlow<List<HomeUiItem>>(
        1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Has no replay: an id emitted while nothing collects is lost, so collection is started from
     * init.
     */
    private var query = MutableSharedFlow<String>()
    val curriculumsState: SharedFlow<List<HomeUiItem>> = _curriculumsState


    init {
        getCollectionCurricula()
    }

    fun getCollectionDetails(curriculumId: String) {
        viewModelScope.launch {
            query.emit(curriculumId)
        }
    }

    fun onCardArrowClicked(cardId: String) {
        // Builds a new list instead of mutating the current one, so the StateFlow sees a changed
        // value. A second click on the same id removes it, e.g. [a] -> [a, b] -> [a].
        val mutableList = _expandedCardIdsList.value.toMutableList()
        if (mutableList.contains(cardId)) {
            // Collapse card
            mutableList.remove(cardId)
        } else {
            // Expand card
            mutableList.add(cardId)
        }
        _expandedCardIdsList.value = mutableList
    }

    private fun getCollectionCurricula() {
        // flatMapLatest cancels the previous repository flow when a new id arrives, so only
        // results for the latest id are emitted.
        query.flatMapLatest { curriculumId ->
            repo.getCollectionCurricula(onlyCached = true)
                .onEach { curricula ->
                    // Wrap the loaded curricula in a root node to search the whole tree
                    val root = CollectionCurriculumItem("", "", false, 0)
                    root.addAll(curricula)
                    val curriculum = findCurriculum(root, curriculumId)
                    // An id that is not found emits an empty list, replacing the previous result.
                    _curriculumsState.emit(curriculum?.items ?: emptyList())
                }
        }.launchIn(viewModelScope)
    }


    /**
     * Depth-first, pre-order search of root's descendants; root itself is never matched. For root
     * [A [B, C], D] and id C: A misses, the recursion into A checks B and B's children, then finds
     * C, and the outer loop breaks before reaching D. Items that are not CollectionCurriculumItem
     * are skipped and not searched.
     */
    private fun findCurriculum(root: CollectionCurriculumItem, id: String): CollectionCurriculumItem? {
        var curriculum: CollectionCurriculumItem? = null

        for (item in root.items) {
            // Stops once a recursive call has found a match.
            if (curriculum != null) break

            if (item is CollectionCurriculumItem) {
                if (item.id == id) {
                    curriculum = item
                    break
                } else {
                    curriculum = findCurriculum(item, id)
                }
            }
        }
        return curriculum
    }
}
