/*
 * Provides the shared layout used by the list and detail screens. ScreenScaffold puts the title
 * bar on top and a lazy column below. The column holds the loading bar, then the error text, then
 * whatever the caller adds. Detail is the three-text block that the detail screens place inside
 * that column.
 */
package cl.dorlarel.app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Armazón de las pantallas de Directivo: barra con "Volver" y "Actualizar", carga, error y contenido desplazable.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    title: String,
    onNavigateBack: () -> Unit,
    isLoading: Boolean,
    error: String?,
    onRefresh: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit
) {
    // "Actualizar" is shown only when onRefresh is given; the detail screens leave it out.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { TextButton(onClick = onNavigateBack) { Text("Volver") } },
            actions = { if (onRefresh != null) TextButton(onClick = onRefresh) { Text("Actualizar") } }
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp)) {
            // The loading bar and the error come first and do not hide the content, so old rows
            // can stay visible under either one.
            if (isLoading) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            if (error != null) item { Text(error, color = MaterialTheme.colorScheme.error) }
            // Runs in LazyListScope, so callers add rows with item or items.
            content()
        }
    }
}

/**
 * Stacks a large title, a small subtitle and the body text, in that order.
 */
@Composable
fun Detail(title: String, subtitle: String, text: String) = Column {
    Text(title, style = MaterialTheme.typography.titleLarge)
    Text(subtitle, style = MaterialTheme.typography.labelMedium)
    Text(text)
}
