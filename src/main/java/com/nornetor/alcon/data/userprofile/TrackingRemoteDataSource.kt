/*
 * Wraps three learner-tracking calls on the API service, each taking a learner ID and a language
 * code. Each call's response goes through handleErrors along with the shared NetworkError flow,
 * and that call produces the Result returned to the caller.
 */
package com.nornetor.alcon.data.userprofile

import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.CourseTrackingApiItem
import com.nornetor.alcon.data.remote.models.EventTrackingApiItem

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The same errorFlow instance is handed to every call, so all three endpoints share one flow
 * supplied by whoever builds this class.
 */
class TrackingRemoteDataSource(
    private val alconApiService: AlconApiService,
    private val errorFlow: MutableSharedFlow<NetworkError>,
) {

    suspend fun getLearnerCourseTracking(
        learnerID: String,
        languageCode: String,
    ): Result<List<CourseTrackingApiItem>> =
        alconApiService
            .getLearnerCourseTracking(learnerID, languageCode)
            .handleErrors(
                errorFlow = errorFlow,
            )

    suspend fun getLearnerEventTracking(
        learnerID: String,
        languageCode: String,
    ): Result<List<EventTrackingApiItem>> =
        alconApiService
            .getLearnerEventTracking(learnerID, languageCode)
            .handleErrors(
                errorFlow = errorFlow,
            )

    /**
     * Calls a separate service endpoint but returns the same EventTrackingApiItem model as
     * getLearnerEventTracking.
     */
    suspend fun getLearnerSalesforceEventTracking(
        learnerID: String,
        languageCode: String,
    ): Result<List<EventTrackingApiItem>> =
        alconApiService
            .getLearnerSalesforceEventTracking(learnerID, languageCode)
            .handleErrors(
                errorFlow = errorFlow,
            )

}
