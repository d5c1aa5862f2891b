package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

/** A party invitation received from a friend (api/party/invitations/pending). */
data class PartyInvitation(
    @SerializedName("invitation_id") val invitationId: String = "",
    @SerializedName("room_code") val roomCode: String = "",
    @SerializedName("sender_id") val senderId: String = "",
    @SerializedName("sender_username") val senderUsername: String = "",
    @SerializedName("sender_display_name") val senderDisplayName: String = "",
    @SerializedName("sender_avatar_url") val senderAvatarUrl: String = "",
    @SerializedName("created_at") val createdAt: Double = 0.0
)
