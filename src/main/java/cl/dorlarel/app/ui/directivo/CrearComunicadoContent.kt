/*
 * Shows the form for a new comunicado and reacts to its sending state. Both fields are bound to
 * CrearComunicadoViewModel, and "Enviar" calls crearComunicado. An effect keyed on the state
 * watches for Success. When it sees Success, it first calls resetState and then onSuccess, which
 * lets the caller navigate away.
 */
package cl.dorlarel.app.ui.directivo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.dorlarel.app.ui.common.ScreenScaffold
import cl.dorlarel.app.ui.directivo.comunicados.CrearComunicadoState
import cl.dorlarel.app.ui.directivo.comunicados.CrearComunicadoViewModel
import cl.dorlarel.app.ui.directivo.comunicados.CrearComunicadoViewModelFactory

@Composable
fun crearComunicadoContent(token: String, onNavigateBack: () -> Unit, onSuccess: () -> Unit) {
    val viewModel: CrearComunicadoViewModel = viewModel(factory = CrearComunicadoViewModelFactory(token))
    val state by viewModel.state.collectAsState()
    // Keyed on state, so the block runs once for each new state value, not on every recomposition.
    LaunchedEffect(state) {
        if (state is CrearComunicadoState.Success) {
            viewModel.resetState()
            onSuccess()
        }
    }
    // One flag drives both the loading bar and the disabled button, so a second send cannot start
    // while one is in flight.
    val enviando = state is CrearComunicadoState.Loading
    ScreenScaffold("Crear comunicado", onNavigateBack, enviando, (state as? CrearComunicadoState.Error)?.message) {
        // Positional arguments are value, onValueChange and modifier; every keystroke goes through
        // the view model.
        item { OutlinedTextField(viewModel.titulo, viewModel::onTituloChange, Modifier.fillMaxWidth(), label = { Text("Título") }) }
        item { OutlinedTextField(viewModel.contenido, viewModel::onContenidoChange, Modifier.fillMaxWidth(), label = { Text("Contenido") }, minLines = 4) }
        item { Button(onClick = viewModel::crearComunicado, enabled = !enviando, modifier = Modifier.fillMaxWidth()) { Text("Enviar") } }
    }
}
