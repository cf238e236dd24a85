/*
 * Wraps the database's filter and downloaded-item DAOs: filters are written through storeFilters,
 * and both filters and downloaded items are read back as Flows of rows.
 */
package com.nornetor.alcon.data.search

import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.persistent.search.FilterEntity
import kotlinx.coroutines.flow.Flow

class SearchLocalDataSource(val db: DataBaseManager) {

    /**
     * Store objects in database
     *
     * @param filters List of [FilterEntity] objects.
     */
    suspend fun storeFilters(filters: List<FilterEntity>) {
        // Entries with an empty id are dropped before insertion; a list with no valid ids still
        // reaches insertFilters, as an empty list.
        db.database.filtersDao().insertFilters(filters.filter { it.id.isNotEmpty() })
    }

    fun getFilters(): Flow<List<FilterEntity>> {
        return db.database.filtersDao().getFilters()
    }

    fun getDownloadedItems(): Flow<List<DownloadedItemEntity>> {
        return db.database.downloadedDao().getDownloadedItems()
    }
}
