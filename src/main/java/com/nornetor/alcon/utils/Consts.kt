/*
 * Shared string names for two clients, a service and two scopes; the first three are
 * module-internal.
 */
package com.nornetor.alcon.utils

internal const val clientWithBasicAuth = "ClientWithBasicAuth"
internal const val downloadClient = "downloadClientWithBasicAuth"
internal const val xapiRetrofitService = "xapiRetrofitService"
const val appProfileScope = "AppProfileScope"
const val searchRepoScope = "SearchRepoScope"
