package cl.dorlarel.app.ui.directivo.comunicados

/**
 * Representa los diferentes estados posibles en la pantalla de crear un comunicado.
 */
sealed class CrearComunicadoState {
    /** Estado inicial, listo para recibir datos. */
    data object Idle : CrearComunicadoState()

    /** Se está enviando el comunicado al backend. */
    data object Loading : CrearComunicadoState()

    /** El comunicado fue enviado exitosamente. */
    data object Success : CrearComunicadoState()

    /** Ocurrió un error durante el proceso. */
    data class Error(val message: String) : CrearComunicadoState()
}
