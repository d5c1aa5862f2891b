package t2

import androidx.exifinterface.media.ExifInterface

// Obfuscated androidx.exifinterface.media.ExifInterface.
typealias g_2 = ExifInterface

/** getAttributeInt(tag, defaultValue), default first as the call sites pass it. */
fun ExifInterface.c(defaultValue: Int, tag: String): Int = getAttributeInt(tag, defaultValue)
