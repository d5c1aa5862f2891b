package app.viewmodel

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

internal suspend fun uploadAvatar(avatarPath: String, displayName: String, bio: String) {
    val file = File(avatarPath)
    var uploadedUrl: String? = null

    // Only an existing local file is uploaded. A failed upload is logged and leaves the URL null.
    if (avatarPath.isNotBlank() && file.exists()) {
        try {
            val bytes = file.readBytes()
            uploadedUrl = app.auth.AuthRepository.uploadAvatar(bytes)
        } catch (e: Exception) {
            app.diagnostics.AppLogger.error("profile", "Errore upload avatar", e)
        }
    } else if (avatarPath.startsWith("http://") || avatarPath.startsWith("https://") || avatarPath.startsWith("/")) {
        uploadedUrl = avatarPath
    }

    // Runs in every case, with a null URL when there was nothing usable.
    app.auth.AuthRepository.updateProfile(displayName, avatarUrl = uploadedUrl, bio = bio)
}

/**
 * The view model's three-argument callbacks, selected by [kind]. Kind 1 (the profile page's edit
 * dialog) saves the edited profile: name, avatar (a picture copied into the app's files, or a
 * URL) and bio go into the library's profile at once, and to the account on the backend, the
 * picture uploaded first.
 */
class ViewModelCallback(val kind: Int, val viewModel: MainViewModel) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        val name = first as String
        val avatar = second as String
        val bio = third as String
        viewModel.library.updateProfileDetails(name, avatar, bio)
        viewModel.viewModelScope.launch { uploadAvatar(avatar, name, bio) }
    }
}
