package settings

import android.content.Context
import android.widget.Toast

/**
 * Tells the user how a settings job ended; [kind] names the job. Kind 3, the audio cache clear
 * (ClearAudioCacheJob): whether the cache was emptied.
 */
class WorkLoggerHolder(private val context: Context, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val message = when (kind) {
            3 -> if (success) "Cache audio svuotata" else "Impossibile svuotare la cache audio"
            else -> return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
