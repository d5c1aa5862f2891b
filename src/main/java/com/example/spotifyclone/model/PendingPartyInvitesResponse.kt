package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

/** The list defaults to empty, so a default instance has no pending invitation. */
data class PendingPartyInvitesResponse(
    @SerializedName("invitations") val invitations: List<PartyInvitation> = emptyList()
)
