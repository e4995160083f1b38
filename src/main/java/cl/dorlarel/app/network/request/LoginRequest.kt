/*
 * Credentials sent as the login request body.
 */
package cl.dorlarel.app.network.request

data class LoginRequest(val email: String, val password: String)
