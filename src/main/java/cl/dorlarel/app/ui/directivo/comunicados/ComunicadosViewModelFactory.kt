/*
 * Supplies the token and optional comunicado id to ComunicadosViewModel, which has no default
 * constructor.
 */
package cl.dorlarel.app.ui.directivo.comunicados

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComunicadosViewModelFactory(
    private val token: String,
    private val comunicadoId: Int? = null
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException instead of being built.
        if (modelClass.isAssignableFrom(ComunicadosViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ComunicadosViewModel(token, comunicadoId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
