/*
 * Body of the POST that creates a comunicado.
 */
package cl.dorlarel.app.network.request

data class CrearComunicadoRequest(val titulo: String, val contenido: String)
