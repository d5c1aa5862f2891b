/*
 * Supplies the Cast framework with its session settings: a media notification built with default
 * options is wrapped in media options, and these are attached to the cast options together with
 * the receiver application id.
 */
package com.example.spotifyclone

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845") // default receiver
            .setCastMediaOptions(mediaOptions)
            .build()
    }
    /**
     * Returning null registers no session providers beyond the one that the cast options describe.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
