package com.nornetor.alcon.data.remote

import android.app.Application
import com.nornetor.alcon.data.AppGraph
import com.nornetor.alcon.data.AppGraph.Companion.eventually
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignOutOnUnauthorizedTest {

    @Test
    fun unauthorizedAnswerSignsTheProfileOut() = AppGraph.run(RuntimeEnvironment.getApplication()) {
        signIn("anna", "anna-pass")
        contentRepository.syncCoursesStatuses()
        assertTrue(appProfile.isLoggedIn())
        assertTrue(contentDataSource.getCompletionStatusesEtag().isNotEmpty())

        // a server that issued none of the profile's tokens answers 401
        val restarted = StubServer.start(0)
        try {
            System.setProperty(StubServer.PROPERTY, restarted.baseUrl())
            contentRepository.syncCoursesStatuses()
            eventually { contentDataSource.getCompletionStatusesEtag().isEmpty() && !appProfile.isLoggedIn() }
            assertFalse(appProfile.loggedInStateFlow.first())
            assertEquals("", loginRepository.getUserId())
        } finally {
            restarted.stop()
        }
    }
}
