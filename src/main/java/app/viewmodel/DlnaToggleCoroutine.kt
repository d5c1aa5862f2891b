/*
 * Toggles DLNA playback: asks the controller to start when dlnaPlaying is false and to pause
 * otherwise, then flips the flag only on success, else sets errorMessage.
 */
package app.viewmodel

class DlnaToggleCoroutine(
    val owner: MainViewModel
) {

    suspend operator fun invoke() {
        val shouldPlay = !owner.dlnaPlaying.value
        val success = if (shouldPlay) owner.dlnaController.startPlayback() else owner.dlnaController.pausePlayback()
        if (success) {
            owner.dlnaPlaying.value = shouldPlay
        } else {
            owner.errorMessage.value = "Il dispositivo DLNA non ha confermato il comando."
        }
    }
}
