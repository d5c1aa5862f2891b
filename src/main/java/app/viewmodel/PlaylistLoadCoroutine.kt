/*
 * Starts playback of a playlist by id, trying sources in a fixed order and stopping at the first
 * that yields tracks. A playlist that is already current with a track loaded is only resumed.
 * Otherwise the cache, the two in-memory playlist lists, the chart flows for the two chart ids and
 * finally network fetches are tried. Each successful branch records the id in currentPlaylistId
 * and then plays the list from its first track. When every source comes back empty, the call ends
 * without changing state or reporting anything.
 */
package app.viewmodel

class PlaylistLoadCoroutine(
    val owner: MainViewModel,
    val playlistId: String,
    val fallbackName: String?
) {

    suspend operator fun invoke(): Unit {
        val cloudOwnerId = playlistId
        val viewModel = owner

        // Both checks are needed: a matching id with no current track falls through and reloads
        // the playlist instead of resuming nothing.
        if (viewModel.currentPlaylistId.value == cloudOwnerId && viewModel.currentTrack.value != null) {
            viewModel.resumePlayback()
            Unit
        } else {
            // A null cache entry and an empty one are treated alike and fall through.
            val cached = viewModel.exploreRepository().cachedTracks(cloudOwnerId)
            if (cached != null && cached.isNotEmpty()) {
                // The id is set before playFromList in every branch, so the check at the top
                // matches this playlist on the next call.
                viewModel.currentPlaylistId.value = cloudOwnerId
                viewModel.playFromList(cached.first(), cached)
            } else {
                val allPlaylistsList = viewModel.allPlaylists.value
                // allPlaylists is searched before savedPlaylists; a match with no tracks does not
                // end the search.
                val fromAll = allPlaylistsList.find { it.id == cloudOwnerId }
                if (fromAll != null && fromAll.tracks.isNotEmpty()) {
                    viewModel.currentPlaylistId.value = cloudOwnerId
                    viewModel.playFromList(fromAll.tracks.first(), fromAll.tracks)
                } else {
                    val savedPlaylistsList = viewModel.libraryRepository.savedPlaylists.value
                    val fromSaved = savedPlaylistsList.find { it.id == cloudOwnerId }
                    if (fromSaved != null && fromSaved.tracks.isNotEmpty()) {
                        viewModel.currentPlaylistId.value = cloudOwnerId
                        viewModel.playFromList(fromSaved.tracks.first(), fromSaved.tracks)
                    } else if (cloudOwnerId == "chart_it") {
                        val chartItList = viewModel.exploreRepository().chartItTracks.value
                        if (chartItList.isNotEmpty()) {
                            viewModel.currentPlaylistId.value = cloudOwnerId
                            viewModel.playFromList(chartItList.first(), chartItList)
                        } else {
                            // A fetch with no name comes first, then one with fallbackName. For
                            // example, with chartItTracks empty and the first fetch returning
                            // null, the second fetch decides; if it returns 20 tracks, the first
                            // of them starts and all 20 become the list.
                            val fetched = viewModel.exploreRepository().fetchPlaylist(cloudOwnerId, null)
                            val fetchedTracks = fetched?.tracks ?: emptyList()
                            if (fetchedTracks.isNotEmpty()) {
                                viewModel.currentPlaylistId.value = cloudOwnerId
                                viewModel.playFromList(fetchedTracks.first(), fetchedTracks)
                            } else {
                                val finalFetched = viewModel.exploreRepository().fetchPlaylist(cloudOwnerId, fallbackName)
                                if (finalFetched != null && finalFetched.tracks.isNotEmpty()) {
                                    viewModel.currentPlaylistId.value = cloudOwnerId
                                    viewModel.playFromList(finalFetched.tracks.first(), finalFetched.tracks)
                                } else {
                                    Unit
                                }
                            }
                        }
                    } else if (cloudOwnerId == "chart_global") {
                        val chartGlobalList = viewModel.exploreRepository().chartGlobalTracks.value
                        if (chartGlobalList.isNotEmpty()) {
                            viewModel.currentPlaylistId.value = cloudOwnerId
                            viewModel.playFromList(chartGlobalList.first(), chartGlobalList)
                        } else {
                            val fetched = viewModel.exploreRepository().fetchPlaylist(cloudOwnerId, null)
                            val fetchedTracks = fetched?.tracks ?: emptyList()
                            if (fetchedTracks.isNotEmpty()) {
                                viewModel.currentPlaylistId.value = cloudOwnerId
                                viewModel.playFromList(fetchedTracks.first(), fetchedTracks)
                            } else {
                                val finalFetched = viewModel.exploreRepository().fetchPlaylist(cloudOwnerId, fallbackName)
                                if (finalFetched != null && finalFetched.tracks.isNotEmpty()) {
                                    viewModel.currentPlaylistId.value = cloudOwnerId
                                    viewModel.playFromList(finalFetched.tracks.first(), finalFetched.tracks)
                                } else {
                                    Unit
                                }
                            }
                        }
                    } else {
                        // Any other id skips the unnamed fetch and asks once with fallbackName.
                        val finalFetched = viewModel.exploreRepository().fetchPlaylist(cloudOwnerId, fallbackName)
                        if (finalFetched != null && finalFetched.tracks.isNotEmpty()) {
                            viewModel.currentPlaylistId.value = cloudOwnerId
                            viewModel.playFromList(finalFetched.tracks.first(), finalFetched.tracks)
                        } else {
                            Unit
                        }
                    }
                }
            }
        }
    }
}
