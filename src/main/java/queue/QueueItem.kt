package queue

import com.example.spotifyclone.model.Track

/** One entry of the queue screen's list: [key] keeps the row (and its drag) stable; the same track may appear twice under different keys. */
data class QueueItem(val key: String, val track: Track)
