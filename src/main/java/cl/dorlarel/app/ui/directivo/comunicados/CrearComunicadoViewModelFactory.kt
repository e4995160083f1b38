/*
 * Creates CrearComunicadoViewModel with the given token, leaving its apiService at the default
 * RetrofitInstance.api.
 */
package cl.dorlarel.app.ui.directivo.comunicados

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// --- Factory para el ViewModel ---

class CrearComunicadoViewModelFactory(private val token: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CrearComunicadoViewModel::class.java)) {
            // The cast holds because the check above ensures T is this view model or one of its
            // supertypes.
            @Suppress("UNCHECKED_CAST")
            return CrearComunicadoViewModel(token) as T
        }
        // Any other requested class ends here, so callers must ask this factory only for
        // CrearComunicadoViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
