/*
 * Bundles a remote search source, a local search source and the app profile into one repository
 * object.
 */
package com.nornetor.alcon.data.search

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.appprofile.AppProfile

@Mockable
class SearchRepository(
    private val dataSource: SearchRemoteDataSource,
    val appProfile: AppProfile,
    private val localSource: SearchLocalDataSource
) {

}
