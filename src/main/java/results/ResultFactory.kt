package results

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf

/** Results and progress of the track download work, under the keys DownloadTaskHandler reads. */
object ResultFactory {
    /** "Scegli file": the folder icon (screens2's AppIcons). */
    fun folderIcon(): androidx.compose.ui.graphics.vector.ImageVector = app.ui.screens2.AppIcons.folder()
    fun success(trackId: String): ListenableWorker.Result =
        ListenableWorker.Result.success(workDataOf("key_track_id" to trackId))

    fun failure(message: String, trackId: String?): ListenableWorker.Result =
        ListenableWorker.Result.failure(workDataOf("key_error" to message, "key_track_id" to (trackId ?: "")))

    fun progressData(trackId: String, progress: Float): Data =
        workDataOf("key_track_id" to trackId, "key_progress" to progress)
}
