package Q6

import androidx.media3.common.MediaItem

// Obfuscated list of media items handed to MediaSession.Callback.onSetMediaItems.
typealias E0_2 = List<MediaItem>
