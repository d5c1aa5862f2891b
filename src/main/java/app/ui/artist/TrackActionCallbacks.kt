/*
 * Packs artist-screen actions into one no-argument function picked by kind. The Any fields are
 * cast to that branch's types only when invoke runs, so mismatched values fail there with a
 * ClassCastException.
 */
package app.ui.artist

import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import app.viewmodel.MainViewModel
import app.viewmodel.EqualizerPreset
import app.viewmodel.EqualizerUiState
import app.dlna.DlnaDevice
import G2.i
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.jvm.functions.Function0

internal class TrackActionCallbacks(
    val callback: Any,
    val payload: Any,
    val source: Any,
    val kind: Int,
) : Function0<Unit> {
    /** Kind 5 as TrackSwipeContent names its arguments: a tick of [playback], then [track]'s id to [onDownload]. */
    constructor(playback: HapticFeedback, onDownload: Function1<*, *>, track: Track, num: Int) : this(playback as Any, onDownload as Any, track as Any, num)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 acts only when a track is current: it calls i on the player if there is
                // one, marks playback stopped and casts that track to the device. The Boolean
                // state in source is cleared either way.
                val viewModel = callback as MainViewModel
                val device = payload as DlnaDevice
                val track = viewModel.currentTrack.value as Track?
                if (track != null) {
                    viewModel.player?.i()
                    viewModel.isPlaying.value = false
                    viewModel.castToDevice(device, track)
                }
                (source as MutableState<Boolean>).value = false
            }

            1 -> {
                // Kind 1 passes the preset's name to the callback only while the equalizer is
                // enabled, and taps while it is disabled do nothing.
                if ((callback as EqualizerUiState).enabled) {
                    val ref = (source as EqualizerPreset).name
                    (payload as (String) -> Unit).invoke(ref)
                }
            }

            2 -> {
                val profile = source as PublicUserProfile
                // Kind 2 takes requestId from the first request whose userId equals the profile
                // id. With no match, the callback gets null, along with the profile id and
                // "accept".
                val matchedRequest =
                    (callback as List<FriendRequestItem>).firstOrNull { it.userId == profile.id }?.requestId
                (payload as (Long?, String, String) -> Unit)
                    .invoke(matchedRequest, profile.id, "accept")
            }

            3 -> {
                // Kind 3 reads the state's value at tap time, so later updates show up. Kind 4
                // passes the list it has held since construction.
                val list = (source as MutableState<List<Track>>).value
                (callback as (Track, List<Track>) -> Unit)
                    .invoke(payload as Track, list)
            }

            4 -> {
                val list = source as List<Track>
                (callback as (Track, List<Track>) -> Unit)
                    .invoke(payload as Track, list)
            }

            5 -> {
                (callback as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val id = (source as Track).id
                (payload as (String) -> Unit).invoke(id)
            }

            else -> {
                // Any other kind, including negatives, passes the track with the profile's
                // recentTracks as the list.
                val list = source as PublicUserProfile
                val tracks = list.recentTracks
                (callback as (Track, List<Track>) -> Unit).invoke(payload as Track, tracks)
            }
        }
    }
}
