/*
 * A comunicado as returned by the list and detail endpoints.
 */
package cl.dorlarel.app.network.response

data class Comunicado(val id: Int, val titulo: String, val contenido: String, val fecha: String)
