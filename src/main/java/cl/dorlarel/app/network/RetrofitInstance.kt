/*
 * Builds the ApiService that each view model receives by default, reusing one HTTP client for
 * every build.
 */
package cl.dorlarel.app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    /**
     * Shared by every Retrofit built below, so all of them use the same connection pool.
     */
    private val client = OkHttpClient()

    // Un solo cliente HTTP; la URL se lee en cada uso (10.0.2.2: el anfitrión visto desde el emulador).
    val api: ApiService
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty("api.url") ?: "http://10.0.2.2:8000/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
