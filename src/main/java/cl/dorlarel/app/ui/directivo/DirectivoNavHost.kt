/*
 * Builds the navigation graph for the directivo area, starting at "dashboard", and feeds every
 * screen the same token. One NavController is created here and shared: list screens navigate to
 * detail routes by building strings such as "eventos/$it", and every back or success callback pops
 * the back stack. The route strings used in navigate calls must match the routes declared below,
 * or navigation fails at runtime.
 */
package cl.dorlarel.app.ui.directivo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cl.dorlarel.app.network.response.User
import cl.dorlarel.app.ui.directivo.socios.SociosListScreen
import cl.dorlarel.app.ui.directivo.tesoreria.TesoreriaScreen
import cl.dorlarel.app.ui.eventos.EventoDetailScreen
import cl.dorlarel.app.ui.eventos.EventoDetailViewModel
import cl.dorlarel.app.ui.eventos.EventoDetailViewModelFactory

@Composable
fun DirectivoNavHost(
    user: User,
    token: String,
    onLogout: () -> Unit
) {
    // rememberNavController keeps one controller across recompositions, so the back stack survives
    // redraws of this composable.
    val navController = rememberNavController()

    // Sistema de navegación de Directivo: Maneja Comunicados, Eventos, Socios y Tesorería
    NavHost(navController = navController, startDestination = "dashboard") {
        
        // Pantalla Principal de Directivo
        composable("dashboard") {
            // The dashboard gets the controller itself, so any route it navigates to must be one
            // of the string routes declared in this graph.
            DirectivoHomeScreen(
                user = user,
                token = token,
                onLogout = onLogout,
                navController = navController
            )
        }

        // Listado de Socios
        composable("socios_list") {
            SociosListScreen(
                token = token,
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Gestión de Tesorería
        composable("tesoreria_list") {
            TesoreriaScreen(
                token = token,
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Gestión de Comunicados
        composable("comunicados") {
            // Clicking a comunicado with id 5 navigates to "comunicados/5", which matches the
            // route declared next.
            comunicadosContent(
                token = token,
                onNavigateBack = { navController.popBackStack() },
                onComunicadoClick = { navController.navigate("comunicados/$it") }
            )
        }

        // The id is parsed as an Int by the argument type, and a missing argument falls back to 0.
        composable(
            route = "comunicados/{id}",
            arguments = listOf(navArgument("id") { type = NavType.IntType })
        ) { backStackEntry ->
            comunicadosDetailContent(
                token = token,
                id = backStackEntry.arguments?.getInt("id") ?: 0,
                onNavigateBack = { navController.popBackStack() }
            )
        }

        composable("crear_comunicado") {
            // Success and back both pop one entry, returning to whatever screen opened this one.
            crearComunicadoContent(
                token = token,
                onNavigateBack = { navController.popBackStack() },
                onSuccess = { navController.popBackStack() }
            )
        }

        // Gestión de Eventos
        composable("eventos") {
            eventosContent(
                token = token,
                onNavigateBack = { navController.popBackStack() },
                onEventoClick = { navController.navigate("eventos/$it") }
            )
        }

        composable(
            route = "eventos/{id}",
            arguments = listOf(navArgument("id") { type = NavType.IntType })
        ) { backStackEntry ->
            val eventoId = backStackEntry.arguments?.getInt("id") ?: 0
            val factory = EventoDetailViewModelFactory(token, eventoId)
            // The ViewModel is scoped to this back stack entry, so each opened event keeps its own
            // instance, and the factory only applies when that instance is first created.
            val viewModel: EventoDetailViewModel = viewModel(factory = factory)
            EventoDetailScreen(viewModel, onBack = { navController.popBackStack() })
        }
    }
}
