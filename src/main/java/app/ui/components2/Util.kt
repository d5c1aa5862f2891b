// okhttp's closeQuietly under the name DeferredActionTask (Java) calls it: app.ui.components2.Util.closeQuietly.
@file:JvmName("Util")

package app.ui.components2

import java.io.Closeable
import okhttp3.internal.closeQuietly as okhttpCloseQuietly

fun closeQuietly(closeable: Closeable) = closeable.okhttpCloseQuietly()
