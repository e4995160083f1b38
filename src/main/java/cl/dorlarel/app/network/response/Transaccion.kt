/*
 * A treasury movement; tipo decides how its sign shows.
 */
package cl.dorlarel.app.network.response

data class Transaccion(val id: Int, val descripcion: String, val monto: Long, val tipo: String, val fecha: String)
