/*
 * Loads the event list for the signed-in user and publishes it, together with a loading flag, as
 * LiveData. getEvents cancels any earlier load, then collects the profile flow. On each profile
 * emission that has a non-empty user id, it reads the three filter fields and collects the
 * repository's event flow. The filter setters only change the stored fields, so call them before
 * getEvents; a change takes effect on the next getEvents call. getEventByMillis searches whichever
 * list was last published.
 */
package com.nornetor.alcon.ui.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.ui.events.models.EventModel
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventsViewModel @Inject constructor(
    private val appProfile: AppProfile,
    private val repo: EventsRepository,
    private val contentRepository: ContentRepository
) : ViewModel() {

    /**
     * Holds the running load so that a new getEvents call can cancel it, which stops two
     * collections from writing to the same LiveData.
     */
    private var job: Job? = null

    private var eventsType = 1
    private var showPrivateEvents = true
    private var useSearchTerm = true

    private val _eventsData: MutableLiveData<List<EventModel>> = MutableLiveData()
    val eventsData: LiveData<List<EventModel>> = _eventsData

    /**
     * Starts as true, so observers show loading until the first event list arrives.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    val isLoading: LiveData<Boolean> = _isLoading

    fun getEvents() {
        job?.cancel()
        job = viewModelScope.launch {
            appProfile.profileFlow.collect {
                if (appProfile.profile.userId.isNotEmpty()) {
                    _isLoading.value = true
                    // An empty string stands for no search term at all.
                    val query = if (useSearchTerm) contentRepository.searchKeyword else ""
                    // The outer collect takes the next profile only after this inner collect
                    // returns.
                    repo.getEvents(eventsType, showPrivateEvents = showPrivateEvents, searchTerm = query).collect {
                        _eventsData.value = it
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun setEventsType(type: Int) {
        this.eventsType = type
    }

    fun useSearchTerm(useSearchTerm: Boolean) {
        this.useSearchTerm = useSearchTerm
    }

    fun showPrivateEvents(showPrivateEvents: Boolean) {
        this.showPrivateEvents = showPrivateEvents
    }

    /**
     * Returns the first loaded event whose start falls on the same calendar day as date, or null
     * if no list has loaded yet.
     */
    fun getEventByMillis(date: Calendar):EventModel? {
        return eventsData.value?.firstOrNull {event->
            areDatesEqual(date, event.startDate)
        }
    }

    /**
     * Converts the millis with the default time zone and compares day-of-year and year, so 31 Dec
     * and 1 Jan of the next year differ by year and give false.
     */
    private fun areDatesEqual(c1: Calendar, dateMillis2: Long): Boolean {
        try {
            val c2: Calendar =Calendar.getInstance()
            c2.setTime(Date(dateMillis2))
            val c1Day = c1.get(Calendar.DAY_OF_YEAR)
            val c2Day = c2.get(Calendar.DAY_OF_YEAR)
            val c1Year = c1.get(Calendar.YEAR)
            val c2Year = c2.get(Calendar.YEAR)
            return c1Day == c2Day && c1Year==c2Year
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }
}
