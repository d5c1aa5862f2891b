/*
 * Wraps a downstream collector and converts each incoming value before forwarding it, with the
 * conversion fixed by the caseIndex given at construction. Several branches filter as well as
 * convert, so the delegate can receive fewer values than arrive upstream. A value of the wrong
 * type for the chosen branch fails its cast.
 */
package app.viewmodel

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.Constraints
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.deduplicateTracks
import com.example.spotifyclone.party.PartyUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt
import U4.c
import U4.i

class MappingCollector(private val delegate: FlowCollector<Any?>, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // A nonzero number becomes true and zero becomes false; fractions are truncated first,
            // so 0.7 gives false.
            0 -> delegate.emit((value as Number).toInt() != 0) as Unit
            // Values of any other type are dropped.
            1 -> if (value is A4.b_2) delegate.emit(value) as Unit
            2 -> {
                val size = value as Size
                // an unspecified draw size means the original image size; tiny sizes are skipped
                if (size.isUnspecified) delegate.emit(U4.g_2.c) as Unit
                else if (size.width >= 0.5f && size.height >= 0.5f) delegate.emit(U4.g_2(
                    if (size.width.isFinite()) U4.a_2(size.width.roundToInt()) else U4.b_2.i,
                    if (size.height.isFinite()) U4.a_2(size.height.roundToInt()) else U4.b_2.i
                )) as Unit
            }
            3 -> {
                val constraints = value as Constraints
                // Zero constraints emit nothing; an unbounded side maps to U4.b_2.i, as a
                // non-finite side does in the size branch.
                if (!constraints.isZero) delegate.emit(U4.g_2(
                    if (constraints.hasBoundedWidth) U4.a_2(constraints.maxWidth) else U4.b_2.i,
                    if (constraints.hasBoundedHeight) U4.a_2(constraints.maxHeight) else U4.b_2.i
                )) as Unit
            }
            4 -> delegate.emit((value as List<ArtistEntity>).map { it.toDomainArtist() }) as Unit
            5 -> delegate.emit((value as List<TrackEntity>).map { it.toDomainTrack() }) as Unit
            // Both of these track branches deduplicate after mapping, unlike the plain mapping in
            // branch 5.
            6 -> delegate.emit((value as List<TrackEntity>).map { it.toDomainTrack() }.deduplicateTracks()) as Unit
            7 -> delegate.emit((value as List<TrackEntity>).map { it.toDomainTrack() }.deduplicateTracks()) as Unit
            8 -> delegate.emit((value as List<AlbumEntity>).map { it.toDomainAlbum() }) as Unit
            9 -> delegate.emit((value as List<PlaylistWithTracks>).map { it.toDomainPlaylist() }) as Unit
            else -> {
                val partyState = value as PartyUiState
                // Party state is forwarded only while connected to a room with a non-blank code;
                // other states are dropped.
                if (partyState.roomCode.isNotBlank() && partyState.isConnected) delegate.emit(partyState) as Unit
            }
        }
    }
}
