/*
 * Holds the login form's fields and the session state. login checks the fields, then calls the
 * backend and stores either the LoginResponse or a message for the user. logout sets the state
 * back to null. The activity reads that state to choose between the form and the signed-in
 * screens.
 */
package cl.dorlarel.app.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance
import cl.dorlarel.app.network.request.LoginRequest
import cl.dorlarel.app.network.response.LoginResponse
import cl.dorlarel.app.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

// Inicio de sesión: Success guarda la sesión abierta; null es el formulario sin enviar.
class LoginViewModel(
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    /**
     * Compose state, so the form redraws as these change; they are read only when login runs.
     */
    var email by mutableStateOf("")
    var password by mutableStateOf("")

    private val _state = MutableStateFlow<UiState<LoginResponse>?>(null)
    val state: StateFlow<UiState<LoginResponse>?> = _state

    fun login() {
        // Rejects blank fields before any request is made; the tests check that no request reaches
        // the server.
        if (email.isBlank() || password.isBlank()) {
            _state.value = UiState.Error("Ingresa tu correo y tu contraseña.")
            return
        }
        viewModelScope.launch {
            _state.value = UiState.Loading
            _state.value = try {
                // The email is trimmed and the password is sent as typed, so surrounding spaces in
                // it count.
                UiState.Success(apiService.login(LoginRequest(email.trim(), password)))
            } catch (e: Exception) {
                // A 401 gets the wrong-credentials text; any other HTTP code, network or parse
                // failure shows the exception message.
                UiState.Error(
                    if ((e as? HttpException)?.code() == 401) "Correo o contraseña incorrectos."
                    else "No se pudo iniciar sesión: ${e.message}"
                )
            }
        }
    }

    /**
     * The email is kept, so the form returns with it already filled in.
     */
    fun logout() {
        password = ""
        _state.value = null
    }
}
