/*
 * Gives the home screen the AppProfile user profile as LiveData, and checks whether a profile with
 * a user id has no franchises chosen.
 */
package com.nornetor.alcon.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.userprofile.UserProfile
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    val appProfile: AppProfile
) : ViewModel() {
    /**
     * asLiveData collects profileFlow only while the LiveData has active observers.
     */
    val filtersData: LiveData<UserProfile> = appProfile.profileFlow.asLiveData(viewModelScope.coroutineContext)

    fun isProfileFiltersEmpty() : Boolean {
      // An empty userId gives false even when franchises is empty.
      return appProfile.profile.userId.isNotEmpty() && appProfile.profile.franchises.isEmpty()
    }
}
