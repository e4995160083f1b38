/*
 * Shows a home dashboard for the given user. It builds a dashboard view model from the session
 * token and asks it to refresh once on entry. Its summary state is drawn as a spinner, an error
 * message, or four summary figures. Below that, a fixed list of label-route pairs becomes
 * full-width navigation buttons, followed by a logout button that calls the supplied callback.
 */
package cl.dorlarel.app.ui.directivo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import cl.dorlarel.app.network.response.User
import cl.dorlarel.app.ui.common.UiState

@Composable
fun DirectivoHomeScreen(
    user: User,
    token: String,
    onLogout: () -> Unit,
    navController: NavController
) {
    // viewModel() only uses the factory when this store owner has no instance yet, so the token is
    // applied at first creation.
    val viewModel: DirectivoDashboardViewModel = viewModel(factory = DirectivoDashboardViewModelFactory(token))
    val state by viewModel.summaryState.collectAsState()
    // Keyed on Unit, refresh runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }

    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Hola, ${user.nombre}", style = MaterialTheme.typography.headlineSmall)
        when (val s = state) {
            is UiState.Loading -> CircularProgressIndicator()
            is UiState.Error -> Text(s.message, color = MaterialTheme.colorScheme.error)
            is UiState.Success -> {
                Text("Total de socios: ${s.data.totalSocios}")
                // The first dollar sign is literal, so a balance of 1500 shows "Balance: $1500".
                Text("Balance: $${s.data.balance}")
                Text("Comunicados recientes: ${s.data.comunicadosRecientes}")
                Text("Próximos eventos: ${s.data.proximosEventos}")
            }
        }
        // Each pair splits into a button label and the route string passed to navigate.
        listOf(
            "Socios" to "socios_list",
            "Tesorería" to "tesoreria_list",
            "Comunicados" to "comunicados",
            "Crear comunicado" to "crear_comunicado",
            "Eventos" to "eventos"
        ).forEach { (texto, ruta) ->
            Button(onClick = { navController.navigate(ruta) }, modifier = Modifier.fillMaxWidth()) { Text(texto) }
        }
        OutlinedButton(onClick = onLogout, modifier = Modifier.fillMaxWidth()) { Text("Cerrar sesión") }
    }
}
