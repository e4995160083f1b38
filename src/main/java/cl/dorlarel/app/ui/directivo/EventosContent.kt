/*
 * Renders the evento list from EventoViewModel. Its state is a plain object with isLoading, error
 * and eventos instead of a UiState. The state passes straight to ScreenScaffold, and a tap hands
 * the evento id to onEventoClick.
 */
package cl.dorlarel.app.ui.directivo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.dorlarel.app.ui.common.ScreenScaffold
import cl.dorlarel.app.ui.eventos.EventoViewModel
import cl.dorlarel.app.ui.eventos.EventoViewModelFactory

@Composable
fun eventosContent(token: String, onNavigateBack: () -> Unit, onEventoClick: (Int) -> Unit) {
    val viewModel: EventoViewModel = viewModel(factory = EventoViewModelFactory(token))
    val state by viewModel.state.collectAsState()
    ScreenScaffold("Eventos", onNavigateBack, state.isLoading, state.error, viewModel::refresh) {
        // The list is always present, so nothing needs unwrapping; the subtitle joins fecha and
        // lugar, and two empty strings give " · ".
        items(state.eventos) { e ->
            ListItem(
                headlineContent = { Text(e.titulo) },
                supportingContent = { Text("${e.fecha} · ${e.lugar}") },
                modifier = Modifier.clickable { onEventoClick(e.id) }
            )
        }
    }
}
