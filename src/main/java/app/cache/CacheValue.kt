package app.cache

import android.graphics.Bitmap

/** Cached [bitmap] together with its [extras]. */
data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
) {
    /**
     * The bitmap is printed through its own toString, not its pixel data.
     */
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
