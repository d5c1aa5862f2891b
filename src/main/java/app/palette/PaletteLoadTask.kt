package app.palette

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.theme.AuroraPalette
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The background part of PaletteHelper.loadPalette (run through withContext on the IO dispatcher):
 * loads the cover at [key] through the app's image loader and extracts its palette with
 * PaletteCoroutine, which fills both caches. A cover that cannot be loaded gives the default palette.
 */
class PaletteLoadTask(
    private val context: Context,
    private val key: String,
    private val defaultColor: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load(): Any? {
        val request = ImageRequest.Builder(context).data(key).allowHardware(false).build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return AuroraPalette.Default
        val bitmap = result.drawable.toBitmap().let {
            if (it.config == Bitmap.Config.HARDWARE) it.copy(Bitmap.Config.ARGB_8888, false) else it
        }
        return PaletteCoroutine(bitmap, defaultColor, key, null).invokeSuspend(Unit)
    }
}
