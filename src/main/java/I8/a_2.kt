/*
 * Hands Retrofit a Gson-backed converter factory through one static call.
 */
package I8

import retrofit2.converter.gson.GsonConverterFactory

/** Obfuscated retrofit2.converter.gson.GsonConverterFactory (`a_2.c()` = create()). */
object a_2 {
    @JvmStatic fun c(): GsonConverterFactory = GsonConverterFactory.create()
}
