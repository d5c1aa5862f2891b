/*
 * Turns a list item into a key chosen by variant: even variants 0 to 8 return the item itself or
 * its id, while every other variant returns a fixed string whatever the item.
 */
package app.ui.screens2

import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyParticipant

class ItemKeyProvider2(val variant: Int) : (Any) -> Any {
    /**
     * For variants 0, 2, 4, 6 and 8, an item of another type makes the cast throw a
     * ClassCastException.
     */
    override fun invoke(item: Any): Any = when (variant) {
        0 -> { item as String }
        1 -> "browse_decade_chip"
        2 -> (item as Playlist).id
        3 -> "user_profile_playlist"
        4 -> (item as Track).id
        5 -> "user_profile_recent_track"
        6 -> (item as PartyParticipant).id
        7 -> "party_participant"
        8 -> (item as Playlist).id
        else -> "party_playlist_row"
    }
}
