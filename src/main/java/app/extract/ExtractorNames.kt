package app.extract

// DownloadTaskHandler's extractor branch names media3's extractor types so.

typealias FeaturedTrackCard = androidx.media3.extractor.ExtractorsFactory

typealias StreamExtractor = androidx.media3.extractor.Extractor
