/*
 * Builds the SCORM map sync request from the locally stored maps and writes the server's answer
 * back into the content provider's scormMap table. getRequestSyncObj groups the maps by activity
 * and adds the stored sync timestamp and the profile account. update() stores the returned
 * timestamp, deletes the rows of each returned title, then inserts the returned maps as synced
 * rows. The SharedPreferences timestamp is state shared by both steps: executeInsertOperations
 * reads it back to date the rows it writes, so the new timestamp has to be saved first.
 */
package com.nornetor.alcon.data.content.sync

import android.content.ContentProviderOperation
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import com.evtelix.content.tincan.DocumentContentProvider
import com.evtelix.content.tincan.ScormItem
import com.evtelix.content.tincan.ScormMap
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.content.utils.Utils
import com.evtelix.content.tincan.DocumentsDataHelper

/**
 * tinCan supplies the account homePage and name for each request, lrsUrl is passed into the
 * request unchanged, and mSp holds the SCORM sync timestamp.
 */
class SyncScormStateHelper(
        private val tinCan: TinCanManagerModel,
        private val mContext: Context,
        private val mSp: SharedPreferences,
        private val lrsUrl: String
) {

    /**
     * A missing key and a stored empty string both come back as null, so callers see one value for
     * "no previous sync".
     */
    private fun getTimestampFromSp(): String? {
        val timestampSp: String? = mSp.getString(SCROM_SYNC_TIMESTAMP, "")
        return if (TextUtils.isEmpty(timestampSp)) null else timestampSp

    }

    /**
     * Saved asynchronously with apply(). A null argument removes the key, which getTimestampFromSp
     * then reports as null.
     */
    private fun updateTimestamp(lastSynchronized: String?) {
        mSp.edit().putString(SCROM_SYNC_TIMESTAMP, lastSynchronized).apply()

    }

    /**
     * Each activity id becomes one ScormSyncMaps group holding that activity's converted maps. The
     * request is rebuilt on every call, with the current stored timestamp, or null if none is
     * stored.
     */
    fun getRequestSyncObj(): ScormSyncObj {

        val timestampFromSp = getTimestampFromSp()

        val requestSyncObj = ScormSyncObj(
                timestampFromSp,
                tinCan.profile.account.homePage,
                tinCan.profile.account.name,
                lrsUrl)

        val unsyncedScormMapsList = ArrayList<ScormSyncMaps>()

        val unsyncedActivityIdList: MutableList<String> = DocumentsDataHelper.getUnsyncedScormActivityIdXapi(mContext)

        for (activityId in unsyncedActivityIdList) {
            val unsyncedScormMaps: ArrayList<ScormItem> = DocumentsDataHelper.getUnsyncedScormMaps(mContext, activityId)

            val scormMaps = convertModels(unsyncedScormMaps)
            val scrormSyncMaps = ScormSyncMaps()
            // The group's title is copied from its first map, so every listed activity is expected
            // to have at least one map.
            scrormSyncMaps.titleIdXapi = scormMaps[0].titleIdXapi
            scrormSyncMaps.activityIdXapi = activityId
            scrormSyncMaps.setScormMaps(scormMaps)
            unsyncedScormMapsList.add(scrormSyncMaps)
        }

        requestSyncObj.scormMaps = unsyncedScormMapsList

        Log.d(TAG, getSyncLog(unsyncedScormMapsList))
        Log.v(TAG, "Request Json Object : " + ScormSyncObj.toJson(requestSyncObj))


        return requestSyncObj
    }

    /**
     * Marks each map synced (flag 1), fills in its title, activity and dates, and queues one
     * scormMap insert per map. All inserts go through one batch. Exceptions are logged and
     * swallowed, so callers cannot tell whether any rows were written.
     */
    private fun executeInsertOperations(syncMaps: ArrayList<ScormSyncMaps>) {

        val insertOperations = ArrayList<ContentProviderOperation>()
        val timestampFromSp = getTimestampFromSp()

        for (map in syncMaps) {
            val titleIdXapi = map.titleIdXapi

            for (scormMap in map.scormMaps!!) {

                // If the stored timestamp converts to a positive value, that one date is used for
                // every map. Otherwise, for example when the conversion gives 0, each map reads
                // the clock separately.
                var dateMillis = Utils.getMillisByDateString(timestampFromSp)
                if (dateMillis > 0) {
                    scormMap.setScormCreationDate(dateMillis)
                    scormMap.startSessionDate = Utils.getDate(dateMillis)
                    scormMap.endSessionDate = Utils.getDate(dateMillis)
                } else {
                    dateMillis = Utils.getNowDateMillis()
                    scormMap.setScormCreationDate(dateMillis)
                    scormMap.startSessionDate = Utils.getNowDateString()
                    scormMap.endSessionDate = Utils.getNowDateString()
                }

                scormMap.syncedFlag = 1
                // Copies the map's current mapJson into the JSON string column of the row being
                // built.
                scormMap.setScormMapJsonString("${scormMap.mapJson}")
                scormMap.setTitleIdXapi(titleIdXapi!!)
                scormMap.activityIdXapi = map.activityIdXapi
                scormMap.setScormSessionId("DUMMY_SESSION_ID_FOR_SYNCED_MAP")

                // Rebuilds a ScormItem from the fields just set, so ScormMap.getContentValues sees
                // the synced flag, title, activity and dates. dateMillis is passed alongside it.
                val scormItem =
                        ScormItem(scormMap.syncedFlag,
                                scormMap.scormMapJsonString,
                                scormMap.titleIdXapi,
                                scormMap.activityIdXapi,
                                scormMap.sessionId,
                                scormMap.endSessionDate,
                                scormMap.startSessionDate)


                val contentValues = ScormMap.getContentValues(scormItem, dateMillis)
                insertOperations.add(ContentProviderOperation
                        .newInsert(DocumentContentProvider.getContentAUTHORITYUri("/scormMap"))
                        .withValues(contentValues)
                        .build())
            }
        }

        // An empty input builds no operations, and the batch is skipped.
        if (insertOperations.size > 0) {
            try {
                mContext.contentResolver.applyBatch("com.nornetor.alcon.contentprovider", insertOperations)

                Log.d(TAG, getResponseLog(syncMaps))
                Log.d(TAG, "finished states update applyBatch")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.d(TAG, "can not insert Scorm maps: ", ex)
            }
        }
    }

    /**
     * Deletes every local scormMap row whose titleIdXapi matches a returned group, but only for
     * groups that carry at least one map, so a group with no maps leaves its rows in place. This
     * runs before the insert batch so the returned maps replace the title's old rows rather than
     * adding to them. The two batches are separate, so a failed insert does not bring back rows
     * that were already deleted.
     */
    private fun executeScormMapStateDeleteOperations(syncObjResponse: ScormSyncObj) {

        val scormMaps: ArrayList<ScormSyncMaps> = syncObjResponse.scormMaps

        val deleteOperations = ArrayList<ContentProviderOperation>()

        for (scormMapSync in scormMaps) {
            val scormMapStatesList: MutableCollection<ScormMapItem>? = scormMapSync.scormMaps

            if (scormMapStatesList != null && !scormMapStatesList.isEmpty()) {
                val selectionArgs = arrayOf(scormMapSync.titleIdXapi)
                deleteOperations.add(ContentProviderOperation.newDelete(DocumentContentProvider.getContentAUTHORITYUri("/scormMap"))
                        .withSelection("titleIdXapi = ? " +
                                "", selectionArgs)
                        .build())
            }
        }

        if (deleteOperations.size > 0) {
            try {
                mContext.contentResolver.applyBatch("com.nornetor.alcon.contentprovider", deleteOperations)
                Log.d(TAG, "finished scorm maps deletion applyBatch")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "can not delete scorm maps: ", ex)
            }
        }

    }

    /**
     * The timestamp is saved before the database work because the insert step reads it back to
     * date the new rows.
     */
    fun update(syncObjResponse: ScormSyncObj) {
        updateTimestamp(syncObjResponse.lastSynchronized)
        updateDb(syncObjResponse)
    }

    /**
     * Inserts one group as synced without deleting its title's existing rows, so earlier rows for
     * that title stay alongside the new ones. The dates come from whatever timestamp is already
     * stored.
     */
    fun updateSingleMap(scormSyncMap: ScormSyncMaps) {
        val scormMaps = ArrayList<ScormSyncMaps>()
        scormMaps.add(scormSyncMap)
        executeInsertOperations(scormMaps)
    }

    private fun updateDb(syncObjResponse: ScormSyncObj) {

        executeScormMapStateDeleteOperations(syncObjResponse)

        executeInsertOperations(syncObjResponse.scormMaps)
    }

    private fun getSyncLog(scormSyncMaps: ArrayList<ScormSyncMaps>): String {
        val logMsg = StringBuilder()

        for (map in scormSyncMaps) {
            logMsg.append("Request:unsynced scorm Maps titleid : ")
                    .append(map.titleIdXapi)
                    .append(" - size :")
                    .append(map.scormMaps!!.size)
                    .append(" \n ")
        }
        return logMsg.toString()
    }

    private fun getResponseLog(scormSyncMaps: ArrayList<ScormSyncMaps>): String {
        val logMsg = StringBuilder()

        for (map in scormSyncMaps) {
            logMsg.append("Response: new scormMapsUpdated title Id: ")
                    .append(map.titleIdXapi)
                    .append(" - size :")
                    .append(map.titleIdXapi)
                    .append(" - size :")
                    .append(map.scormMaps!!.size)
                    .append(" \n ")
        }

        return logMsg.toString()
    }


    companion object {

        private const val TAG = "SyncScormStateHelper"
        private const val SCROM_SYNC_TIMESTAMP = "scrom_sync_timestamp"

        /**
         * Copies each ScormItem into a new ScormMapItem, turning isSynced true into flag 1 and
         * false into 0. A null list gives an empty list. setMapJson runs last, after every other
         * field has been copied.
         */
        private fun convertModels(unsyncedScormMaps: ArrayList<ScormItem>?): ArrayList<ScormMapItem> {
            val scormMaps = ArrayList<ScormMapItem>()

            if (unsyncedScormMaps == null) {
                return scormMaps
            }

            for (scormItem in unsyncedScormMaps) {
                val scormMapItem = ScormMapItem(true)
                scormMapItem.syncedFlag = if (scormItem.isSynced) 1 else 0
                scormMapItem.startSessionDate = scormItem.startSessionDate
                scormMapItem.activityIdXapi = scormItem.activityIdXapi
                scormMapItem.setScormSessionId(scormItem.sessionId)
                scormMapItem.endSessionDate = scormItem.endSessionDate
                scormMapItem.setScormMapJsonString(scormItem.scormMapJsonString)
                scormMapItem.setTitleIdXapi(scormItem.titleIdXapi)
                scormMapItem.setScormCreationDate(scormItem.creationDate)
                scormMapItem.setMapJson()

                scormMaps.add(scormMapItem)
            }

            return scormMaps
        }


    }

}
