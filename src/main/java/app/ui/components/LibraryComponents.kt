package app.ui.components

import android.net.Uri

/**
 * The party code in the text of a scanned QR: the "code" of a sonora://party?code=XXXXXX invite
 * link, or the text itself when it is a bare code; normalised as PartyCoordinator does (upper
 * case, letters and digits, six characters). Null when the text holds no code.
 */
fun parseQrContent(text: String?): String? {
    val raw = text?.trim().orEmpty()
    if (raw.isEmpty()) return null
    val candidate = if (raw.contains("://")) {
        val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
        if (uri.scheme != "sonora" || uri.host != "party") return null
        uri.getQueryParameter("code") ?: return null
    } else {
        raw
    }
    val code = candidate.uppercase().filter { it.isLetterOrDigit() }.take(6)
    return code.takeIf { it.length == 6 }
}
