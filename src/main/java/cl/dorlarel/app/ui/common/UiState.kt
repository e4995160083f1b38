/*
 * Covariant load state: the Loading and Error objects, typed Nothing, fit any UiState<T>.
 */
package cl.dorlarel.app.ui.common

/**
 * Estado genérico de una carga: en curso, con datos o con un mensaje de error.
 */
sealed class UiState<out T> {
    data object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
