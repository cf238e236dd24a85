/*
 * Turns a course item into a ContentPlayModel, collects the extra data needed to play it, and
 * picks a player fragment by content type. A downloaded item is built locally; any other item is
 * fetched from ContentRepository, and the result goes to contentData. Observers then pass that
 * model to getCoursePlayInfo, which runs the SCORM-map, resource and audio-position lookups at the
 * same time and publishes one PlayerExtraData on liveData. The audio position comes from
 * mediaStateManager, which is built from the injected TinCanManager when the ViewModel is created.
 */
package com.nornetor.alcon.ui.player

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtelix.content.lrs.tincanmanager.ResultPositionListener
import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants
import com.evtelix.content.lrs.tincanmanager.statemanagers.media.MediaStateManager
import com.evtelix.content.players.fragments.ContentAudioFragment
import com.evtelix.content.players.fragments.ContentEPUBFragment
import com.evtelix.content.players.fragments.ContentVideoFragment
import com.evtelix.content.players.fragments.PDFContentFragment
import com.evtelix.content.tincan.ScormItem
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.content.utils.Utils
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentPlayManager
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.PlayerExtraData
import com.nornetor.alcon.data.remote.models.Links
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.ui.isOnline
import com.nornetor.alcon.ui.search.models.CourseItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@HiltViewModel
class PlayerViewModel @Inject constructor(
    val context: Application,
    val appProfile: AppProfile,
    val contentRepository: ContentRepository,
    tinCanManagerModel: TinCanManager
) :
    AndroidViewModel(context) {

    private val _contentData = MutableLiveData<ContentPlayModel>()
    val contentData: LiveData<ContentPlayModel>
        get() = _contentData


    private val userId: String
        get() = appProfile.profile.userId

    /**
     * Downloaded items are assembled on the calling thread from fields already on the CourseItem,
     * with no repository call; other items are fetched in viewModelScope, so contentData updates
     * later and the update is dropped if the ViewModel is cleared first.
     */
    fun getContentPlayModel(courseItem: CourseItem) {
        if (courseItem.downloaded) {
            _contentData.value = ContentPlayModel().apply {
                resourceId = courseItem.resId
                titleId = courseItem.id
                contentType = courseItem.contentType
                launchUrl = courseItem.url
                title = courseItem.title
                isDownloaded = true
            }
        } else {
            viewModelScope.launch {
                val data = contentRepository.getNxTitle(courseItem.id)
                _contentData.value = data
            }
        }
    }

    var liveData = MediatorLiveData<PlayerExtraData>()

    fun getCoursePlayInfo(title: ContentPlayModel) {
        viewModelScope.launch {

            // The three lookups run concurrently, and liveData is set only after all three finish;
            // if any one throws, the launch fails and liveData keeps its previous value.
            val def1 = async { getScormItem(title) }
            val def2 = async { getCourseResources(title) }
            val def3 = async { getMediaPosition(title) }

            liveData.value =
                PlayerExtraData(
                    def2.await(),
                    initScorm(def1.await(), title.titleId, title.resourceId),
                    def3.await(),
                    true
                )
        }
    }

    /**
     * The match is exact and case-sensitive, so "scorm" returns false.
     */
    fun isTutorialContent(type: String): Boolean {
        if (type == "SCORM" || type == "TINCAN")
            return true
        return false
    }

    /**
     * Returns null for any type not listed below, including SCORM and TINCAN, so callers must
     * handle null; contentManger is not read here.
     */
    fun getFragmentByContentType(
        contentPlayModel: ContentPlayModel,
        addAuth: Boolean = false,
        contentManger: ContentPlayManager
    ): Fragment? {
        var fragment: Fragment? = null
        val bundle = PlayerActivity.createBasicBundle(contentPlayModel) .apply {
            putString("startUrl", contentPlayModel.launchUrl)
            putBoolean("sendClickAction", false)
        }
        if (addAuth)
            bundle.putBoolean("use_auth_header", true)

        when (contentPlayModel.contentType) {
            "VIDEO" -> fragment = ContentVideoFragment.newInstance(
                bundle
            )
            "EPUB" -> fragment = ContentEPUBFragment.newInstance(
                bundle
            )
            "PDF" -> fragment = PDFContentFragment.newInstance(bundle, userId, false)
            "AUDIO" -> {
                // Only the audio fragment gets this flag.
                bundle.putBoolean("stopAudioWhenExit", true)
                fragment = ContentAudioFragment.newInstance(bundle)
            }

        }
        return fragment
    }

    /**
     * Non-SCORM content gets ScormItem(false) without touching the repository; SCORM lookups pass
     * the current online state along.
     */
    private suspend fun getScormItem(playModel: ContentPlayModel) =
        if (playModel.contentType == "SCORM")
            contentRepository.getLatestScormMap(playModel.resourceId, playModel.titleId,context.isOnline())
        else ScormItem(false)


    /**
     * A downloaded item gets a Resource built locally from its launch URL; otherwise the
     * repository is asked with the launch URL, or an empty string if it is null, and the title
     * falls back to "Alcon Podcast".
     */
    private suspend fun getCourseResources(playModel: ContentPlayModel) =
        if (playModel.isDownloaded) createContentUrlsObj(playModel.launchUrl, playModel)
        else contentRepository.getResource(playModel.launchUrl ?: "").apply {
            titleId= playModel.titleId
            titleName = playModel.title ?: "Alcon Podcast"
        }

    private fun initScorm(
        serverScormMap: ScormItem?,
        titleId: String,
        resourceId: String
    ): ScormItem {
        // A null server map is replaced by a new item whose activity id is derived from
        // resourceId; a map from the server keeps its own activity id.
        val scormMap = serverScormMap ?: ScormItem(false).apply {
            activityIdXapi = TinCanManagerConstants.getActivityIdXapi(resourceId)
        }

        // The title id and both dates are overwritten even on a server map. creationDate and
        // startSessionDate come from the same millisecond value, so they always agree.
        scormMap.titleIdXapi = TinCanManagerConstants.getTitleIdXapi(titleId)
        val creationDate = Utils.getNowDateMillis()
        scormMap.creationDate = creationDate
        scormMap.startSessionDate = Utils.getDate(creationDate)
        return scormMap
    }

    /**
     * The injected TinCanManager must actually be a TinCanManagerModel, because this cast runs
     * when the ViewModel is constructed and throws otherwise.
     */
    private val mediaStateManager = MediaStateManager(
        tinCanManagerModel as TinCanManagerModel, tinCanManagerModel.profile
    )


    // Only audio content has a stored playback position; everything else starts at 0.
    private suspend fun getMediaPosition(playModel: ContentPlayModel): Long =
        suspendCancellableCoroutine { cont ->
            if (playModel.contentType.equals("AUDIO", ignoreCase = true)) {
                // The coroutine stays suspended until the listener reports a value, so if it never
                // calls back, getCoursePlayInfo never sets liveData. Unlike the other checks here,
                // this type check ignores case.
                mediaStateManager.getPosition(
                    playModel.resourceId,
                    "position",
                    object : ResultPositionListener<Number> {
                        override fun receivedPositionValue(position: Number) {
                            // The isActive guard stops a late callback from resuming a
                            // continuation that was already cancelled with the scope.
                            if (cont.isActive) cont.resume(position.toLong())
                        }
                    })
            } else cont.resume(0)
        }

    private fun createContentUrlsObj(url: String?, item: ContentPlayModel) =
        Resource().apply {
            // Only the middle Links argument receives the URL, and a null URL becomes an empty
            // string.
            links = Links("", url ?: "", "")
            canStream = true
            contentType = item.contentType
            resourceId = item.resourceId
            titleId = item.titleId
            titleName = item.title ?: "Alcon Podcast"
        }

}
