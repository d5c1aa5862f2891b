package app.data.queries

/**
 * A row holding only a track id and its addedAt value.
 */
data class TrackAddedAtRow(val id: String, val addedAt: Long) {
    // The id is a track id.
    val trackId: String get() = id
}
