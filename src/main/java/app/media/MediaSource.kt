package app.media

import androidx.media3.common.MediaItem

/** The media item a player moved to, as the Java player listeners receive it. */
class MediaSource(mediaItem: MediaItem)
