package app.userdata

import app.community.CommunityRepository
import com.example.spotifyclone.model.FriendRequest
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PartyInvitation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The community store under the names the token collector (TaskDispatcher kind 1, handed a
 * CommunityRepository by CommunityRepositoryCollector) uses: its five lists, its heartbeat as the sync.
 */
typealias UserDataStore = CommunityRepository

/** The friends list. */
internal val UserDataStore.playlists: MutableStateFlow<List<FriendUser>> get() = friends

/** The incoming friend requests. */
internal val UserDataStore.favorites: MutableStateFlow<List<FriendRequest>> get() = incomingRequests

/** The outgoing friend requests. */
internal val UserDataStore.albums: MutableStateFlow<List<FriendRequest>> get() = outgoingRequests

/** The pending party invitations. */
internal val UserDataStore.artists: MutableStateFlow<List<PartyInvitation>> get() = pendingInvites

/** The last user search's results. */
internal val UserDataStore.history: MutableStateFlow<List<FriendUser>> get() = lastResults

/** The heartbeat's job ([CommunityRepository.observeChanges]). */
internal var UserDataStore.syncJob: Job?
    get() = statusJob
    set(value) { statusJob = value }

/** Starts (or restarts) the heartbeat: invitations and requests at the screen's pace. */
internal fun UserDataStore.startSync() = observeChanges()
