package playback

// ExoPlayer's MediaSourceList$ForwardingEventListener (package-private), named by the DrmSessionEventListener it implements.
typealias SourceListForwarder = androidx.media3.exoplayer.drm.DrmSessionEventListener
