/*
 * Builds the settings screen as seven lazy-list items in a fixed order: top bar, then account,
 * appearance, audio, storage, backup and info/license sections. Several sections receive the same
 * MutableState objects, such as crossfadeState, darkModeState and notificationsState. A change
 * written by one of those sections is therefore seen by the others when they recompose. Nothing
 * here reads or writes that state; this code only routes it to the sections.
 */
package app.ui.screens2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.library.compose.LibraryComposables
import app.library.compose.PlaylistImportLambda
import app.storage.StorageLauncher
import app.theme.AppearanceSettings
import app.ui.artist.UiStateHolder
import app.viewmodel.EqualizerUiState
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state and callbacks for every section. Most MutableState fields are passed unchanged
 * to one or more section composables.
 */
class SettingsScreenContent(
    private val onBack: () -> Unit,
    private val profile: UserProfile,
    private val darkModeState: MutableState<Boolean>,
    private val notificationsState: MutableState<Boolean>,
    private val crossfadeState: MutableState<Boolean>,
    private val audioSettingsRepo: MutableState<Boolean>,
    private val viewModel: MainViewModel?,
    private val volumeState: MutableState<Boolean>,
    private val qualityState: MutableState<Boolean>,
    private val downloadState: MutableState<Boolean>,
    private val appearanceSettings: AppearanceSettings,
    private val onAppearanceChanged: (AppearanceSettings) -> Unit,
    private val equalizerState: EqualizerUiState,
    private val context: Context,
    private val stateHolder: UiStateHolder,
    private val cacheState: MutableState<Boolean>,
    private val cachePath: String,
    private val cacheEnabled: Boolean,
    private val onCacheToggle: (Boolean) -> Unit,
    private val downloadOverWifi: Boolean,
    private val onDownloadChange: (Boolean) -> Unit,
    private val wifiOnly: Boolean,
    private val onWifiChange: (Boolean) -> Unit,
    private val onClearCache: () -> Unit,
    private val storageUsed: MutableState<Boolean>,
    private val storageLauncher: StorageLauncher,
    private val lastBackup: MutableState<Boolean>,
    private val backupState: MutableState<Boolean>,
    private val restoreState: MutableState<Boolean>,
    private val onBackupNow: () -> Unit,
    private val onRestore: (Uri) -> Unit,
    private val backupStatus: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val licenseState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    // Each call registers the same seven items. Their string keys are constant and distinct, which
    // lazy lists require, and they let Compose track each section as the same item across
    // recompositions.
    override fun invoke(lazy: LazyListScope) {
        lazy.item(key = "settings_top_bar") {
            SettingsTopBar(onBack)
        }

        // The crossfadeState, darkModeState, notificationsState, volumeState and viewModel passed
        // here are the same objects later given to the info and license section.
        lazy.item(key = "bento_account") {
            TrackOptionsContent(
                profile,
                darkModeState,
                notificationsState,
                crossfadeState,
                audioSettingsRepo,
                viewModel,
                volumeState,
                qualityState,
                downloadState
            )
        }

        lazy.item(key = "bento_appearance") {
            LibraryComposables(appearanceSettings, onAppearanceChanged)
        }

        // Shares crossfadeState with the account section and the info section.
        lazy.item(key = "bento_audio_dsp") {
            PlaylistImportLambda(
                equalizerState,
                context,
                crossfadeState,
                stateHolder,
                viewModel,
                cacheState
            )
        }

        // Receives the cache and Wi-Fi settings as plain values along with their change callbacks,
        // so toggles report through those callbacks instead of changing state here.
        lazy.item(key = "bento_storage") {
            StorageSectionItem(
                viewModel,
                context,
                cachePath,
                cacheEnabled,
                onCacheToggle,
                downloadOverWifi,
                onDownloadChange,
                wifiOnly,
                onWifiChange,
                onClearCache,
                storageUsed,
                storageLauncher,
                lastBackup,
                backupState,
                restoreState
            )
        }

        // Gets its own backupStatus state, separate from the backupState and restoreState passed
        // to the storage section.
        lazy.item(key = "bento_backup") {
            BackupSectionItem(onBackupNow, onRestore, context, backupStatus)
        }

        lazy.item(key = "bento_info_license") {
            InfoLicenseSectionItem(
                crossfadeState,
                viewModel,
                context,
                scope,
                notificationsState,
                darkModeState,
                volumeState,
                licenseState
            )
        }
    }
}
