package com.example.spotifyclone.model

/**
 * A party invitation shown as a banner: who sent it, for which room, answered by [id]
 * (`api/party/invitations/{id}/respond`).
 */
data class PartyInviteNotification(
    val id: String,
    val roomCode: String,
    val senderUsername: String = "",
    val senderDisplayName: String = "",
    val senderAvatarUrl: String = ""
) {
    /** The display name, or the username when the sender has none. */
    val effectiveSenderName: String
        get() = senderDisplayName.ifBlank { senderUsername }
}
