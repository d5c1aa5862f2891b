package app.community

import app.auth.AuthRepository
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.searchUsers as searchUserProfiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * What the community screen shows: the friends (or, while a search runs, the users found), the
 * incoming requests, loading and error, and what the user can share with a friend (the tracks
 * played lately and their albums and artists). Friends and requests come from [repo].
 */
class FriendsState(
    private val repo: CommunityRepository,
    private val scope: CoroutineScope,
    recentTracks: StateFlow<List<Track>>,
) {
    private val query = MutableStateFlow("")

    /** The users the last search found. */
    private val found = MutableStateFlow<List<FriendUser>>(emptyList())

    val selectedTracks: StateFlow<List<Track>> = recentTracks

    val selectedAlbums: StateFlow<List<Album>> = recentTracks.map { tracks ->
        tracks.filter { it.album.isNotBlank() }
            .distinctBy { it.albumId ?: it.album }
            .map { Album(id = it.albumId.orEmpty(), title = it.album, artist = it.artist, coverUrl = it.coverUrl) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val selectedArtists: StateFlow<List<Artist>> = recentTracks.map { tracks ->
        tracks.filter { it.artist.isNotBlank() }
            .distinctBy { it.artistId ?: it.artist }
            .map { Artist(id = it.artistId.orEmpty(), name = it.artist) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** The friends; while a search is typed, the users it found. */
    val friends: StateFlow<List<FriendUser>> = combine(repo.friendsFlow, found, query) { mine, users, q ->
        if (q.isBlank()) mine else users
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val requests: StateFlow<List<FriendRequestItem>> = repo.incomingRequestsFlow

    val loading: StateFlow<Boolean> = repo.isLoadingFlow

    /** The last failure to show; null when there is none. */
    val error = MutableStateFlow<String?>(null)

    /** Reloads friends and requests from the backend. */
    fun refresh() {
        scope.launch {
            repo.isLoading.value = true
            val ok = repo.loadFriends() and repo.loadFriendRequests()
            repo.isLoading.value = false
            if (!ok && AuthRepository.accessTokenFlow.value != null) error.value = "Impossibile caricare gli amici"
        }
    }

    /** Searches users by name (api/users/search); a blank query shows the friends again. */
    fun search(text: String) {
        query.value = text
        if (text.isBlank()) {
            found.value = emptyList()
            return
        }
        scope.launch {
            runCatching { NetworkClient.tryBackends(true) { it.searchUserProfiles(text, 20) } }
                .onSuccess { users ->
                    if (query.value == text) found.value = users.map { it.toFriendUser() }
                }
                .onFailure { error.value = it.message ?: "Ricerca non riuscita" }
        }
    }

    /** Keeps the failure of [result] for the screen; reloads the lists after a success. */
    fun report(result: Result<*>) {
        result.onSuccess { refresh() }.onFailure { error.value = it.message ?: "Operazione non riuscita" }
    }

    private fun PublicUserProfile.toFriendUser() =
        FriendUser(id = id, username = username, displayName = displayName, avatarUrl = avatarUrl, bio = bio)
}
