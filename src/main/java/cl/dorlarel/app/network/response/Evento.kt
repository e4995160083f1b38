/*
 * An evento as returned by the list and detail endpoints.
 */
package cl.dorlarel.app.network.response

data class Evento(val id: Int, val titulo: String, val descripcion: String, val fecha: String, val lugar: String)
