/*
 * Mirrors each stored setting into a MutableStateFlow read at construction, and keeps the flows
 * current through a change listener registered in init and removed in onCleared. The persistAsync
 * setters never touch the flows: they write preferences on the IO dispatcher, and the listener
 * then pushes the new value into the matching flow. Edits from any screen therefore reach the
 * flows the same way. The default for each key is repeated in the initial read, the listener
 * branch and the null branch. All three must stay equal, or a missing key shows different values
 * depending on which path last ran.
 */
package app.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.UserSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Exposes the settings stored in [SharedPreferences] as state flows. */
class SettingsViewModel(
    @JvmField val prefs: SharedPreferences
) : ViewModel() {

    // Dispatcher for blocking preference writes.
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /* ── Visual profile ─────────────────────────────────────────── */
    private val _visualProfile = MutableStateFlow(readVisualProfile())
    val visualProfile: StateFlow<UserSession> = _visualProfile.asStateFlow()

    /* ── Audio settings ─────────────────────────────────────────── */
    private val _audioQuality = MutableStateFlow(prefs.getString("setting_audio_quality", "Automatica") ?: "Automatica")
    /**
     * The elvis fallback only satisfies the nullable return type of getString; with a non-null
     * default, a missing key already yields that default.
     */
    val audioQuality: StateFlow<String> = _audioQuality.asStateFlow()

    private val _volumeNorm = MutableStateFlow(prefs.getBoolean("setting_volume_norm", true))
    val volumeNorm: StateFlow<Boolean> = _volumeNorm.asStateFlow()

    private val _wifiOnly = MutableStateFlow(prefs.getBoolean("setting_wifi_only", true))
    val wifiOnly: StateFlow<Boolean> = _wifiOnly.asStateFlow()

    private val _dataSaver = MutableStateFlow(prefs.getBoolean("setting_data_saver", false))
    val dataSaver: StateFlow<Boolean> = _dataSaver.asStateFlow()

    /* ── Download settings ──────────────────────────────────────── */
    private val _downloadQuality = MutableStateFlow(prefs.getString("setting_download_quality", "Alta (256 kbps)") ?: "Alta (256 kbps)")
    val downloadQuality: StateFlow<String> = _downloadQuality.asStateFlow()

    private val _autoDownloadFavorites = MutableStateFlow(prefs.getBoolean("setting_auto_download_favorites", false))
    val autoDownloadFavorites: StateFlow<Boolean> = _autoDownloadFavorites.asStateFlow()

    /* ── General settings shown by the settings screen ───────────── */
    private val _notificationsEnabled = MutableStateFlow(prefs.getBoolean("setting_notifications", true))
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    private val _autoplayEnabled = MutableStateFlow(prefs.getBoolean("setting_autoplay", true))
    val autoplayEnabled: StateFlow<Boolean> = _autoplayEnabled.asStateFlow()

    private val _offlineMode = MutableStateFlow(prefs.getBoolean("setting_offline_mode", false))
    val offlineMode: StateFlow<Boolean> = _offlineMode.asStateFlow()

    private val _crossfade = MutableStateFlow(prefs.getBoolean("setting_crossfade", false))
    val crossfade: StateFlow<Boolean> = _crossfade.asStateFlow()

    /** The theme the settings screen offers is the visual profile. */
    val theme: StateFlow<UserSession> get() = visualProfile

    /** True while the settings screen's backup runs; set around the backup it starts. */
    val backupInProgress = MutableStateFlow(false)

    /* ── Reactive listener for settings changes coming from other screens or ViewModels */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            // Picks up theme toggles made outside this screen
            "setting_visual_profile" -> {
                // A null key, sent when preferences are cleared, is handled by the null branch,
                // which re-reads every flow.
                _visualProfile.value = readVisualProfile()
            }
            "setting_audio_quality" -> {
                // Each branch re-reads the stored value rather than trusting the caller, so a
                // removed key falls back to its default here too.
                _audioQuality.value = prefs.getString(key, "Automatica") ?: "Automatica"
            }
            "setting_volume_norm" -> {
                _volumeNorm.value = prefs.getBoolean(key, true)
            }
            "setting_wifi_only" -> {
                _wifiOnly.value = prefs.getBoolean(key, true)
            }
            "setting_data_saver" -> {
                _dataSaver.value = prefs.getBoolean(key, false)
            }
            "setting_download_quality" -> {
                _downloadQuality.value = prefs.getString(key, "Alta (256 kbps)") ?: "Alta (256 kbps)"
            }
            "setting_auto_download_favorites" -> {
                _autoDownloadFavorites.value = prefs.getBoolean(key, false)
            }
            "setting_notifications" -> _notificationsEnabled.value = prefs.getBoolean(key, true)
            "setting_autoplay" -> _autoplayEnabled.value = prefs.getBoolean(key, true)
            "setting_offline_mode" -> _offlineMode.value = prefs.getBoolean(key, false)
            "setting_crossfade" -> _crossfade.value = prefs.getBoolean(key, false)
            // Android delivers a null key after clear() on API 30 and later, so every flow is
            // re-read instead of working out which keys were dropped.
            null -> {
                _visualProfile.value = readVisualProfile()
                _audioQuality.value = prefs.getString("setting_audio_quality", "Automatica") ?: "Automatica"
                _volumeNorm.value = prefs.getBoolean("setting_volume_norm", true)
                _wifiOnly.value = prefs.getBoolean("setting_wifi_only", true)
                _dataSaver.value = prefs.getBoolean("setting_data_saver", false)
                _downloadQuality.value = prefs.getString("setting_download_quality", "Alta (256 kbps)") ?: "Alta (256 kbps)"
                _autoDownloadFavorites.value = prefs.getBoolean("setting_auto_download_favorites", false)
                _notificationsEnabled.value = prefs.getBoolean("setting_notifications", true)
                _autoplayEnabled.value = prefs.getBoolean("setting_autoplay", true)
                _offlineMode.value = prefs.getBoolean("setting_offline_mode", false)
                _crossfade.value = prefs.getBoolean("setting_crossfade", false)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below prefsListener. The listener is held in a field because SharedPreferences keeps
     * registered listeners only weakly.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Without unregistering, the preferences would keep calling into a cleared view model and keep
     * it reachable.
     */
    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /* ── The flows under the names SettingsChangeListener updates them by ── */
    @JvmField val visualProfileState: MutableStateFlow<UserSession> = _visualProfile
    /**
     * visualProfileState is the backing flow itself, so a value set through it isn't saved and is
     * replaced the next time the preference changes. The other fields wrap their backing flows in
     * k8.StateFlowImpl.
     */
    @JvmField val audioQualityState = k8.StateFlowImpl(_audioQuality)
    @JvmField val volumeNormState = k8.StateFlowImpl(_volumeNorm)
    @JvmField val wifiOnlyState = k8.StateFlowImpl(_wifiOnly)
    @JvmField val dataSaverState = k8.StateFlowImpl(_dataSaver)
    @JvmField val downloadQualityState = k8.StateFlowImpl(_downloadQuality)
    @JvmField val autoDownloadState = k8.StateFlowImpl(_autoDownloadFavorites)

    /* ── Methods ────────────────────────────────────────────────── */
    fun persistAsync(block: SharedPreferences.Editor.() -> Unit) {
        // Launched in viewModelScope on the IO dispatcher, so a write not yet started is cancelled
        // with the view model. The listener is then notified on the main thread, not on this one.
        viewModelScope.launch(ioDispatcher) {
            // The first apply is Kotlin's scope function running block on the editor. The second
            // is the editor's asynchronous save, which updates the in-memory values at once and
            // the file later.
            prefs.edit().apply(block).apply()
        }
    }

    /** [persistAsync] with the edit as a function of the editor (PlayerStateSetter's SettingsPersister, DataAction and CallbackDispatcher kinds). */
    fun launchInScope(edit: (SharedPreferences.Editor) -> Any?) = persistAsync { edit(this) }

    /**
     * Each of these only writes the preference, so a flow read right after the call can still hold
     * the old value until the listener runs.
     */
    fun setNotificationsEnabled(enabled: Boolean) = persistAsync { putBoolean("setting_notifications", enabled) }
    fun setAutoplayEnabled(enabled: Boolean) = persistAsync { putBoolean("setting_autoplay", enabled) }
    fun setOfflineMode(enabled: Boolean) = persistAsync { putBoolean("setting_offline_mode", enabled) }
    /**
     * Theme and download quality are written through PlayerStateSetter kinds 0 and 1 rather than
     * persistAsync.
     */
    fun setTheme(profile: UserSession) = app.ui.PlayerStateSetter(this, 0).invoke(profile)
    fun setAudioQuality(quality: String) = persistAsync { putString("setting_audio_quality", quality) }
    fun setDownloadQuality(quality: String) = app.ui.PlayerStateSetter(this, 1).invoke(quality)
    fun setVolumeNorm(enabled: Boolean) = persistAsync { putBoolean("setting_volume_norm", enabled) }
    fun setCrossfade(enabled: Boolean) = persistAsync { putBoolean("setting_crossfade", enabled) }

    /**
     * A missing key gives IMMERSIVE by default. A stored name matching no UserSession constant
     * makes valueOf throw, and runCatching turns that into IMMERSIVE too.
     */
    fun readVisualProfile(): UserSession {
        val key = prefs.getString("setting_visual_profile", "IMMERSIVE") ?: "IMMERSIVE"
        return runCatching { UserSession.valueOf(key) }.getOrDefault(UserSession.IMMERSIVE)
    }
}
