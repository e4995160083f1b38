package cl.dorlarel.app.ui.directivo.socios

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
 * ViewModel para la pantalla de Gestión de Socios.
 * Su responsabilidad es obtener la lista de socios de la API y gestionar
 * todos los posibles estados de la UI (carga, éxito, error).
 */
class SociosViewModel(
    private val token: String,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    /**
     * Starts with isLoading true, so the screen shows loading before the first fetch in init
     * begins.
     */
    private val _sociosState = MutableStateFlow(SociosScreenState())
    val sociosState: StateFlow<SociosScreenState> = _sociosState.asStateFlow()

    init {
        // La carga inicial se dispara automáticamente.
        fetchSocios()
    }

    /**
     * Vuelve a cargar la lista de socios desde la API.
     */
    fun refresh() {
        fetchSocios()
    }

    private fun fetchSocios() {
        // Each call launches its own coroutine and none is cancelled, so with overlapping
        // refreshes the last response to arrive sets the state.
        viewModelScope.launch {
            // 1. Inicia la carga, actualizando el estado inmediatamente.
            _sociosState.update { it.copy(isLoading = true) }

            try {
                // 2. Obtiene la data completa desde la API.
                val sociosList = apiService.getSocios("Bearer $token")

                // 3. Actualiza el estado con los datos obtenidos y marca el éxito.
                _sociosState.update {
                    // An error from an earlier attempt stays visible while reloading and is
                    // cleared only here.
                    it.copy(
                        isLoading = false,
                        socios = sociosList,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // 4. Si algo falla, actualiza el estado con un mensaje de error claro.
                _sociosState.update {
                    // The previous socios list is kept, so a failed refresh shows old data with
                    // the error.
                    it.copy(
                        isLoading = false,
                        error = "Error al cargar la lista de socios: ${e.message}"
                    )
                }
            }
        }
    }
}
