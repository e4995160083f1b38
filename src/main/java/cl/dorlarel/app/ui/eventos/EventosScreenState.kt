/*
 * Immutable snapshot of the event list screen; its defaults describe the initial loading state.
 */
package cl.dorlarel.app.ui.eventos

import cl.dorlarel.app.network.response.Evento

data class EventosScreenState(
    val isLoading: Boolean = true,
    val eventos: List<Evento> = emptyList(),
    val error: String? = null
)
