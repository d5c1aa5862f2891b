package app.community

import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.network.NetworkClient

/**
 * Runs the user search [call] against the backends, as [UserSearchLoader] asks for it; each public
 * profile found becomes the [FriendUser] entry the community lists hold.
 */
internal suspend fun NetworkClient.tryBackends(singleAttempt: Boolean, call: UserSearch): List<FriendUser> =
    tryBackends(singleAttempt) { api -> with(call) { api.invoke() } }.map { profile ->
        FriendUser(
            id = profile.id,
            username = profile.username,
            displayName = profile.displayName,
            avatarUrl = profile.avatarUrl,
            bio = profile.bio,
            accountTier = profile.accountTier,
            isPro = profile.isPro,
        )
    }
