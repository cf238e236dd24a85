package com.nornetor.alcon.data.events

import android.app.Application
import com.nornetor.alcon.data.AppGraph
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsRepositoryTest {

    @Test
    fun registerEventRegistersAndTheNextEventListShowsIt() = AppGraph.run(RuntimeEnvironment.getApplication()) {
        signIn("anna", "anna-pass")
        suspend fun registered(search: String = "") = eventsRepository.getEvents(showPrivateEvents = false, searchTerm = search)
            .first().filter { it.registered }.map { it.id }.sorted()
        assertEquals(listOf("701", "702"), registered())

        eventsRepository.registerEvent("700", true)
        // 703 is full: the server refuses and the repository takes its own change back
        eventsRepository.registerEvent("703", true)
        assertEquals(listOf("700", "701", "702"), registered())
        // a search the repository has not cached asks the server again
        assertEquals(listOf("700"), registered("Masterclass"))
    }
}
