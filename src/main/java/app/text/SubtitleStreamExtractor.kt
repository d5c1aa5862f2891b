package app.text

/** Extracts a subtitle file with the parser made for its format (media3). */
typealias SubtitleStreamExtractor = androidx.media3.extractor.text.SubtitleExtractor
