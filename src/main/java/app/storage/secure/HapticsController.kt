package app.storage.secure

import android.content.Context

/** Haptic feedback for [context]; TaskRunner kind 0 looks its vibrator up. */
class HapticsController(val context: Context)
