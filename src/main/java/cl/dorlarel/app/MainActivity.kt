/*
 * Signs the user in and then hands over to the signed-in navigation. One LoginViewModel, taken
 * from the activity, holds both the typed fields and the login state. LoginScreen edits those
 * fields and calls login. The activity collects the same state and swaps the whole content for
 * DirectivoNavHost once it holds Success, passing the user, token and logout callback.
 */
package cl.dorlarel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.dorlarel.app.ui.common.UiState
import cl.dorlarel.app.ui.directivo.DirectivoNavHost
import cl.dorlarel.app.ui.login.LoginViewModel

// Inicio: pide correo y contraseña y, con la sesión abierta, muestra la navegación de Directivo.
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    // viewModel() ties this instance to the activity, so the typed fields and
                    // session survive recomposition; it is built with its default ApiService.
                    val loginViewModel: LoginViewModel = viewModel()
                    val state by loginViewModel.state.collectAsState()
                    // Only Success counts as signed in; null, Loading and Error all keep the form
                    // on screen.
                    val sesion = (state as? UiState.Success)?.data
                    // logout resets the state to null, which makes this check fail and brings the
                    // form back on the next recomposition.
                    if (sesion != null) DirectivoNavHost(sesion.user, sesion.token, onLogout = loginViewModel::logout)
                    else LoginScreen(loginViewModel, state)
                }
            }
        }
    }
}

/**
 * Receives the state from the caller instead of collecting it, so the activity and the form read
 * the same value in the same frame.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, state: UiState<*>?) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        Text("Club Dorlarel · Directivos", style = MaterialTheme.typography.headlineSmall)
        // Typing writes straight into the view model's Compose state, which triggers the
        // recomposition that shows the new text.
        OutlinedTextField(
            value = viewModel.email,
            onValueChange = { viewModel.email = it },
            label = { Text("Correo") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Only the display is masked; the view model keeps and sends the password exactly as
        // typed.
        OutlinedTextField(
            value = viewModel.password,
            onValueChange = { viewModel.password = it },
            label = { Text("Contraseña") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        // The spinner replaces the button while a request runs, so a second login cannot start
        // meanwhile.
        if (state is UiState.Loading) CircularProgressIndicator()
        else Button(onClick = viewModel::login, modifier = Modifier.fillMaxWidth()) { Text("Ingresar") }
        // An Error stays visible while the user edits the fields, until the next login attempt
        // replaces it.
        if (state is UiState.Error) Text(state.message, color = MaterialTheme.colorScheme.error)
    }
}
