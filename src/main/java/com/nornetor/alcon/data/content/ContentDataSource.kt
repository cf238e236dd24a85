/*
 * Gives the data layer one place to reach stored learner video events, SCORM and TinCan sync
 * state, cached xAPI statements, title completion statuses and the completion-status ETag. Each
 * method delegates straight to one collaborator: the database DAOs, the two sync-state helpers,
 * the TinCan offline connector, the documents helper or the ETag shared preferences. No state of
 * its own is held between calls. Sync callers typically read state with the
 * getRequestSyncObj-backed getters and later write server results back with the update methods.
 */
package com.nornetor.alcon.data.content

import android.app.Application

import com.evtelix.content.tincan.RSTinCanOfflineConnector
import com.evtelix.content.tincan.ScormItem
import com.evtelix.content.tincan.TCOfflineStructures
import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.data.content.sync.ScormSyncMaps
import com.nornetor.alcon.data.content.sync.ScormSyncObj
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper
import com.nornetor.alcon.data.content.sync.SyncStateHelper
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.content.VideoEventEntity
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils
import com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity
import com.nornetor.alcon.data.remote.models.sync.TincanSyncObj
import com.evtelix.content.tincan.DocumentsDataHelper

import kotlinx.coroutines.flow.Flow

class ContentDataSource(
    private val db: DataBaseManager,
    private val app: Application,
    private val sharedPreferenceUtils: SharedPreferenceUtils,
    private val stateHelper: SyncScormStateHelper,
    private val syncStateHelper: SyncStateHelper,
    private val tinCan: TinCanManagerModel
) {

    suspend fun storeLearnerResourceEvent(videoEventEntity: VideoEventEntity) {
        db.database.videoEventsDao().insert(videoEventEntity)
    }

    suspend fun storeLearnerResourceEvents(videoEventEntities: List<VideoEventEntity>) {
        db.database.videoEventsDao().insertEvents(videoEventEntities)
    }

    suspend fun getLearnerResourceEvents(): List<VideoEventEntity> {
        return db.database.videoEventsDao().getEvents()
    }

    suspend fun deleteLearnerResourceEvents() {
        db.database.videoEventsDao().deleteEvents()
    }

    /**
     * A null map is ignored. Otherwise the map's titleIdXapi is overwritten in place with the
     * given id before the helper stores it, so the caller's object is changed too.
     */
    fun storeScormMap(latestScormMap: ScormSyncMaps?, titleIdXapi: String) {
        latestScormMap?.let {
            it.titleIdXapi = titleIdXapi
            stateHelper.updateSingleMap(it)
        }
    }

    fun updateScormStates(value: ScormSyncObj) {
        stateHelper.update(value)
    }

    fun updateStates(value: TincanSyncObj) {
        syncStateHelper.update(value)
    }

    fun getLatestScormMapPerActivityIdXapi(id: String): ScormItem? =
        DocumentsDataHelper.getLatestScormMapPerActivityIdXapi(id, app)

    fun getScormStatesForSync(): ScormSyncObj = stateHelper.getRequestSyncObj()

    fun getStatesForSync(): TincanSyncObj = syncStateHelper.getRequestSyncObj()

    fun getCachedStatements(): List<TCOfflineStructures.LocalStatementsItem> =
        tinCan.rsTinCanOfflineConnector.cachedStatements

    /**
     * The connector reports its outcome through sendInterface, not through a return value.
     */
    fun sendAllStatementsToServerWithCompletionBlock(sendInterface: RSTinCanOfflineConnector.sendAllInterface) {
        tinCan.rsTinCanOfflineConnector.sendAllStatementsToServerWithCompletionBlock(sendInterface)
    }

    /**
     * Returns an empty string both when no ETag has been stored and when the preference holds
     * null, so callers only need to test for emptiness.
     */
    fun getCompletionStatusesEtag(): String =
        sharedPreferenceUtils.getEtagsSharedPreferences().getString("USER_COMPLETION_STATUS", "") ?: ""

    /**
     * An empty tag is skipped, which keeps any earlier ETag in place. apply writes asynchronously,
     * so the value is visible in memory at once but reaches disk later.
     */
    fun storetCompletionStatusesEtag(eTag: String) {
        if (eTag.isNotEmpty()) {
            sharedPreferenceUtils.getEtagsSharedPreferences().edit()
                .putString("USER_COMPLETION_STATUS", eTag)
                .apply()
        }
    }

    /**
     * This clears every entry in the ETags preferences, not only the completion-status key.
     */
    fun clearCompletionStatusesEtag() {
        sharedPreferenceUtils.getEtagsSharedPreferences().edit()
            .clear()
            .apply()
    }

    /**
     * The fullUpdate flag is passed on unchanged; its effect on existing rows is decided by the
     * DAO.
     */
    fun storeTitleStatus(titlesStatuses: List<TitleStatusEntity>, fullUpdate: Boolean) {
        db.database.titleStatusDao().insertTitleStatus(titlesStatuses, fullUpdate)
    }

    fun cleanTitleStatus() {
        db.database.titleStatusDao().deleteAll()
    }

    /**
     * Emits again whenever the DAO's underlying query result changes, so collectors get live
     * updates.
     */
    fun getUserCompletionStatus(): Flow<List<TitleStatusEntity>> {
        return db.database.titleStatusDao().getCompletedTitleStatusFlow()
    }
}
