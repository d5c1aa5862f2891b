/*
 * Asks once for the notification permission when notifications are switched on.
 * NotificationPermissionPrompt registers a permission launcher, mirrors the flag into remembered
 * state and runs a NotificationPermissionRequest whenever the flag changes. The request returns
 * early unless notifications are on, the session flag is not false, the device runs API 33 or
 * later, the stored asked flag is unset and the permission is not yet granted.
 */
package app.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

private class NotificationPermissionRequest(
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val notificationsEnabled: MutableState<Boolean>,
    private val sessionReady: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!notificationsEnabled.value || sessionReady.value == false) return
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT < 33) return
        // The permission is requested at most once; the flag is stored before launching.
        val preferences = context.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
        if (preferences.getBoolean("notification_permission_asked", false)) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return

        // apply writes in the background. The flag stays set even if the user dismisses or denies
        // the dialog, so no second request follows.
        preferences.edit().putBoolean("notification_permission_asked", true).apply()
        permissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }
}

/** The signed-in scaffold's notification prompt: [NotificationPermissionRequest] once notifications are on. */
@Composable
internal fun NotificationPermissionPrompt(notificationsOn: Boolean) {
    val context = LocalContext.current
    // The result callback is empty, so the user's answer is not recorded here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val enabled = remember { mutableStateOf(false) }.apply { value = notificationsOn }
    val sessionReady = remember { mutableStateOf(true) }
    // Keyed on the flag, so this runs at first composition and on each change; while the flag is
    // false the request returns at once.
    LaunchedEffect(notificationsOn) { NotificationPermissionRequest(context, launcher, enabled, sessionReady).run() }
}
