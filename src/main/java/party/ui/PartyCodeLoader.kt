/*
 * Runs the suspend builder returned by QrBitmapCoroutine for the party code on the Default
 * dispatcher, then stores its nullable bitmap in the shared state.
 */
package party.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartyCodeLoader(
    qrBitmap: MutableState<Bitmap?>,
    partyCode: String
) {
    val generatedBitmap = withContext(Dispatchers.Default) {
        (QrBitmapCoroutine(partyCode, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Bitmap?)(this)
    }
    qrBitmap.value = generatedBitmap
}
