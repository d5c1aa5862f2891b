/*
 * Runs saveAvatarToInternalStorage for a Uri on the IO dispatcher, passing the application
 * context, and returns its result.
 */
package app.ui.artist

import android.content.Context
import android.net.Uri
import app.ui.screens.saveAvatarToInternalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UriPathLoader(ctx: Context, uri: Uri) = withContext(Dispatchers.IO) {
    saveAvatarToInternalStorage(ctx.applicationContext, uri)
}
