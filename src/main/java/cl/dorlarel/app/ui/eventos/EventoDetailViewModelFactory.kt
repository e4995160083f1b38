/*
 * Supplies the token and event id that EventoDetailViewModel needs, since ViewModelProvider cannot
 * build a class whose constructor takes arguments without a factory.
 */
package cl.dorlarel.app.ui.eventos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EventoDetailViewModelFactory(
    private val token: String,
    private val eventoId: Int
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EventoDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EventoDetailViewModel(token, eventoId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
