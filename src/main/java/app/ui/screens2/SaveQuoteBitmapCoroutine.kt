/*
 * Prunes old quote images from cacheDir, then writes bitmap as a PNG to outputFile and returns the
 * Boolean from compress. invoke starts a fresh copy made by create, which also records the scope.
 * The body has no suspension point, so it finishes in one call.
 */
package app.ui.screens2

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation

class SaveQuoteBitmapCoroutine(
    private val cacheDir: File,
    private val outputFile: File,
    private val bitmap: Bitmap,
    completion: Continuation<Any?>?
) : P7.i_2(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    private lateinit var scope: CoroutineScope

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val file = outputFile
        val bmp = bitmap
        val copy = SaveQuoteBitmapCoroutine(cacheDir, file, bmp, completion as Continuation<Any?>)
        copy.scope = value as CoroutineScope
        return copy
    }
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as SaveQuoteBitmapCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        f6.c_2.O(value)
        // listFiles returns null when cacheDir can't be listed, which yields an empty list. Files
        // are sorted newest first, so with five matching files the three oldest are deleted.
        val cachedFiles = cacheDir.listFiles()?.filter {
            it.isFile && it.name.startsWith("quote_") && it.name.endsWith(".png")
        }?.sortedByDescending { it.lastModified() } ?: emptyList()
        // Only the first two cached quote images are kept
        cachedFiles.drop(2).forEach { file -> try { file.delete() } catch (_: Throwable) {} }
        // use closes the stream even if compress throws; a failure while deleting was already
        // swallowed above and does not stop this write.
        val result = FileOutputStream(outputFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        return result
    }
}
