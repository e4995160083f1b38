/*
 * Loads comunicados for the list and detail screens. A missing id fetches all of them; an id
 * fetches one and wraps it in a list. Loading starts as soon as the view model is created, and
 * refresh repeats it on demand.
 */
package cl.dorlarel.app.ui.directivo.comunicados

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance
import cl.dorlarel.app.network.response.Comunicado
import cl.dorlarel.app.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Sirve a la lista (comunicadoId nulo) y al detalle de un comunicado, como lista de uno.
class ComunicadosViewModel(
    private val token: String,
    private val comunicadoId: Int? = null,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    private val _comunicadosState = MutableStateFlow<UiState<List<Comunicado>>>(UiState.Loading)
    val comunicadosState: StateFlow<UiState<List<Comunicado>>> = _comunicadosState

    /**
     * The first load needs no call from the screen.
     */
    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Resetting to Loading hides the old list at once, since the screens show no rows
            // outside Success.
            _comunicadosState.value = UiState.Loading
            _comunicadosState.value = try {
                val authToken = "Bearer $token"
                UiState.Success(
                    if (comunicadoId == null) apiService.getComunicados(authToken)
                    else listOf(apiService.getComunicado(authToken, comunicadoId))
                )
            } catch (e: Exception) {
                // Every failure becomes an Error with the exception's message appended.
                UiState.Error("Error al cargar los comunicados: ${e.message}")
            }
        }
    }
}
