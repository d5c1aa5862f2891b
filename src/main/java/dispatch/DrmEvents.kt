package dispatch

// media3's DRM session event dispatcher and listener under the names ResultCallbackTask gives them.
typealias EventTarget = androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
typealias ListenerHolder = androidx.media3.exoplayer.drm.DrmSessionEventListener
