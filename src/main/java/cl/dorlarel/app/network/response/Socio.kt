/*
 * A socio row from the socios endpoint.
 */
package cl.dorlarel.app.network.response

data class Socio(val id: Int, val nombre: String, val email: String)
