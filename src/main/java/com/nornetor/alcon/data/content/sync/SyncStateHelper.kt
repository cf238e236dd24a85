/*
 * Synchronises xAPI state documents between the offline state collection and the server.
 * getRequestSyncObj packs the unsynced states, with base64 content, and the states marked for
 * deletion into a TincanSyncObj, together with the stored timestamp and the account. update()
 * saves the response timestamp, writes the returned changed states into the localState table as
 * inserts or as updates matched by querystring, then deletes the states returned as deleted. Rows
 * are matched by a query string built from the activity id, the state id, the current profile's
 * actor JSON and the registration. The timestamp is kept under its own preferences key, separate
 * from the SCORM helper's key.
 */
package com.nornetor.alcon.data.content.sync

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.tincan.DocumentContentProvider
import com.evtelix.content.tincan.TCOOfflineStateCollection
import com.evtelix.content.tincan.TCOfflineStructures
import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.data.remote.models.sync.StateChanged
import com.nornetor.alcon.data.remote.models.sync.StateToSync
import com.nornetor.alcon.data.remote.models.sync.TincanSyncObj

import java.nio.charset.StandardCharsets

import org.joda.time.DateTime

class SyncStateHelper(
        private val tinCan: TinCanManagerModel,
        private val mContext: Context,
        private val mSp: SharedPreferences,
        private val lrsUrl: String
) {

    /**
     * Holds the request most recently built by getRequestSyncObj. getSyncLog dereferences it with
     * !!, so it may only run after that assignment.
     */
    private var tincanSyncObj : TincanSyncObj? = null

    /**
     * A missing or empty stored value comes back as null, meaning no previous sync.
     */
    private fun getTimestampFromSp(): String? {
        val timestampSp: String? = mSp.getString("Sync timestamp", "")
        return if (TextUtils.isEmpty(timestampSp)) null else timestampSp

    }

    private fun updateTimestamp(lastSynchronized: String?) {
        mSp.edit().putString("Sync timestamp", lastSynchronized).apply()

    }

    /**
     * Replaces the stored request on each call. Unsynced states go into statesChanged and states
     * flagged for deletion go into the deleted list, each converted by the helpers below.
     */
    fun getRequestSyncObj(): TincanSyncObj {

        val timestampFromSp = getTimestampFromSp()

        tincanSyncObj = TincanSyncObj(
                timestampFromSp,
                tinCan.profile.account.homePage,
                tinCan.profile.account.name,
                lrsUrl)


        val unsyncedState: List<TCOfflineStructures.LocalStateItem> = tinCan.offlineStateCollection.getUnsyncedStates()
        val statesToSave = createStatesChangedList(unsyncedState)
        tincanSyncObj!!.statesChanged = statesToSave

        val toDeletedStates: List<TCOfflineStructures.LocalStateItem> = tinCan.offlineStateCollection.getStatesToDelete()
        val statesToDelete = createStatesToDelete(toDeletedStates)
        tincanSyncObj!!.setStatesDeleted(statesToDelete)

        Log.d(SYNC_XAPI_TAG, getSyncLog())
        Log.v(SYNC_XAPI_TAG, "Request Json Object : " + TincanSyncObj.toJson(tincanSyncObj))

        return tincanSyncObj!!
    }

    /**
     * Decides for each returned state whether to insert or update. An insert needs both decoded
     * content and a content type (see isInsert), and getStateValues then fills every column.
     * Otherwise only the eTag and sync time are updated, on the row whose querystring matches.
     * Both paths mark the row synced and not marked for deletion. The two counters feed only the
     * log line.
     */
    private fun executeStateUpdateOperations(tincanSyncObjResponse: TincanSyncObj) {

        val statesToSave = tincanSyncObjResponse.statesChanged
        val updateOperations = ArrayList<ContentProviderOperation>()
        var statesChanged = 0
        var statesNewToTheServer = 0
        for (localState in statesToSave) {
            // Get data
            val stateContent = localState.decodedBase64StringByte
            val activityId = localState.activityId
            val stateId = localState.stateId
            // The actor comes from the local profile, not from the response, so the key matches
            // rows stored under the current profile's actor.
            val actor = TinCanManager.getActorJsonString(tinCan.profile)
            val registration: String? = localState.registration

            // TODO review etag ans contentType
            val currETag = localState.eTag
            val contentType = localState.contentType

            val queryString = TCOOfflineStateCollection.getQueryString(activityId, stateId,
                    actor, registration)
            val values = ContentValues()

            if (isInsert(stateContent, contentType)) {
                // The sync time is parsed from the response's lastSynchronized string by Joda. A
                // null string gives the current time.
                tinCan.offlineStateCollection.getStateValues(
                        stateId, activityId, actor, registration,
                        currETag, contentType, stateContent,
                        null, DateTime(tincanSyncObjResponse.lastSynchronized).millis,
                        values, 0)

                putDeleteAndSyncFlags(values)
                statesNewToTheServer++
                updateOperations.add(ContentProviderOperation
                        .newInsert(DocumentContentProvider.getContentAUTHORITYUri("/localState"))
                        .withValues(values)
                        .build())

            } else {
                tinCan.offlineStateCollection.getStateValuesEtagUpdate(
                        stateId, activityId, actor, registration,
                        currETag, null, DateTime(tincanSyncObjResponse.lastSynchronized).millis,
                        values)

                putDeleteAndSyncFlags(values)
                statesChanged++
                val selectionArgs = arrayOf(queryString)
                updateOperations.add(ContentProviderOperation.newUpdate(
                        DocumentContentProvider.getContentAUTHORITYUri("/localState")
                )
                        .withSelection("querystring = ? " +
                                "", selectionArgs)
                        .withValues(values)
                        .build())
            }

        }
        // All inserts and updates run in one batch. An exception is logged and swallowed. The
        // deleted count in the log is read from the response, not from deletes actually carried
        // out.
        if (updateOperations.size > 0) {
            try {
                mContext.contentResolver.applyBatch("com.nornetor.alcon.contentprovider", updateOperations)

                Log.d(SYNC_XAPI_TAG, getResponseLog(statesNewToTheServer,
                        statesChanged, tincanSyncObjResponse.getStatesDeleted().size))
                Log.d(SYNC_XAPI_TAG, "finished states update applyBatch")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.d(SYNC_XAPI_TAG, "can not insert states: ", ex)
            }
        }

        // Errors are logged whether or not the batch ran, including when no states were changed.
        logErrors(tincanSyncObjResponse)
    }

    /**
     * Applied on both the insert and the update path: clears to_delete and sets synced.
     */
    private fun putDeleteAndSyncFlags(contentValues: ContentValues) {
        contentValues.put("to_delete", 0)
        contentValues.put("synced", "1")
    }

    /**
     * Deletes the local row of every state the server lists as deleted, using the same querystring
     * key as the updates. A state with no local row simply matches nothing.
     */
    private fun executeStateDeleteOperations(tincanSyncObjResponse: TincanSyncObj) {

        val statesToDelete: List<StateToSync> = tincanSyncObjResponse.getStatesDeleted()

        val deleteOperations = ArrayList<ContentProviderOperation>()
        for (s in statesToDelete) {
            val selectionArgs = arrayOf(TCOOfflineStateCollection.getQueryString(s.activityId, s.stateId,
                    TinCanManager.getActorJsonString(tinCan.profile), s.registration))
            deleteOperations.add(ContentProviderOperation
                    .newDelete(DocumentContentProvider.getContentAUTHORITYUri("/localState"))
                    .withSelection("querystring = ? " +
                            "", selectionArgs)
                    .build())
        }
        if (deleteOperations.size > 0) {
            try {
                mContext.contentResolver.applyBatch(DocumentContentProvider.getAUTHORITY(), deleteOperations)
                Log.d(SYNC_XAPI_TAG, "finished State deletion applyBatch")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(SYNC_XAPI_TAG, "can not delete states: ", ex)
            }
        }
    }

    /**
     * The timestamp is saved before the database changes, and it stays saved even if a batch
     * fails, because the exceptions are caught inside.
     */
    fun update(tincanSyncObjResponse: TincanSyncObj) {
        updateTimestamp(tincanSyncObjResponse.lastSynchronized)
        updateDb(tincanSyncObjResponse)
    }

    /**
     * Updates run before deletions, in separate batches, so a state that appears in both lists
     * ends up deleted.
     */
    private fun updateDb(tincanSyncObjResponse: TincanSyncObj) {
        executeStateUpdateOperations(tincanSyncObjResponse)
        executeStateDeleteOperations(tincanSyncObjResponse)
    }

    private fun createStatesToDelete(toDeletedStates: List<TCOfflineStructures.LocalStateItem>): ArrayList<StateToSync> {
        val deletedStates = ArrayList<StateToSync>()
        for (localState in toDeletedStates) {
            val stateToSync = StateToSync()
            initStatesToSync(localState, stateToSync)
            deletedStates.add(stateToSync)
        }
        return deletedStates
    }

    /**
     * Replaces the registration that initStatesToSync set with the result of
     * filterRealRegistration. The raw contents are base64-encoded with Base64.DEFAULT, which
     * inserts line breaks every 76 characters. contentEncoding is always "UTF-8".
     */
    private fun createStatesChangedList(unsyncedState: List<TCOfflineStructures.LocalStateItem>): ArrayList<StateChanged> {
        val changedStates = ArrayList<StateChanged>()
        for (localState in unsyncedState) {
            val stateChanged = StateChanged()
            initStatesToSync(localState, stateChanged)
            stateChanged.registration = TCOOfflineStateCollection.filterRealRegistration(localState.registration)

            stateChanged.contentType = localState.contentItemType
            stateChanged.contentEncoding = StandardCharsets.UTF_8.name()

            stateChanged.contentBase64String = Base64.encodeToString(localState.stateContents, Base64.DEFAULT)


            changedStates.add(stateChanged)
        }
        return changedStates
    }

    /**
     * An empty eTag becomes null. lastUpdated is the row's createDate formatted by Joda's toString
     * as ISO-8601. The registration is copied only when isRegistrationNotEmpty accepts it, and is
     * otherwise left at its default.
     */
    private fun initStatesToSync(localStateItem: TCOfflineStructures.LocalStateItem, stateToSync: StateToSync) {
        stateToSync.stateId = localStateItem.stateId
        stateToSync.activityId = localStateItem.activityId
        val eTag = localStateItem.eTag
        stateToSync.eTag = if (TextUtils.isEmpty(eTag)) null else eTag
        // TODO review
        stateToSync.lastUpdated = DateTime(localStateItem.createDate).toString()

        if (TCOOfflineStateCollection.isRegistrationNotEmpty(localStateItem.registration)) {
            stateToSync.registration = localStateItem.registration
        }
    }

    private fun getSyncLog(): String {
        return "Request:states changed: " + ": " + tincanSyncObj!!.statesChanged.size + " - states to delete::" +
                " " + tincanSyncObj!!.getStatesDeleted().size
    }

    /**
     * Uses String.format with the default locale.
     */
    fun getResponseLog(statesNewToTheServer: Int, statesChanged: Int, statesToDelete: Int): String {
        return String.format("Response: new states: %d  - changed states: %d - deleted states : %d",
                statesNewToTheServer, statesChanged, statesToDelete)
    }

    /**
     * Codes 400 through 499 inclusive, for example 409, are logged as errors, while any other
     * code, such as 500, is logged at debug level. statesError must not be null here.
     */
    private fun logErrors(tincanSyncObjResponse: TincanSyncObj) {
        if (!tincanSyncObjResponse.statesError!!.isEmpty()) {

            for (error in tincanSyncObjResponse.statesError!!) {
                val errorCode = error.errorCode
                if (errorCode in 400..499) {
                    Log.e(SYNC_XAPI_TAG, "Response error state : error code $errorCode - $error")
                } else {
                    Log.d(SYNC_XAPI_TAG, "error on sync : bad request $error")
                }
            }

        }
    }

    companion object {

        private const val SYNC_XAPI_TAG = "SYNC_XAPI_TAG"

        /**
         * True only when both the content and the content type are present. For example, null
         * content with type "application/json" returns false, which leads to an update of the eTag
         * only.
         */
        fun isInsert(stateContent: ByteArray?, contentType: String?): Boolean {
            return contentType != null && stateContent != null
        }
    }

}
