package cl.dorlarel.app.ui.directivo.tesoreria

import cl.dorlarel.app.network.response.Transaccion

/**
 * Representa el estado detallado de la pantalla de Tesorería.
 */
data class TesoreriaScreenState(
    val isLoading: Boolean = true,
    val transacciones: List<Transaccion> = emptyList(),
    val error: String? = null
)
