package K4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil3.decode.BitmapFactoryDecoder
import coil3.decode.ExifOrientationStrategy
import coil3.decode.ImageSource
import coil3.request.Options
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.premultipliedAlpha
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size
import okio.BufferedSource

// BitmapFactoryDecoder's private fields and its Options, under the names the merged decode body uses.

private fun BitmapFactoryDecoder.field(name: String): Any? =
    BitmapFactoryDecoder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** BitmapFactoryDecoder.source */
val BitmapFactoryDecoder.a: ImageSource get() = field("source") as ImageSource

/** BitmapFactoryDecoder.options */
val BitmapFactoryDecoder.b: Options get() = field("options") as Options

/** The EXIF orientation policy, in the order the decode body switches on. */
enum class ExifPolicy { IGNORE, RESPECT_PERFORMANCE, RESPECT_ALL }

/** BitmapFactoryDecoder.exifOrientationStrategy as its policy. */
val BitmapFactoryDecoder.d: ExifPolicy
    get() = when (field("exifOrientationStrategy")) {
        ExifOrientationStrategy.IGNORE -> ExifPolicy.IGNORE
        ExifOrientationStrategy.RESPECT_ALL -> ExifPolicy.RESPECT_ALL
        else -> ExifPolicy.RESPECT_PERFORMANCE
    }

/** ImageSource.source() / metadata */
fun ImageSource.i(): BufferedSource = source()
fun ImageSource.c(): ImageSource.Metadata? = metadata

/** Options: context, bitmapConfig, colorSpace, size, scale, inexact size, allowRgb565, premultipliedAlpha. */
val Options.a: Context get() = context
val Options.b: Bitmap.Config get() = bitmapConfig
val Options.c: ColorSpace? get() = colorSpace
val Options.d: Size get() = size
val Options.e: Scale get() = scale
val Options.f: Boolean get() = precision == Precision.INEXACT
val Options.g: Boolean get() = allowRgb565
val Options.h: Boolean get() = premultipliedAlpha
