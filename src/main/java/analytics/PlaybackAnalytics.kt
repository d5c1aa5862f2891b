package analytics

// ExoPlayer's analytics collector under the name ResultCallbackTask gives it.
typealias PlaybackAnalytics = androidx.media3.exoplayer.analytics.AnalyticsCollector
