/*
 * Declares the backend endpoints as suspend calls that return the parsed body. Every call except
 * login takes the full Authorization header value, so callers build the "Bearer " prefix
 * themselves.
 */
package cl.dorlarel.app.network

import cl.dorlarel.app.network.request.CrearComunicadoRequest
import cl.dorlarel.app.network.request.LoginRequest
import cl.dorlarel.app.network.response.*
import cl.dorlarel.app.ui.directivo.SummaryResponse
import retrofit2.http.*

// Backend del club: cada llamada devuelve el cuerpo, así que un error HTTP lanza una excepción.
interface ApiService {
    // The only call sent without an Authorization header; the token used by all the others comes
    // from its response.
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    // Relative paths without a leading slash are resolved against the base URL, including any path
    // it has.
    @GET("directivo/summary")
    suspend fun getSummary(@Header("Authorization") token: String): SummaryResponse

    @GET("socios")
    suspend fun getSocios(@Header("Authorization") token: String): List<Socio>

    @GET("tesoreria/transacciones")
    suspend fun getTransacciones(@Header("Authorization") token: String): List<Transaccion>

    @GET("comunicados")
    suspend fun getComunicados(@Header("Authorization") token: String): List<Comunicado>

    // The id is placed into the {id} segment, e.g. 7 becomes comunicados/7.
    @GET("comunicados/{id}")
    suspend fun getComunicado(@Header("Authorization") token: String, @Path("id") id: Int): Comunicado

    // The request object is sent as the JSON body through the converter added in RetrofitInstance.
    @POST("comunicados")
    suspend fun crearComunicado(@Header("Authorization") token: String, @Body request: CrearComunicadoRequest): Comunicado

    @GET("eventos")
    suspend fun getEventos(@Header("Authorization") token: String): List<Evento>

    @GET("eventos/{id}")
    suspend fun getEventoDetail(@Header("Authorization") token: String, @Path("id") id: Int): Evento
}
