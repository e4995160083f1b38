package cl.dorlarel.app.ui.directivo.comunicados

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance
import cl.dorlarel.app.network.request.CrearComunicadoRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel para manejar la lógica de negocio de la pantalla CrearComunicado.
 *
 * @param token El token de autenticación para realizar peticiones seguras.
 * @param apiService El servicio de API para la comunicación con el backend.
 */
class CrearComunicadoViewModel(
    private val token: String,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    // --- Estados de la UI ---
    var titulo by mutableStateOf("")
    var contenido by mutableStateOf("")

    // Estado principal de la UI, observado por la pantalla.
    private val _state = MutableStateFlow<CrearComunicadoState>(CrearComunicadoState.Idle)
    val state: StateFlow<CrearComunicadoState> = _state

    /**
     * Actualiza el estado del título a medida que el usuario escribe.
     */
    fun onTituloChange(newTitulo: String) {
        titulo = newTitulo
    }

    /**
     * Actualiza el estado del contenido a medida que el usuario escribe.
     */
    fun onContenidoChange(newContenido: String) {
        contenido = newContenido
    }

    /**
     * Valida los campos y, si son correctos, envía el comunicado al backend.
     */
    fun crearComunicado() {
        // Validación básica en el frontend.
        if (titulo.isBlank() || contenido.isBlank()) {
            // Validation fails before any coroutine starts, so the state goes straight to Error
            // without passing through Loading.
            _state.value = CrearComunicadoState.Error("El título y el contenido no pueden estar vacíos.")
            return
        }

        // Lanza la operación de red en una coroutina segura.
        viewModelScope.launch {
            _state.value = CrearComunicadoState.Loading
            try {
                // The raw token is sent with the Bearer scheme prefix in the authorization
                // argument.
                val authToken = "Bearer $token"
                // Fields are sent exactly as typed, since the blank check above does not trim
                // them.
                val request = CrearComunicadoRequest(titulo, contenido)
                apiService.crearComunicado(authToken, request)
                // Success is set only if the call returns without throwing, and its response is
                // not inspected.
                _state.value = CrearComunicadoState.Success
            } catch (e: Exception) {
                // Maneja cualquier error de red o del servidor.
                _state.value = CrearComunicadoState.Error("Error al enviar el comunicado: ${e.message}")
            }
        }
    }

    /**
     * Reinicia el estado a Idle. Útil después de mostrar una notificación de éxito o error.
     */
    fun resetState() {
        // StateFlow skips values equal to the current one, so an identical Error is not emitted
        // again unless the state is first reset.
        _state.value = CrearComunicadoState.Idle
    }
}
