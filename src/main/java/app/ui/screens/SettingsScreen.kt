package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.auth.AuthRepository
import app.home.ImportActions
import app.party.ui.PartyComposables
import app.theme.UserSession
import app.ui.PlayerStateSetter
import app.ui.artist.UiStateHolder
import app.ui.components2.PlayerScreens
import app.ui.screens2.SettingsItems
import app.ui.screens2.SettingsScreenContent
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.cacheSize
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.network.NetworkResult
import kotlinx.coroutines.launch
import license.LicenseManager

private val downloadQualities = listOf("Bassa (96 kbps)", "Normale (160 kbps)", "Alta (256 kbps)")

/** [value] held in a state of this composition, so a section that takes a MutableState shows the flow's value. */
@Composable
private fun <T> held(value: T): MutableState<T> = remember { mutableStateOf(value) }.also { it.value = value }

/**
 * The settings route: a list filled by the first commit's SettingsScreenContent (account, theme,
 * audio, offline storage, import, info and licence sections), wired to the settings and the view
 * model; below it what no section holds: the login for a signed-out profile, the notification,
 * offline mode, crossfade and data saver switches, and the account's backup. The dialogs the sections open by
 * their flags and no file draws (the equalizer with its Pro promo, the Pro key redeem, the download
 * quality, the terms) are drawn here.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun SettingsScreen(
    profile: UserProfile,
    notificationsEnabled: Boolean,
    autoplayEnabled: Boolean,
    offlineMode: Boolean,
    theme: UserSession,
    audioQuality: String,
    backupInProgress: Boolean,
    viewModel: MainViewModel,
    onNotificationsChange: (Boolean) -> Unit,
    onAutoplayChange: (Boolean) -> Unit,
    onOfflineModeChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    onBackup: (String, (Boolean) -> Unit) -> Unit,
    onThemeChange: (UserSession) -> Unit,
    onAudioQualityChange: (String) -> Unit,
    onDownloadQualityChange: (String) -> Unit,
    onClearCache: () -> Unit,
    onRestore: ((Boolean) -> Unit) -> Unit,
    onLogin: () -> Unit,
    settings: SettingsViewModel,
    onImport: () -> Unit = {},
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = b1.of(LocalHapticFeedback.current)
    val equalizer = viewModel.equalizerViewModel.value
    val equalizerState by equalizer.uiState.collectAsState()
    val wifiOnly by settings.wifiOnly.collectAsState()
    val downloadQuality by settings.downloadQuality.collectAsState()
    val autoDownload by settings.autoDownloadFavorites.collectAsState()
    val cacheSizeText by viewModel.cacheSizeText.collectAsState()
    LaunchedEffect(Unit) { viewModel.cacheSize(context) }
    // The account's states as the account and licence sections read them: cloud Pro, the signed-in user, the device licence.
    val isPro = held(AuthRepository.isPremium.collectAsState().value)
    val authUser = held(AuthRepository.currentUserFlow.collectAsState().value)
    val isLifetimePro = held(LicenseManager.activationState.collectAsState().value)
    val smartCache = held(viewModel.smartCacheEnabled.collectAsState().value)
    val importing = held(viewModel.playlistImportCoordinator.value.playlistImportState.collectAsState().value.loading)
    val cacheSize = held<Any?>(cacheSizeText)
    // The sections' dialog flags: account menu, Pro key redeem, sync details, devices, equalizer, clear cache, download quality, terms.
    val accountMenu = remember { mutableStateOf(false) }
    val redeeming = remember { mutableStateOf(false) }
    val syncDetails = remember { mutableStateOf(false) }
    val devices = remember { mutableStateOf(false) }
    val equalizerOpen = remember { mutableStateOf(false) }
    val clearDialog = remember { mutableStateOf(false) }
    val qualityDialog = remember { mutableStateOf(false) }
    val terms = remember { mutableStateOf(false) }
    val promo = remember { UiStateHolder() }
    val content = SettingsScreenContent(
        onBack, profile, isPro, authUser as MutableState<Boolean>, isLifetimePro, accountMenu, viewModel, redeeming,
        syncDetails, devices, theme, onThemeChange, equalizerState, context, promo, equalizerOpen,
        downloadQuality, autoDownload, PlayerStateSetter(settings, 2),
        wifiOnly, PlayerStateSetter(settings, 3),
        // "Dati mobili" is the other side of "Solo Wi-Fi" (the one setting downloads read).
        !wifiOnly, { PlayerStateSetter(settings, 3).invoke(!it) },
        onClearCache, cacheSize as MutableState<Boolean>, haptics, clearDialog, smartCache, qualityDialog,
        onImport, { uri: Uri -> ImportActions(viewModel, context, 0).invoke(uri) }, importing as MutableState<Boolean>,
        scope, terms,
    )
    // The outcome of the last backup or restore, shown under its buttons.
    var backupMessage by remember { mutableStateOf<String?>(null) }
    val crossfade by settings.crossfade.collectAsState()
    val dataSaver by settings.dataSaver.collectAsState()
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        content(this)
        if (profile.id.isBlank()) item { Button(onClick = onLogin) { Text("Accedi") } }
        item { SettingSwitch("Notifiche", notificationsEnabled, onNotificationsChange) }
        item { SettingSwitch("Modalità offline", offlineMode, onOfflineModeChange) }
        item { SettingSwitch("Crossfade", crossfade, settings::setCrossfade) }
        item { SettingSwitch("Risparmio dati", dataSaver, PlayerStateSetter(settings, 4)) }
        item {
            Button(enabled = !backupInProgress, onClick = {
                onBackup("sonora_backup_" + System.currentTimeMillis() + ".json") { ok ->
                    backupMessage = if (ok) "Backup completato" else "Backup non riuscito"
                }
            }) { Text(if (backupInProgress) "Backup in corso..." else "Crea backup") }
        }
        item {
            Button(enabled = !backupInProgress, onClick = {
                onRestore { ok -> backupMessage = if (ok) "Backup ripristinato" else "Nessun backup da ripristinare" }
            }) { Text("Ripristina backup") }
        }
        backupMessage?.let { message -> item { Text(message) } }
        // Room to scroll the last rows above the dock and the mini player.
        item { Spacer(modifier = Modifier.height(160.dp)) }
    }
    PartyComposables.DialogHost(promo, null)
    // The first commit's equalizer dialog (DialogScreenLambda's EqualizerPanel, EqualizerContent's panel).
    PlayerScreens.EqualizerPanel(equalizerOpen.value, { equalizerOpen.value = false }, equalizer, currentComposer, 0)
    if (redeeming.value) RedeemDialog(redeeming)
    if (qualityDialog.value) AlertDialog(onDismissRequest = { qualityDialog.value = false },
        title = { SettingsItems.downloadQualityItem(currentComposer, 0) },
        text = {
            Column {
                downloadQualities.forEach { quality ->
                    Row(Modifier.fillMaxWidth().clickable { onDownloadQualityChange(quality); qualityDialog.value = false }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = quality == downloadQuality, onClick = null)
                        Text(quality)
                    }
                }
            }
        },
        confirmButton = {})
    if (terms.value) TermsDialog { terms.value = false }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** The Free licence card's redeem dialog (SettingsItems 5 to 7): the key goes to the account (AuthRepository.redeemLicense); a refusal shows its message. */
@Composable
private fun RedeemDialog(redeeming: MutableState<Boolean>) {
    val scope = rememberCoroutineScope()
    var key by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    AlertDialog(onDismissRequest = { redeeming.value = false },
        title = { SettingsItems.redeemKeyItem(currentComposer, 0) },
        text = {
            Column {
                OutlinedTextField(key, { key = it }, label = { SettingsItems.licenseCodeItem(currentComposer, 0) }, placeholder = { SettingsItems.licenseHintItem(currentComposer, 0) })
                message?.let { Text(it) }
            }
        },
        confirmButton = { TextButton(onClick = { scope.launch { message = (AuthRepository.redeemLicense(key) as? NetworkResult.Error)?.let { e -> (e.cause as? Exception)?.let { AuthRepository.extractErrorMessage(it, e.message) } ?: e.message }; if (message == null) redeeming.value = false } }) { Text("Riscatta") } })
}
