/*
 * Builds the sign-in view and wires it to LoginViewModel in one pass of onCreateView. Input flows
 * one way: edits call loginDataChanged, the button calls login, and a matching web-view redirect
 * calls loginSSO. Results come back only through the two LiveData observers. These are bound to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.nornetor.alcon.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.nornetor.alcon.BuildConfig
import com.nornetor.alcon.R
import com.nornetor.alcon.di.modules.serverUrl
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.show
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-in screen that LoginActivity hosts (fragment_login): user name and password, checked as
 * typed; or the company's SSO page in the web view, whose redirect to SSO_REDIRECT_URL carries the
 * token that signs in. A successful sign-in opens MainActivity and closes the login, a refused one
 * shows login_failed. Register opens the portal's registration page.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Scoped to this fragment, so a view recreated after a configuration change observes the same
     * state.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        val username = root.findViewById<EditText>(R.id.username)
        val password = root.findViewById<EditText>(R.id.password)
        val login = root.findViewById<Button>(R.id.login)
        val loading = root.findViewById<View>(R.id.loading)
        val basicLogin = root.findViewById<View>(R.id.basic_login)
        val webView = root.findViewById<WebView>(R.id.webView)
        // Stays disabled until the first form state arrives, which only happens after an edit.
        login.isEnabled = false
        viewModel.loginFormState.observe(viewLifecycleOwner) { state ->
            login.isEnabled = state.isDataValid
            username.error = state.usernameError?.let(::getString)
            password.error = state.passwordError?.let(::getString)
        }
        // Every result hides the spinner. A refusal also hides the web view and brings back the
        // user-name form, whichever path was used.
        viewModel.loginResult.observe(viewLifecycleOwner) { signedIn ->
            loading.show(false)
            if (signedIn) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                webView.show(false)
                basicLogin.show()
                root.findViewById<TextView>(R.id.debugView).setText(R.string.login_failed)
            }
        }
        // Ignores the Editable it receives and reads both fields, so an edit to either one
        // revalidates the whole form.
        val formChanged = { _: Any? ->
            viewModel.loginDataChanged(username.text.toString(), password.text.toString())
        }
        username.doAfterTextChanged(formChanged)
        password.doAfterTextChanged(formChanged)
        login.setOnClickListener {
            loading.show()
            viewModel.login(username.text.toString(), password.text.toString())
        }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the web view load every other address itself. For a
                // redirect ending in ?token=abc, loginSSO gets "abc". With no token parameter it
                // gets an empty string. Returning true stops the redirect page from loading.
                if (!request.url.toString().startsWith(serverUrl(BuildConfig.SSO_REDIRECT_URL))) return false
                loading.show()
                viewModel.loginSSO(request.url.getQueryParameter("token") ?: "")
                return true
            }
        }
        root.findViewById<View>(R.id.ssoLogin).setOnClickListener {
            basicLogin.show(false)
            webView.show()
            // The SSO page replaces the form in the same screen. The loginResult observer swaps
            // them back on a refusal.
            webView.loadUrl(serverUrl(BuildConfig.SSO_LOGIN_URL))
        }
        root.findViewById<View>(R.id.register).setOnClickListener {
            // Opens in a Custom Tab outside this web view, so the redirect check above does not
            // apply there.
            CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), Uri.parse(serverUrl(BuildConfig.ALCON_REGISTRATION_URL)))
        }
        return root
    }
}
