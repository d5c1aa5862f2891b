/*
 * Pairs a Track with a string key; both fields are read-only and exposed as plain JVM fields.
 */
package app.ui.screens2

import com.example.spotifyclone.model.Track

data class QueueUiItem(
    @JvmField val key: String,
    @JvmField val track: Track,
)
