package app.ui.screens2

/** A track of a reorderable playlist list under its own stable key: the same pair as a queue entry. */
typealias PlaylistTrackEntry = queue.QueueItem
