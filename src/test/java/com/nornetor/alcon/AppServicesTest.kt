package com.nornetor.alcon

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What starts with the app beside its screens. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {

    /** Y6: the app starts crash reporting; an uncaught crash is then recorded. */
    @Test
    fun crashReportingStartsWithTheApp() {
        val app = RuntimeEnvironment.getApplication() as AlconApplication
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        try {
            Thread.setDefaultUncaughtExceptionHandler(null)
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash in a test"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        val reports = File(app.filesDir, "crashlytics").listFiles()!!
        assertEquals(1, reports.size)
        assertTrue(reports[0].readText().contains("IllegalStateException: crash in a test"))
    }
}
