/*
 * Shows one evento from a view model that the caller passes in, without a refresh button.
 */
package cl.dorlarel.app.ui.eventos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cl.dorlarel.app.ui.common.Detail
import cl.dorlarel.app.ui.common.ScreenScaffold
import cl.dorlarel.app.ui.common.UiState

@Composable
fun EventoDetailScreen(viewModel: EventoDetailViewModel, onBack: () -> Unit) {
    val state by viewModel.eventoState.collectAsState()
    // Adds a row only on Success; while loading or after an error, the scaffold's bar or message
    // is all that shows.
    ScreenScaffold("Evento", onBack, state is UiState.Loading, (state as? UiState.Error)?.message) {
        (state as? UiState.Success)?.data?.let { e ->
            item { Detail(e.titulo, "${e.fecha} · ${e.lugar}", e.descripcion) }
        }
    }
}
