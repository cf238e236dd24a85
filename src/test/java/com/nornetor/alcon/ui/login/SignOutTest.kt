/*
 * Tests the two ways a signed-in learner is signed out: the More sheet's sign-out entry, and a 401
 * answer from a second stub server. Each test starts from Home and ends in signedOut, which waits
 * for the profile to drop its login and then for the login activity to be started.
 */
package com.nornetor.alcon.ui.login

import android.view.View
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** The profile is cleared and the app returns to the login. */
    private fun signedOut(main: MainActivity) {
        AppRun.eventually { !main.appProfile.isLoggedIn() }
        AppRun.next(main, LoginActivity::class.java)
    }

    @Test
    fun signOutFromTheMoreSheet() {
        val main = AppRun.home()
        // Clearing first means the activity signedOut finds next is one started after sign-out,
        // not one Home started earlier.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.extraMenu).performClick()
        main.findViewById<View>(R.id.sign_out).performClick()
        assertTrue(main.isFinishing)
        signedOut(main)
    }

    /** A server that issued none of the profile's tokens answers 401 to the filters' calls. */
    @Test
    fun unauthorizedAnswerSignsOut() {
        val main = AppRun.home()
        shadowOf(main).clearNextStartedActivities()
        val other = StubServer.start(0)
        try {
            System.setProperty(StubServer.PROPERTY, other.baseUrl())
            shadowOf(main).clickMenuItem(R.id.filtersFragment)
            signedOut(main)
        } finally {
            // Restored in finally, so the class's other tests see the shared server's address
            // again even when the wait above fails.
            System.setProperty(StubServer.PROPERTY, AppRun.server.baseUrl())
            other.stop()
        }
    }
}
