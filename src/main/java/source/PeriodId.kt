package source

// media3's MediaSource.MediaPeriodId under the name ResultCallbackTask gives it.
typealias PeriodId = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
