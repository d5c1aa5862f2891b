/*
 * Runs an app update download and install off the main thread and mirrors its progress, errors and
 * result into Compose states. UpdateDownloadTask wraps this work as a coroutine body for a launch
 * call. It casts its loosely typed states to the Boolean and String types the worker writes.
 */
package app.ui.artist

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.bootstrap.UpdateManager
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCheckCoroutine(
    context: Context,
    updateInfo: AppUpdateInfo,
    progressState: MutableFloatState,
    valueState: MutableState<Boolean>,
    statusState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    errorState: MutableState<String?>
) {
    // The download runs on the IO dispatcher, and the callbacks write state from there.
    withContext(Dispatchers.IO) {
        // Both onError and onDone clear the in-progress flag. Only onDone records the status and
        // resets loadingState to null, while onProgress just stores the latest progress value.
        UpdateManager.downloadAndInstall(
            updateInfo = updateInfo,
            context = context,
            onError = { errorMessage ->
                valueState.value = false
                errorState.value = errorMessage
            },
            onProgress = { progress ->
                progressState.floatValue = progress
            },
            onDone = { status ->
                valueState.value = false
                statusState.value = status
                loadingState.value = null
            }
        )
    }
}

/** The update dialog's download (DialogActionLambda kind 0) as the coroutine body it launches: [updateCheckCoroutine]. */
@Suppress("UNCHECKED_CAST")
fun UpdateDownloadTask(
    context: Context, updateInfo: AppUpdateInfo, progressState: MutableFloatState, valueState: MutableState<*>,
    statusState: MutableState<Any?>, loadingState: MutableState<Any?>, errorState: MutableState<*>,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    updateCheckCoroutine(context, updateInfo, progressState, valueState as MutableState<Boolean>, statusState, loadingState, errorState as MutableState<String?>)
}
