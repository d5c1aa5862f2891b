package app.sync

import com.example.spotifyclone.model.Playlist

fun localAudioPlaylists(state: LibraryRepository, playlists: List<Playlist>) {
        // Rewrites the old local-audio playlist id to the current one
        val migrated = playlists.map { playlist ->
            if (playlist.id == "user_local_audio_playlist") playlist.copy(id = "sonora_local_audio") else playlist
        }
        // Replaces the whole list; entries without the old id pass through unchanged.
        state.playlistsState.value = migrated
}
