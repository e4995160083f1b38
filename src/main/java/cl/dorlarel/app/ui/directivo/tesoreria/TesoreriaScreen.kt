/*
 * Lists treasury transactions. Each row shows the description, the date and tipo, and the amount
 * with a sign and a color chosen by tipo. The state comes from TesoreriaViewModel, and the
 * scaffold's "Actualizar" button calls refresh.
 */
package cl.dorlarel.app.ui.directivo.tesoreria

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.dorlarel.app.ui.common.ScreenScaffold

@Composable
fun TesoreriaScreen(token: String, onNavigateBack: () -> Unit) {
    val viewModel: TesoreriaViewModel = viewModel(factory = TesoreriaViewModelFactory(token))
    val state by viewModel.transaccionesState.collectAsState()
    ScreenScaffold("Tesorería", onNavigateBack, state.isLoading, state.error, viewModel::refresh) {
        items(state.transacciones) { t ->
            val egreso = t.tipo == "egreso"
            ListItem(
                headlineContent = { Text(t.descripcion) },
                supportingContent = { Text("${t.fecha} · ${t.tipo}") },
                trailingContent = {
                    Text(
                        (if (egreso) "-$" else "+$") + t.monto,
                        color = if (egreso) Color(0xFFC62828) else Color(0xFF2E7D32)
                    )
                }
            )
        }
    }
}
