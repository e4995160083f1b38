/*
 * Fetches one Evento by id as soon as the ViewModel is built and publishes the outcome as a
 * UiState that starts at Loading, then becomes Success or Error.
 */
package cl.dorlarel.app.ui.eventos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance
import cl.dorlarel.app.network.response.Evento
import cl.dorlarel.app.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EventoDetailViewModel(
    private val token: String,
    private val eventoId: Int,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {
    private val _eventoState = MutableStateFlow<UiState<Evento>>(UiState.Loading)
    val eventoState: StateFlow<UiState<Evento>> = _eventoState

    init {
        fetchEventoDetalle()
    }

    private fun fetchEventoDetalle() {
        viewModelScope.launch {
            _eventoState.value = UiState.Loading
            try {
                // apiService defaults to RetrofitInstance.api but can be swapped through the
                // constructor; the token is sent with a Bearer prefix.
                val response = apiService.getEventoDetail("Bearer $token", eventoId)
                _eventoState.value = UiState.Success(response)
            } catch (e: Exception) {
                // Every exception thrown by the call ends here; a null exception message is
                // rendered as the text null in the error string.
                _eventoState.value = UiState.Error("Falla de red: ${e.message}")
            }
        }
    }
}
