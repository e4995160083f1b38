/*
 * Holds the dashboard summary parsed by Gson, with @SerializedName mapping snake_case JSON keys
 * onto camelCase properties; balance matches as written.
 */
package cl.dorlarel.app.ui.directivo

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
    @SerializedName("total_socios")
    val totalSocios: Int,
    val balance: Long,
    @SerializedName("comunicados_recientes")
    val comunicadosRecientes: Int,
    @SerializedName("proximos_eventos")
    val proximosEventos: Int
)
