/*
 * Login reply: the token for later headers and the user.
 */
package cl.dorlarel.app.network.response

data class LoginResponse(val token: String, val user: User)
