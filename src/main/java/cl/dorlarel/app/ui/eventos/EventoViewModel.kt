/*
 * Keeps the event list screen's state in a single EventosScreenState flow and loads events once at
 * construction and again on each refresh call. Each fetch first marks isLoading, then either
 * replaces the list and clears error on success, or sets error on failure while leaving the
 * previous list in place.
 */
package cl.dorlarel.app.ui.eventos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.dorlarel.app.network.RetrofitInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventoViewModel (
    private val token: String
) : ViewModel() {

    /**
     * The initial state already has isLoading true, so the screen shows loading before the first
     * fetch updates anything.
     */
    private val _state = MutableStateFlow(EventosScreenState())
    val state: StateFlow<EventosScreenState> = _state.asStateFlow()

    init {
        fetchEventos()
    }

    fun refresh() {
        fetchEventos()
    }

    fun fetchEventos() {
        // Runs before the coroutine starts; copy keeps the current eventos and error, so a refresh
        // shows the old list instead of clearing it.
        _state.update { it.copy(isLoading = true) }
        val bearerToken = "Bearer $token"

        viewModelScope.launch {
            try {
                // Instanciamos el cliente de Retrofit
                val apiService = RetrofitInstance.api

                // Llamamos al endpoint de Eventos
                val response = apiService.getEventos(bearerToken)

                // Aplicamos los datos recibidos al estado
                _state.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        eventos = response,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // Manejo de fallos de la llamada
                _state.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        error = e.message ?: "Error de red"
                    )
                }
            }
        }
    }
}
