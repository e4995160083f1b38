/*
 * Loads the treasury transaction list using a bearer token and exposes it to the screen as a
 * read-only state flow. Construction starts the first load and refresh repeats it. Each load sets
 * loading, then either stores the list and clears the error, or stores an error message.
 */
package cl.dorlarel.app.ui.directivo.tesoreria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel para la pantalla de Tesorería.
 * Obtiene la lista de transacciones desde la API y gestiona los estados de la UI.
 */
class TesoreriaViewModel(
    private val token: String,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    /**
     * The default state has isLoading true, so the screen shows loading before the first request
     * returns.
     */
    private val _transaccionesState = MutableStateFlow(TesoreriaScreenState())
    val transaccionesState: StateFlow<TesoreriaScreenState> = _transaccionesState.asStateFlow()

    init {
        fetchTransacciones()
    }

    fun refresh() {
        fetchTransacciones()
    }

    private fun fetchTransacciones() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Overlapping
        // refreshes each write their own result, and the last one to finish wins.
        viewModelScope.launch {
            // Inicia el estado de carga
            _transaccionesState.update { it.copy(isLoading = true) }
            try {
                val transacciones = apiService.getTransacciones("Bearer $token")
                // Actualiza el estado con éxito
                _transaccionesState.update {
                    it.copy(
                        isLoading = false,
                        transacciones = transacciones,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // Maneja el error
                _transaccionesState.update {
                    // Only the flag and the message change here, so a failed refresh keeps the
                    // previously loaded transactions next to the error.
                    it.copy(
                        isLoading = false,
                        error = "Error al cargar las transacciones: ${e.message}"
                    )
                }
            }
        }
    }
}
