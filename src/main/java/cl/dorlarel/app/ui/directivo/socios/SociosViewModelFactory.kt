package cl.dorlarel.app.ui.directivo.socios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory para proveer el token al SociosViewModel.
 * Esto nos permite crear ViewModels que acepten argumentos en su constructor.
 */
class SociosViewModelFactory(private val token: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches requests for a supertype such as ViewModel. Only the token is passed,
        // and apiService keeps its default.
        if (modelClass.isAssignableFrom(SociosViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SociosViewModel(token) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
