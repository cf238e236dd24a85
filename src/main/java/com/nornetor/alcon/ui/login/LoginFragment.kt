package com.nornetor.alcon.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.show
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-in screen that LoginActivity hosts (fragment_login): user name and password, checked as
 * typed; a successful sign-in opens MainActivity and closes the login, a refused one shows
 * login_failed.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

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
        login.isEnabled = false
        viewModel.loginFormState.observe(viewLifecycleOwner) { state ->
            login.isEnabled = state.isDataValid
            username.error = state.usernameError?.let(::getString)
            password.error = state.passwordError?.let(::getString)
        }
        viewModel.loginResult.observe(viewLifecycleOwner) { signedIn ->
            loading.show(false)
            if (signedIn) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                root.findViewById<TextView>(R.id.debugView).setText(R.string.login_failed)
            }
        }
        val formChanged = { _: Any? ->
            viewModel.loginDataChanged(username.text.toString(), password.text.toString())
        }
        username.doAfterTextChanged(formChanged)
        password.doAfterTextChanged(formChanged)
        login.setOnClickListener {
            loading.show()
            viewModel.login(username.text.toString(), password.text.toString())
        }
        return root
    }
}
