// The sections SettingsScreenContent lists that no built file holds under their names: its top bar, the account section's call (app.home.TrackOptionsContent's profile kind), the offline storage section (OfflineCacheSettingsContent), the import section and the info & licence section.
package app.ui.screens2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.AppServices
import app.storage.StorageLauncher
import app.ui.screens.settingsSection
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.network.AuthUser
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope

/** The screen's top row: back (SettingsItems' "Indietro") and the title ("Impostazioni" is a guess: no file words it). */
@Composable
fun SettingsTopBar(onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { SettingsItems.backButton.invoke(currentComposer, 0) }
        Text("Impostazioni", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    }
}

/**
 * The account section: app.home.TrackOptionsContent's profile kind, its states in the order
 * ProfileScreenContent reads them (cloud Pro, signed-in user, device licence, account menu, upgrade
 * dialog, sync details, devices dialog).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TrackOptionsContent(
    profile: UserProfile,
    isPro: MutableState<Boolean>,
    authUser: MutableState<*>,
    isLifetimePro: MutableState<*>,
    showAccountMenu: MutableState<*>,
    viewModel: MainViewModel?,
    showUpgradeDialog: MutableState<Boolean>,
    showSyncDetails: MutableState<Boolean>,
    showDevicesDialog: MutableState<*>,
) = app.home.TrackOptionsContent(
    1, profile, isPro, authUser as MutableState<Boolean>, isLifetimePro as MutableState<Set<String>>,
    showAccountMenu as MutableState<Set<String>>, viewModel!!, showUpgradeDialog, showSyncDetails, showDevicesDialog,
).invoke(Unit)

/**
 * The offline and storage section: OfflineCacheSettingsContent's rows (clear-cache card, smart
 * cache, download quality, favourites' auto-download, Wi-Fi only, mobile data, clear cache) with
 * their values and callbacks as it takes them. The title is a guess (no file words it).
 */
@Composable
fun StorageSectionItem(
    viewModel: MainViewModel?,
    context: Context,
    bitrate: String,
    autoDownloadFavorites: Boolean,
    onAutoDownloadFavoritesChange: (Boolean) -> Unit,
    wifiOnly: Boolean,
    onWifiOnlyChange: (Boolean) -> Unit,
    mobileDataAllowed: Boolean,
    onMobileDataChange: (Boolean) -> Unit,
    onCacheAction: () -> Unit,
    cacheSizeState: MutableState<*>,
    feedback: StorageLauncher,
    clearDialogState: MutableState<*>,
    autoCacheState: MutableState<*>,
    qualityDialogState: MutableState<*>,
) = settingsSection("Offline & Archiviazione", Icons.Filled.Storage) {
    OfflineCacheSettingsContent(
        viewModel, context, bitrate, autoDownloadFavorites, onAutoDownloadFavoritesChange, wifiOnly, onWifiOnlyChange,
        mobileDataAllowed, onMobileDataChange, onCacheAction, cacheSizeState, feedback, clearDialogState, autoCacheState,
        qualityDialogState,
    ).invoke(currentComposer, 0)
}

/**
 * The section under "Backup e ripristino": the first commit's ChartsViewAllButton, last kind (the
 * section over PlaylistImportLambda2's file picker, [onFilePicked], and its "Importa Playlist" card,
 * [onImport]; the picker is off while [importing]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BackupSectionItem(onImport: () -> Unit, onFilePicked: (Uri) -> Unit, context: Context, importing: MutableState<Boolean>) {
    ChartsViewAllButton(onImport, onFilePicked, context, importing as MutableState<Any?>).invoke(null, currentComposer, 0)
}

/**
 * The info and licence section: SettingsScreenContent2's licence card, diagnostics, report, update
 * check and terms, with its report and update states kept here and the device licence's code read
 * where the activation item reads it. The title is a guess (no file words it).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun InfoLicenseSectionItem(
    hasDeviceLicense: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") viewModel: MainViewModel?,
    context: Context,
    scope: CoroutineScope,
    userState: MutableState<*>,
    hasProAccess: MutableState<*>,
    canPurchase: MutableState<*>,
    termsState: MutableState<*>,
) {
    val code = remember(hasDeviceLicense.value) { AppServices.getInstance(context).settings.getString("activated_code") }
    val sending = remember { mutableStateOf(false) }
    val checking = remember { mutableStateOf(false) }
    val update = remember { mutableStateOf<AppUpdateInfo?>(null) }
    settingsSection("Info & Licenza", Icons.Filled.Info) {
        SettingsScreenContent2(
            code, context, scope, userState as MutableState<AuthUser?>, hasProAccess as MutableState<Boolean>,
            hasDeviceLicense as MutableState<Boolean>, canPurchase as MutableState<Boolean>, sending, checking, update,
            termsState as MutableState<Boolean>,
        ).invoke(currentComposer, 0)
    }
}
