package dralenex

import com.example.spotifyclone.model.Track

/** One candidate artist of the daily mixes: its ranking score and the tracks already known of it. */
data class TrackGroup(
    val name: String,
    val score: Float,
    val isTopGlobal: Boolean,
    val tracks: List<Track>,
)
