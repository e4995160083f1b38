/*
 * Provides a local JUnit rule server for the tests. Before each test it installs a dispatcher that
 * answers from routes, starts the server on a free port and points api.url at it. After the test
 * it shuts the server down. Tests edit routes to change replies while the app runs.
 */
package cl.dorlarel.app

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource

/** El backend en 127.0.0.1: responde según routes; sin login en routes, o sin "Bearer tok", da 401. */
class FakeBackend : ExternalResource() {
    val server = MockWebServer()
    /**
     * Keyed by path only, with the method ignored; the map is mutable so tests can remove or
     * replace routes.
     */
    val routes = mutableMapOf(
        "/auth/login" to """{"token":"tok","user":{"id":1,"nombre":"Ana","email":"a@c.cl"}}""",
        "/directivo/summary" to """{"total_socios":12,"balance":-3500,"comunicados_recientes":4,"proximos_eventos":2}""",
        "/socios" to """[{"id":1,"nombre":"Pedro","email":"p@c.cl"}]""",
        "/tesoreria/transacciones" to """[{"id":1,"descripcion":"Arriendo","monto":60,"tipo":"egreso","fecha":"2026-12-01"}]""",
        "/comunicados" to """[{"id":7,"titulo":"Asamblea","contenido":"","fecha":""}]""",
        "/comunicados/7" to """{"id":7,"titulo":"Asamblea","contenido":"El acta","fecha":""}""",
        "/eventos" to """[{"id":3,"titulo":"Cena","descripcion":"","fecha":"","lugar":""}]""",
        "/eventos/3" to """{"id":3,"titulo":"Cena","descripcion":"Cena anual","fecha":"","lugar":"Sede"}"""
    )

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = routes[request.path]
                // A missing login route gives 401, while a missing authorized route gives 404; for
                // example, removing the socios route with a correct header leaves ok true and body
                // null.
                val ok = if (request.path == "/auth/login") body != null else request.getHeader("Authorization") == "Bearer tok"
                return if (ok && body != null) MockResponse().setBody(body) else MockResponse().setResponseCode(if (ok) 404 else 401)
            }
        }
        // Port 0 lets the system choose a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // server.url("/") ends in a slash, which Retrofit requires of a base URL.
        System.setProperty("api.url", server.url("/").toString())
    }

    override fun after() = server.shutdown()
}
