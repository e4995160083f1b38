package cl.dorlarel.app.ui.directivo.socios

import cl.dorlarel.app.network.response.Socio

/**
 * Representa el estado inmutable y detallado de la pantalla de Gestión de Socios.
 * Incluye datos, estados de carga y de error.
 */
data class SociosScreenState(
    val isLoading: Boolean = true,
    val socios: List<Socio> = emptyList(),
    val error: String? = null
)
