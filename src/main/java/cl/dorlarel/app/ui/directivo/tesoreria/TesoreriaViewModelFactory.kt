/*
 * Creates TesoreriaViewModel with the stored token so a ViewModel provider can build it despite
 * the constructor argument. Any other requested class raises IllegalArgumentException.
 */
package cl.dorlarel.app.ui.directivo.tesoreria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TesoreriaViewModelFactory(private val token: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TesoreriaViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TesoreriaViewModel(token) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
