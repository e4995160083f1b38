/*
 * Loads the summary for the dashboard. The state can only change when refresh is called.
 */
package cl.dorlarel.app.ui.directivo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.dorlarel.app.network.ApiService
import cl.dorlarel.app.network.RetrofitInstance
import cl.dorlarel.app.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Panel de Directivo: la pantalla pide el resumen del club cada vez que se muestra.
class DirectivoDashboardViewModel(
    private val token: String,
    private val apiService: ApiService = RetrofitInstance.api
) : ViewModel() {

    /**
     * Starts at Loading, so the first frame shows the spinner before any request has run.
     */
    private val _summaryState = MutableStateFlow<UiState<SummaryResponse>>(UiState.Loading)
    val summaryState: StateFlow<UiState<SummaryResponse>> = _summaryState

    /**
     * Never sets Loading again, so on a repeat call the previous summary or error stays visible
     * until the new result arrives.
     */
    fun refresh() {
        viewModelScope.launch {
            _summaryState.value = try {
                UiState.Success(apiService.getSummary("Bearer $token"))
            } catch (e: Exception) {
                // Any failure, whether HTTP, network or parsing, becomes an Error; a 404 reads
                // "Error al cargar el resumen: HTTP 404", as the tests expect.
                UiState.Error("Error al cargar el resumen: ${e.message}")
            }
        }
    }
}
