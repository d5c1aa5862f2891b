package vector

import androidx.compose.ui.graphics.vector.ImageVector

// ImageVector and its builder under the names the hand-built icons use (Z0.e_2 is the obfuscated builder).

typealias VectorIcon = ImageVector

/** ImageVector.Builder constructed as Z0.e_2 is (the last argument is the $default mask); [addPath] adds one filled path. */
class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = Z0.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask)

    fun build(): ImageVector = builder.b()

    companion object {
        /** addPath(pathData, fillType, name = "", fill) */
        @JvmStatic fun addPath(builder: VectorBuilder, pathData: List<*>, fillType: Int, fill: Any?): VectorBuilder {
            Z0.e_2.a(builder.builder, pathData, fillType, fill)
            return builder
        }
    }
}

object VectorDefaults {
    /** PathFillType.NonZero, a path's default fill type (raw value). */
    @JvmField val defaultFillType: Int = 0
}
