/*
 * A queued track plus who added it; every field has a default.
 */
package com.example.spotifyclone.party

import androidx.annotation.Keep
import com.example.spotifyclone.model.Track

@Keep
data class PartyQueueItem(
    val queueItemId: String = "",
    val track: Track = Track(),
    val addedById: String = "",
    val addedByName: String = "Ospite",
)
