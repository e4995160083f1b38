/*
 * Renders the comunicado list and a single comunicado, both backed by ComunicadosViewModel. The
 * list hands the tapped id to onComunicadoClick. The detail creates its view model with that id,
 * and its state then holds a one-item list. The same item loop therefore renders both screens.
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
import cl.dorlarel.app.ui.common.Detail
import cl.dorlarel.app.ui.common.ScreenScaffold
import cl.dorlarel.app.ui.common.UiState
import cl.dorlarel.app.ui.directivo.comunicados.ComunicadosViewModel
import cl.dorlarel.app.ui.directivo.comunicados.ComunicadosViewModelFactory

@Composable
fun comunicadosContent(token: String, onNavigateBack: () -> Unit, onComunicadoClick: (Int) -> Unit) {
    // The factory runs only if the owner has no ComunicadosViewModel yet; otherwise the existing
    // instance and its state are returned.
    val viewModel: ComunicadosViewModel = viewModel(factory = ComunicadosViewModelFactory(token))
    val state by viewModel.comunicadosState.collectAsState()
    ScreenScaffold("Comunicados", onNavigateBack, state is UiState.Loading, (state as? UiState.Error)?.message, viewModel::refresh) {
        // Loading and Error produce an empty list through orEmpty, so only the scaffold's bar or
        // message shows.
        items((state as? UiState.Success)?.data.orEmpty()) { c ->
            ListItem(
                headlineContent = { Text(c.titulo) },
                supportingContent = { Text(c.fecha) },
                modifier = Modifier.clickable { onComunicadoClick(c.id) }
            )
        }
    }
}

@Composable
fun comunicadosDetailContent(token: String, id: Int, onNavigateBack: () -> Unit) {
    val viewModel: ComunicadosViewModel = viewModel(factory = ComunicadosViewModelFactory(token, id))
    val state by viewModel.comunicadosState.collectAsState()
    // No refresh callback is passed, so the detail has no "Actualizar" button.
    ScreenScaffold("Comunicado", onNavigateBack, state is UiState.Loading, (state as? UiState.Error)?.message) {
        // The list holds at most the one comunicado that was fetched; the date goes in the
        // subtitle slot.
        items((state as? UiState.Success)?.data.orEmpty()) { c -> Detail(c.titulo, c.fecha, c.contenido) }
    }
}
