/*
 * Snapshots material3's default dark scheme once, on first access to the object, into static Long
 * fields that callers read directly.
 */
package tokens

import androidx.compose.material3.darkColorScheme

/**
 * material3's dark colour tokens (ColorDarkTokens, internal to material3), read from
 * darkColorScheme(), whose defaults they are; each a packed Color value.
 */
object ColorTokens {
    /**
     * Each field below reads from this scheme, so it must stay declared above them: Kotlin
     * initializes properties in declaration order.
     */
    private val dark = darkColorScheme()

    /**
     * Color.value is the packed ULong; toLong keeps the same 64 bits, so Color(field.toULong())
     * gives back the same colour.
     */
    @JvmField val inversePrimary: Long = dark.inversePrimary.value.toLong()
    @JvmField val inverseSurface: Long = dark.inverseSurface.value.toLong()
    @JvmField val inverseOnSurface: Long = dark.inverseOnSurface.value.toLong()
    @JvmField val error: Long = dark.error.value.toLong()
    @JvmField val onError: Long = dark.onError.value.toLong()
    @JvmField val errorContainer: Long = dark.errorContainer.value.toLong()
    @JvmField val onErrorContainer: Long = dark.onErrorContainer.value.toLong()
    @JvmField val scrim: Long = dark.scrim.value.toLong()
    @JvmField val surfaceBright: Long = dark.surfaceBright.value.toLong()
    @JvmField val surfaceContainer: Long = dark.surfaceContainer.value.toLong()
    @JvmField val surfaceContainerHigh: Long = dark.surfaceContainerHigh.value.toLong()
    @JvmField val surfaceContainerHighest: Long = dark.surfaceContainerHighest.value.toLong()
    @JvmField val surfaceContainerLow: Long = dark.surfaceContainerLow.value.toLong()
    @JvmField val surfaceContainerLowest: Long = dark.surfaceContainerLowest.value.toLong()
    @JvmField val surfaceDim: Long = dark.surfaceDim.value.toLong()
}
