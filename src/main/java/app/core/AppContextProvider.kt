package app.core

import android.content.Context
import com.example.spotifyclone.SonoraApp

/**
 * The application context for code that has none of its own (ProviderFactory and StateReader
 * when the view model was not initialised yet). Throws while the application is not created.
 */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context =
        SonoraApp.instance?.applicationContext ?: error("SonoraApp is not created yet")
}
