package cl.dorlarel.app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    // La URL se lee en cada uso: 10.0.2.2 es el equipo anfitrión visto desde el emulador.
    val api: ApiService
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty("api.url") ?: "http://10.0.2.2:8000/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
