package com.nornetor.alcon.data.events

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.ui.MainActivityViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A registration that the server refuses, which no screen sends (a full event's button does nothing): the signed-in
 * app's own EventsRepository, the one that its register button calls through MainActivityViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class EventsRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    @Test
    fun aRegistrationTheServerRefusesIsTakenBack() {
        val viewModel = ViewModelProvider(AppRun.home())[MainActivityViewModel::class.java]
        val events = MainActivityViewModel::class.java.getDeclaredField("eventsRepo").apply { isAccessible = true }.get(viewModel) as EventsRepository
        // on the main thread, where the app calls the repository
        fun <T> onMain(block: suspend () -> T): T = viewModel.viewModelScope.async { block() }.let { call ->
            AppRun.eventually { call.isCompleted }
            runBlocking { call.await() }
        }
        fun registered() = onMain {
            events.getEvents(showPrivateEvents = false, searchTerm = "").first().filter { it.registered }.map { it.id }.sorted()
        }
        assertEquals(listOf("701", "702"), registered())
        // 703 is full: the server refuses and the repository takes its own change back
        onMain { events.registerEvent("703", true) }
        assertEquals(listOf("701", "702"), registered())
    }
}
