package app.viewmodel

import java.io.File

internal suspend fun uploadAvatar(avatarPath: String, userId: String, sessionToken: String) {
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
    app.auth.AuthRepository.updateProfile(userId, avatarUrl = uploadedUrl, sessionToken = sessionToken)
}
