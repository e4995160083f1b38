/*
 * Lists socios by name and email using SociosViewModel. Its state object supplies the loading
 * flag, the error and the rows, and the scaffold's "Actualizar" button calls refresh.
 */
package cl.dorlarel.app.ui.directivo.socios

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.dorlarel.app.ui.common.ScreenScaffold

@Composable
fun SociosListScreen(token: String, onNavigateBack: () -> Unit) {
    val viewModel: SociosViewModel = viewModel(factory = SociosViewModelFactory(token))
    val state by viewModel.sociosState.collectAsState()
    ScreenScaffold("Socios", onNavigateBack, state.isLoading, state.error, viewModel::refresh) {
        // The rows are not clickable; this screen opens no detail.
        items(state.socios) { socio ->
            ListItem(headlineContent = { Text(socio.nombre) }, supportingContent = { Text(socio.email) })
        }
    }
}
