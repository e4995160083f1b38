/*
 * Hands EventoViewModel its token when ViewModelProvider asks for it; any other requested class
 * makes create throw IllegalArgumentException.
 */
package cl.dorlarel.app.ui.eventos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EventoViewModelFactory(
    private val token: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(EventoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EventoViewModel(token) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
