/*
 * Turns a group's topics into home-style list items. load maps each list from
 * GroupsRepository.getTopics and stamps every item with the group title, while followTopic updates
 * the follow state in the view model's coroutine scope. The title comes from the GroupModel given
 * to initGroupModel, so calls must set the model before the title can be anything but empty.
 */
package com.nornetor.alcon.ui.groups.details

import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GroupDetailsViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val repo: GroupsRepository
) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {

    lateinit var model: GroupModel

    init {

        // This runs during construction, before initGroupModel can have set model, so any title
        // read from this path falls back to an empty string.
        loadData()
    }

    fun initGroupModel(model: GroupModel) {
        this.model = model
    }

    override fun isIdRequired(): Boolean = true

    override suspend fun load(groupId: String): Flow<List<HomeUiItem>> {
        return  repo.getTopics(groupId = groupId).map { items ->
            items.map {
                // The title is read each time a list is mapped, so lists emitted before
                // initGroupModel carry an empty group title and later ones carry the model's
                // title.
                it.groupTitle = title
                it
            }
        }
    }

    fun followTopic(topicId: String, groupId: String, follow: Boolean) {
        viewModelScope.launch {
            repo.followTopic(topicId, follow)
            repo.getTopics(groupId = groupId)
        }
    }

    /**
     * The isInitialized check keeps a read before initGroupModel from throwing on the lateinit
     * model.
     */
    private val title: String
        get() = if (::model.isInitialized) model.title else ""
}
