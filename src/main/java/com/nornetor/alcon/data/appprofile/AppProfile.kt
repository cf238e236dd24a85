/*
 * Holds the user profile and login state and republishes both through two replaying shared flows.
 * Construction launches a collector of the repository's profile flow, which stores each profile
 * and emits the recomputed login state, then the profile. loggedIn() restarts that collector and
 * emits true, while logout() emits false before logging out the repository and stopping the
 * executors.
 */
package com.nornetor.alcon.data.appprofile

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.login.LoginRepository
import com.nornetor.alcon.data.userprofile.UserProfile
import com.nornetor.alcon.utils.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Mockable
class AppProfile (
                    private val repo: LoginRepository,
                    private val scope: CoroutineScope,
                    private val appExecutors: AppExecutors) {
        var profile = UserProfile()
        private var loggedIn :Boolean
        /**
         * Replay of one with DROP_OLDEST means emit never suspends, tryEmit always succeeds, and a
         * new collector gets the latest state at once.
         */
        private val _loggedInStateFlow = MutableSharedFlow<Boolean>(
            replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val loggedInStateFlow: SharedFlow<Boolean> = _loggedInStateFlow

        private val _profileFlow = MutableSharedFlow<UserProfile>(
            replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val profileFlow: SharedFlow<UserProfile> = _profileFlow

        private var profileJob: Job? = null




        init{
            initProfileFlow()
            loggedIn = isLoggedIn()
        }

        fun logout() {
            loggedIn = false
                // False goes out before repo.logout() and the executor shutdown run.
                scope.launch {
                    _loggedInStateFlow.emit(loggedIn)
                    repo.logout()
                    appExecutors.stopExecutors()
                }
        }

        private fun initProfileFlow(){
            // Cancelling the earlier job keeps a single collector, so a restart does not double
            // each emission.
            profileJob?.cancel()
            profileJob = scope.launch {
                repo.getUserProfile().collect {
                    profile = it
                    _loggedInStateFlow.emit(isLoggedIn())
                    _profileFlow.emit(profile)
                }
            }
        }
        fun loggedIn(){
            // Each call restarts the collection of the repository profile flow.
            initProfileFlow()
            loggedIn = true
            scope.launch {
                _loggedInStateFlow.tryEmit(loggedIn)
            }
        }


        // A stored user id, or a real (non-placeholder) profile id, counts as logged in
        final fun isLoggedIn() : Boolean{
            val userId  = repo.getUserId()
            // For example, no stored id and profile id "dummyId" gives false; stored id "u1" gives
            // true whatever the profile holds.
            return (userId?.length ?: 0) > 0 || (profile.userId.length > 0 && profile.userId !="dummyId")
        }

    fun getUserId(): String? {
        return repo.getUserId()
    }


    }
