/*
 * Runs the app on Robolectric against FakeBackend. The login tests drive MainActivity through the
 * real form. The dashboard tests use open, which replaces the content with DirectivoNavHost for a
 * fixed user and token so they skip the login step. Each test then waits for text that the fake
 * routes should produce, and some of them edit routes first to force errors.
 */
package cl.dorlarel.app

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cl.dorlarel.app.network.response.User
import cl.dorlarel.app.ui.directivo.DirectivoNavHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Order 0 starts the server and sets api.url before the activity rule launches, and
     * RetrofitInstance reads that property when the first view model is built.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waits up to ten seconds for each text in turn, matching substrings, so partial labels such
     * as "Total de socios" are enough.
     */
    private fun waitForText(vararg texts: String) = texts.forEach { text ->
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun signIn() {
        compose.onNodeWithText("Correo").performTextInput("a@c.cl")
        compose.onNodeWithText("Contraseña").performTextInput("secreta")
        compose.onNodeWithText("Ingresar").performClick()
    }

    @Test
    fun signInOpensDashboardAndSignOutReturns() {
        signIn()
        waitForText("Hola, Ana", "Total de socios")
        // Login is the first request, since the summary is fetched only after it, and Gson writes
        // the fields in declaration order.
        assertEquals("""{"email":"a@c.cl","password":"secreta"}""", backend.server.takeRequest().body.readUtf8())
        compose.onNodeWithText("Cerrar sesión").performScrollTo().performClick()
        waitForText("Ingresar")
    }

    @Test
    fun emptyFieldsShowMessageWithoutRequest() {
        compose.onNodeWithText("Ingresar").performClick()
        compose.onNodeWithText("Ingresa tu correo y tu contraseña.").assertExists()
        // The blank check returns before launching a coroutine, so the count stays at zero.
        assertEquals(0, backend.server.requestCount)
    }

    @Test
    fun refusedSignInShowsMessage() {
        // Without the route the server returns 401, which LoginViewModel turns into this message.
        backend.routes.remove("/auth/login")
        signIn()
        waitForText("Correo o contraseña incorrectos.")
    }

    private fun open(button: String, vararg expected: String) {
        // Skips login by placing the nav host directly; the summary request it starts is the first
        // one the server records.
        compose.activity.setContent { DirectivoNavHost(User(1, "Ana", ""), "tok") {} }
        // Con el resumen ya cargado, el panel no se mueve bajo el toque.
        compose.waitUntil(10_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(button).performScrollTo().performClick()
        waitForText(*expected)
    }

    private fun click(text: String, vararg expected: String) {
        compose.onNodeWithText(text).performClick()
        waitForText(*expected)
    }

    @Test
    fun dashboardShowsSummaryAndOpensSocios() {
        open("Socios", "Pedro", "p@c.cl")
        // These figures come from the fake summary, including the negative balance printed after
        // the dollar sign.
        click("Volver", "Total de socios: 12", "Balance: $-3500", "Comunicados recientes: 4", "Próximos eventos: 2")
    }

    @Test
    fun failedLoadsShowTheirMessages() {
        backend.routes.remove("/directivo/summary")
        backend.routes.remove("/socios")
        // The socios screen is opened first; going back then shows the summary's own 404 message.
        open("Socios", "Error al cargar la lista de socios: HTTP 404")
        click("Volver", "Error al cargar el resumen: HTTP 404")
    }

    @Test
    fun tesoreriaListsTransacciones() = open("Tesorería", "Arriendo", "2026-12-01 · egreso", "-$60")

    @Test
    fun comunicadoTapShowsItsContenido() {
        open("Comunicados", "Asamblea")
        // The list item's contenido is empty, so "El acta" can only come from the detail request.
        click("Asamblea", "El acta")
    }

    @Test
    fun crearComunicadoChecksFieldsThenSendsAndGoesBack() {
        // The dispatcher ignores the method, so the POST reply is set on the shared path; this
        // test never opens the list.
        backend.routes["/comunicados"] = """{"id":8,"titulo":"Aviso","contenido":"Hola","fecha":""}"""
        open("Crear comunicado", "Enviar")
        click("Enviar", "El título y el contenido no pueden estar vacíos.")
        // The one request so far is the dashboard summary, so the empty-field message appeared
        // without any send.
        assertEquals(1, backend.server.requestCount)
        compose.onNodeWithText("Título").performTextInput("Aviso")
        compose.onNodeWithText("Contenido").performTextInput("Hola")
        // Seeing the dashboard again means onSuccess navigated back.
        click("Enviar", "Total de socios")
        // The first recorded request is the summary and the second is the POST, whatever was
        // requested after it.
        assertEquals("""{"titulo":"Aviso","contenido":"Hola"}""", backend.server.run { takeRequest(); takeRequest() }.body.readUtf8())
    }

    @Test
    fun eventoTapShowsDetailAndUnknownShowsError() {
        open("Eventos", "Cena")
        click("Cena", "Cena anual", "Sede")
        backend.routes.remove("/eventos/3")
        click("Volver", "Cena")
        // Only the detail route was removed, so the list still loads and the second tap reaches a
        // 404.
        click("Cena", "Falla de red: HTTP 404")
    }
}
