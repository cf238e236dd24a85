package com.nornetor.alcon.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.login.LoginRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The sign-in form: the fields are checked as they are typed (an empty one shows its error and
 * the form stays invalid), and a sign-in through the repository (user name and password, or the
 * SSO page's token) marks the profile signed in on success. loginResult tells whether it succeeded.
 */
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val appProfile: AppProfile
) : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = _loginResult

    fun loginDataChanged(username: String, password: String) {
        _loginForm.value = when {
            username.isBlank() -> LoginFormState(usernameError = R.string.invalid_username)
            password.isBlank() -> LoginFormState(passwordError = R.string.login_pass)
            else -> LoginFormState(isDataValid = true)
        }
    }

    fun login(username: String, password: String) = signIn { loginRepository.login(username, password) }

    fun loginSSO(token: String) = signIn { loginRepository.logInSSO(token) }

    private fun signIn(call: suspend () -> Boolean) {
        viewModelScope.launch {
            val signedIn = call()
            if (signedIn) appProfile.loggedIn()
            _loginResult.value = signedIn
        }
    }
}
