package com.nornetor.alcon.ui.login

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.home.HomeFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private fun login(): LoginActivity = AppRun.next(AppRun.launch(), LoginActivity::class.java)

    /** A learner who has chosen no filters yet is then taken from Home to the filters; signed in, the app opens Home again. */
    @Test
    fun signInWithUserNameAndPasswordOpensTheApp() {
        val main = AppRun.home()
        shadowOf(main).clearNextStartedActivities()
        val again = AppRun.launch()
        assertNull(shadowOf(again).nextStartedActivity)
        assertTrue(again.appProfile.isLoggedIn())
    }

    /** An empty field shows its error and keeps the button off; a wrong password shows login_failed. */
    @Test
    fun emptyFieldAndWrongPasswordAreRefused() {
        val login = login()
        val user = login.findViewById<EditText>(R.id.username)
        val password = login.findViewById<EditText>(R.id.password)
        user.setText("anna")
        AppRun.idle()
        assertEquals(login.getString(R.string.login_pass), password.error)
        assertFalse(login.findViewById<View>(R.id.login).isEnabled)
        AppRun.submitLogin(login, "anna", "wrong")
        AppRun.eventually { login.findViewById<TextView>(R.id.debugView).text == login.getString(R.string.login_failed) }
        assertFalse(login.isFinishing)
        assertFalse(login.findViewById<View>(R.id.loading).isShown)
    }

    /** The SSO page in the web view; its redirect to the app's address carries the token that signs in. */
    @Test
    fun ssoSignInOpensTheApp() {
        val login = login()
        login.findViewById<View>(R.id.ssoLogin).performClick()
        val web = login.findViewById<WebView>(R.id.webView)
        assertTrue(web.isShown)
        // the user signs in on the page, which sends the web view on to the redirect address
        val page = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(shadowOf(web).lastLoadedUrl)
                .post(FormBody.Builder().add("username", "anna").add("password", "anna-pass").build()).build()
        ).execute()
        val redirect = Uri.parse(page.header("Location"))
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        AppRun.eventually { login.isFinishing }
        AppRun.throughFirstRun(AppRun.next(login, MainActivity::class.java))
    }

    @Test
    fun registerOpensTheRegistrationPage() {
        val login = login()
        login.findViewById<View>(R.id.register).performClick()
        val page = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${AppRun.server.baseUrl()}/register.aspx", page.dataString)
    }

    @Test
    fun loginAsksToPostNotifications() {
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(login()).lastRequestedPermission.requestedPermissions)
    }

    /** Signed out, the app opens the login in a task of its own. */
    @Test
    fun signedOutStartOpensLogin() {
        val started = shadowOf(AppRun.launch()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }
}
