/*
 * The signed-in user; nombre greets them on the dashboard.
 */
package cl.dorlarel.app.network.response

data class User(val id: Int, val nombre: String, val email: String)
