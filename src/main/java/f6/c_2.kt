package f6

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Obfuscated class that merges small library helpers: kotlin.ResultKt (O, j), Long.hashCode (A),
 * material icons (r, t, z, and the cache field g), coil's hardware-config check (C) and the
 * saved-state readers navigation uses (x, y).
 */
object c_2 {
    /** Cached vector a composable builds once (it stores and reads it itself). */
    @JvmField
    var g: ImageVector? = null

    /** kotlin.ResultKt.throwOnFailure: throws when the raw result a continuation resumes with is a failure. */
    @JvmStatic
    fun O(result: Any?) {
        Result.success(result).getOrThrow()
    }

    /** The same for a Kotlin caller that holds the result as a Result. */
    @JvmName("throwOnFailureOf")
    fun O(result: Result<Any?>) {
        result.getOrThrow()
    }

    /** kotlin.ResultKt.createFailure: the raw failed value of a Result. */
    @JvmStatic
    fun j(exception: Throwable): Any = ResultKt.createFailure(exception)

    /** Long.hashCode */
    @JvmStatic
    fun A(value: Long): Int = value.hashCode()

    /** Icons.Filled.Search */
    @JvmStatic
    fun z(): ImageVector = Icons.Filled.Search

    /** Icons.Filled.Delete */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Delete

    /** Icons.Filled.Favorite */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.Favorite

    /** coil's Bitmap.Config.isHardware */
    @JvmStatic
    fun C(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

    /** SavedStateReader.getSavedState: the bundle stored under key. */
    @JvmStatic
    fun x(key: String, bundle: Bundle): Bundle =
        bundle.getBundle(key) ?: throw IllegalArgumentException("No valid saved state was found for the key '$key'.")

    /** SavedStateReader.getSavedStateList: the bundles stored under key. */
    @JvmStatic
    fun y(key: String, bundle: Bundle): List<Bundle> =
        bundle.getParcelableArrayList<Bundle>(key)
            ?: throw IllegalArgumentException("No valid saved state was found for the key '$key'.")
}
