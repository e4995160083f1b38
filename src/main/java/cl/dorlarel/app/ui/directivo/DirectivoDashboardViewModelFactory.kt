/*
 * Builds DirectivoDashboardViewModel instances holding the given token, which the default
 * ViewModel factory cannot pass to a constructor.
 */
package cl.dorlarel.app.ui.directivo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// --- Factory para el ViewModel ---

class DirectivoDashboardViewModelFactory(private val token: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model; any other class falls
        // through to the exception below.
        if (modelClass.isAssignableFrom(DirectivoDashboardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DirectivoDashboardViewModel(token) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
