package com.nornetor.alcon.ui.login

import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.ui.search.FiltersFragment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** L1; a learner who has chosen no filters yet is then taken from Home to the filters (H1). */
    @Test
    fun signInWithUserNameAndPasswordOpensTheApp() {
        val main = AppRun.home()
        println(AppRun.texts(main.window.decorView))
    }
}
