package app.ui.screens2

import com.example.spotifyclone.model.Track

/**
 * As a data class, two items are equal only when both key and track match.
 */
data class QueueUiItem(
    val key: String,
    val track: Track,
)
