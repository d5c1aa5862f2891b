/*
 * Renders one lazy-list row for items[index] as a Function4 the list can call, picking among four
 * row kinds by branch: a playlist choice for adding a track, a DLNA device choice, a friend
 * request, or a track row. The untyped slots primary and secondary carry the data and callbacks
 * each kind needs and are cast back when the row composes. Clicks go to the supplied lambdas or
 * view model, so the row keeps no state beyond these fields.
 */
package app.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import app.ui.components.FriendRequestRow
import app.ui.tracklist.TrackRow
import app.ui.icons.AppIcons
import app.theme.AuroraComposeColors as AuroraColors
import app.viewmodel.MainViewModel
import app.dlna.DlnaDevice

// branch selects which kind of list row is rendered for items[index]
class PlaylistItemContent private constructor(
    private val branch: Int,
    private val items: List<Any?>,
    private val secondary: Any?,
    private val primary: Any?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Friend-request form: fixes branch to 2 and stores onOpenProfile as secondary and onRespond
     * as primary, the order branch 2 reads them back in.
     */
    constructor(
        items: List<Any?>,
        onRespond: (String, String, Boolean) -> Unit,
        onOpenProfile: (String) -> Unit,
    ) : this(2, items, onOpenProfile, onRespond)

    /**
     * General form, where the caller must pair branch with matching types given as secondary then
     * primary: 0 needs a (Playlist) -> Unit and a Track, 1 a MainViewModel and a
     * MutableState<Boolean>, and any value other than 0, 1 or 2 needs a (Track, PublicUserProfile)
     * -> Unit and a PublicUserProfile. A mismatch fails at a cast or call when the row composes.
     */
    constructor(
        items: List<Any?>,
        secondary: Any?,
        primary: Any?,
        branch: Int,
    ) : this(branch, items, secondary, primary)

    /**
     * Called by the lazy list for each item; index must be a valid position in items, and the body
     * is built fresh on each call.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
        when (branch) {
            0 -> {
                // Each branch casts items[index] to its row type, so the list must hold only that
                // type.
                val pl = items[index] as Playlist
                val track = primary as Track
                // Matches by id, so a playlist holding tracks with ids a and b marks track b as
                // already added.
                val alreadyAdded = pl.tracks.any { it.id == track.id }
                val onAdd = secondary as (Playlist) -> Unit
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // Fires even when alreadyAdded is true; the icon below only marks
                                // the state.
                                onAdd(pl)
                            }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(AppIcons.playlist(), "Playlist", tint = AuroraColors.secondary)
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            pl.title,
                            color = AuroraColors.white,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // Shows the playlist's current size, e.g. 3 tracks gives "3 brani".
                        Text(
                            "${pl.tracks.size} brani",
                            color = AuroraColors.secondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    if (alreadyAdded) {
                        Icon(AppIcons.added(), "Già aggiunta", tint = AuroraColors.darkSurface)
                    }
                }
            }

            1 -> {
                val device = items[index] as DlnaDevice
                val viewModel = secondary as MainViewModel
                val pickerVisible = primary as MutableState<Boolean>
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Connects first, then closes the picker by clearing the shared
                                // visibility state.
                                viewModel.connectToDlnaDevice(device)
                                pickerVisible.value = false
                            }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // isTv chooses both the icon and its content description.
                    Icon(
                        if (device.isTv) Icons.Filled.Tv else AppIcons.speaker(),
                        if (device.isTv) "Dispositivo TV" else "Dispositivo audio",
                        tint = AuroraColors.white,
                    )
                    Spacer(Modifier.width(16.dp))
                    Column(Modifier) {
                        Text(device.deviceName, color = AuroraColors.white, fontWeight = FontWeight.Medium)
                        Text(
                            device.description,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            2 -> {
                val request = items[index] as FriendRequestItem
                val onRespond = primary as (String, String, Boolean) -> Unit
                val onOpenProfile = secondary as (String) -> Unit
                // Accept and reject share one callback, told apart by the Boolean, and each passes
                // the request id and sender uid; no profile is supplied.
                FriendRequestRow(
                    request = request,
                    onAccept = { onRespond(request.id, request.fromUid, true) },
                    onReject = { onRespond(request.id, request.fromUid, false) },
                    onOpenProfile = { onOpenProfile(request.fromUid) },
                    profile = null,
                )
            }

            else -> {
                // Reached for any branch other than 0, 1 or 2.
                val track = items[index] as Track
                val profile = primary as PublicUserProfile
                val onPlayTrack = secondary as (Track, PublicUserProfile) -> Unit
                // A click plays the track together with the stored profile.
                TrackRow(track, { onPlayTrack(track, profile) }, null)
            }
        }
    }
        // Runs the body with the composer the list supplied.
        composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
    }
}
