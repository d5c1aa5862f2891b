/*
 * Renders the main screen in one of three wrappers chosen by a constructor kind: bare, over the
 * aurora background, or also under a palette built from live state. In the third, the visual
 * profile and offline flows are collected with the lifecycle. The power-save and metered-network
 * flags live in remembered state that is seeded during composition and refreshed by a broadcast
 * receiver, which stays registered while the effect is active. A change to any of the four inputs
 * builds a new palette and provides it to the background and screen beneath.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.onboarding.collectAsStateWithLifecycle
import app.theme.AuroraBackground
import app.theme.AuroraPalette
import app.theme.BlurMode
import app.theme.LocalAuroraPalette
import app.util.CalendarIcons
import com.example.spotifyclone.MainActivity

/**
 * Content of [MainActivity]. Kind 0 shows the screen content, kind 1 wraps it in
 * [AuroraBackground], and the other kind also provides the aurora palette derived
 * from the session, the offline state, power saving and a metered network.
 */
class MainActivityContent(
    private val activity: MainActivity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                ScreenContent(activity.viewModel, activity.lazyDependency.value)
            }
            1 -> {
                AuroraBackground {
                    ScreenContent(activity.viewModel, activity.lazyDependency.value)
                }
            }
            else -> {
                val userSession by activity.lazyDependency.value.visualProfile.collectAsStateWithLifecycle()
                val offline by activity.viewModel.isOffline.collectAsStateWithLifecycle()
                val context = LocalContext.current
                val lifecycleOwner = LocalLifecycleOwner.current
                // runCatching and the safe cast fall back to false if the power service is absent
                // or throws, so composition continues.
                val isLowPower = remember(context) {
                    mutableStateOf(
                        runCatching {
                            val pm =
                                context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                            pm?.isPowerSaveMode ?: false
                        }.getOrDefault(false)
                    )
                }
                val isNetworkMetered = remember(context) {
                    mutableStateOf(CalendarIcons.isNetworkMetered(context))
                }
                // Keyed on context and lifecycle owner: when either changes, onDispose unregisters
                // the old receiver before a new one is registered, so receivers are not doubled.
                DisposableEffect(context, lifecycleOwner) {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(ctx: Context?, intent: Intent?) {
                            when (intent?.action) {
                                PowerManager.ACTION_POWER_SAVE_MODE_CHANGED -> {
                                    // Reads the composition's context rather than the callback's
                                    // ctx, the same source used for the initial value.
                                    val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                                    isLowPower.value = pm?.isPowerSaveMode ?: false
                                }
                                ConnectivityManager.CONNECTIVITY_ACTION -> {
                                    isNetworkMetered.value = CalendarIcons.isNetworkMetered(context)
                                }
                            }
                        }
                    }
                    val filter = IntentFilter().apply {
                        addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
                        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    }
                    context.registerReceiver(receiver, filter)
                    onDispose {
                        context.unregisterReceiver(receiver)
                    }
                }
                // Keyed on all four inputs, so the palette is rebuilt only when one of them
                // changes and is otherwise kept across recompositions.
                val auroraPalette = remember(
                    userSession,
                    offline,
                    isLowPower.value,
                    isNetworkMetered.value,
                ) {
                    AuroraPalette(
                        userSession,
                        offline,
                        isLowPower.value,
                        isNetworkMetered.value,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isLowPower.value) {
                            BlurMode.PlatformBlur
                        } else {
                            BlurMode.StaticTint
                        },
                        1,
                    )
                }

                // The background and the screen content below read this palette through
                // LocalAuroraPalette.
                CompositionLocalProvider(
                    LocalAuroraPalette provides auroraPalette,
                ) {
                    AuroraBackground {
                        ScreenContent(activity.viewModel, activity.lazyDependency.value)
                    }
                }
            }
        }
    }
}
