package app.media

import app.auth.AuthRepository

/** The profile screen's name for the backend media-address resolver; [AuthRepository.resolveMediaUrl] does the work. */
object MediaResolver {
    fun resolveMediaUrl(url: String?): String? = AuthRepository.resolveMediaUrl(url)
}
