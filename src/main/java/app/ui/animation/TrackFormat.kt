package app.ui.animation

import androidx.media3.common.Format

/** A track's media format (media3), as the codec scorer and the subtitle extractors name it. */
typealias TrackFormat = Format

/** The MIME type of the samples. */
val TrackFormat.mimeType: String? get() = sampleMimeType
