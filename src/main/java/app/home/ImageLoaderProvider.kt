/*
 * Builds a Coil image cache for the app, chosen by which; each invoke call builds a new instance.
 */
package app.home

import android.content.Context
import app.util.cacheSubdirectory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.example.spotifyclone.SonoraApp

class ImageLoaderProvider(app: SonoraApp, which: Int) : Function0<Any?> {
    private val app: SonoraApp
    private val which: Int
    
    init {
        this.which = which
        this.app = app
    }
    
    override fun invoke(): Any? {
        val context: Context = app
        // A which of 0 gives a memory cache capped at a quarter of available memory; any other
        // value gives a disk cache under cacheDir.
        return when (which) {
            0 -> MemoryCache.Builder(context)
                .maxSizePercent(0.25)
                .build()
            else -> DiskCache.Builder()
                .directory(cacheSubdirectory(context.cacheDir))
                .maxSizeBytes(157286400L)
                .build()
        }
    }
}
