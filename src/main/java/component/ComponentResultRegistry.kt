package component

// The activity's result registry (androidx.activity's ActivityResultRegistry) under the name ResultCallbackTask gives it.
typealias ComponentResultRegistry = androidx.activity.result.ActivityResultRegistry
