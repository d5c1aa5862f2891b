package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import app.party.ui.PartyComposables
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.rememberCoroutineScope
import app.activation.ActivationManager
import app.auth.AuthRepository
import app.ui.screens2.SettingsItems
import app.ui.screens2.StateAction
import androidx.compose.runtime.currentComposer
import com.example.spotifyclone.network.NetworkResult
import app.bootstrap.UpdateManager
import app.database.LazyValueSupplier
import app.importer.AppActionLambda
import app.theme.UserSession
import app.ui.components2.UpdateDialog
import app.ui.screens2.SendDiagnosticLogsJob
import com.example.spotifyclone.update.AppUpdateInfo
import diagnostics.DiagnosticLog
import kotlinx.coroutines.launch
import app.ui.artist.UiStateHolder
import app.ui.screens2.EqualizerDialogAction
import license.LicenseManager
import app.ui.components2.PlayerScreens
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.playback.AudioRouteManager
import com.example.spotifyclone.playback.SpatializerManager

private val audioQualities = listOf("Automatica", "Bassa (96 kbps)", "Normale (160 kbps)", "Alta (256 kbps)")

/**
 * The settings route: the stored switches and choices of [app.viewmodel.SettingsViewModel], the
 * visual profile, the cache and the account's backup. Each change goes to its callback; the values
 * come back through the settings flows.
 */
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
) {
    val volumeNorm by settings.volumeNorm.collectAsState()
    val wifiOnly by settings.wifiOnly.collectAsState()
    val dataSaver by settings.dataSaver.collectAsState()
    val crossfade by settings.crossfade.collectAsState()
    val downloadQuality by settings.downloadQuality.collectAsState()
    // The outcome of the last backup or restore, shown under its buttons.
    var backupMessage by remember { mutableStateOf<String?>(null) }
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro") }
                Text("Impostazioni")
            }
        }
        item {
            if (profile.id.isBlank()) Button(onClick = onLogin) { Text("Accedi") } else Text(profile.name)
        }
        item { SettingSwitch("Notifiche", notificationsEnabled, onNotificationsChange) }
        item { SettingSwitch("Riproduzione automatica", autoplayEnabled, onAutoplayChange) }
        item { SettingSwitch("Modalità offline", offlineMode, onOfflineModeChange) }
        item { SettingSwitch("Normalizzazione volume", volumeNorm, settings::setVolumeNorm) }
        item { SettingSwitch("Crossfade", crossfade, settings::setCrossfade) }
        item { SettingSwitch("Risparmio dati", dataSaver, settings::setDataSaver) }
        item { SettingSwitch("Scarica solo con Wi-Fi", wifiOnly, settings::setWifiOnly) }
        item { EqualizerEntry(viewModel) }
        item { AudioOutputEntries() }
        item { Text("Stile visivo") }
        UserSession.entries.forEach { session ->
            item { SettingChoice(session.name, session == theme) { onThemeChange(session) } }
        }
        item { Text("Qualità Streaming Audio") }
        audioQualities.forEach { quality ->
            item { SettingChoice(quality, quality == audioQuality) { onAudioQualityChange(quality) } }
        }
        item { Text("Qualità Download Audio") }
        audioQualities.drop(1).forEach { quality ->
            item { SettingChoice(quality, quality == downloadQuality) { onDownloadQualityChange(quality) } }
        }
        item { Button(onClick = onClearCache) { Text("Svuota cache") } }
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
        item { AppInfoSection() }
        // Room to scroll the last rows above the dock and the mini player.
        item { Spacer(modifier = Modifier.height(160.dp)) }
    }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
private fun SettingChoice(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}

/**
 * The equalizer row: [EqualizerDialogAction] opens the equalizer dialog for a Pro account or an
 * activated licence; otherwise it shows the Pro promo, drawn here by the dialog host.
 */
@Composable
private fun EqualizerEntry(viewModel: MainViewModel) {
    val context = LocalContext.current
    val equalizer = viewModel.equalizerViewModel.value
    val state by equalizer.uiState.collectAsState()
    val licensed by LicenseManager.activationState.collectAsState()
    val unlocked = remember { mutableStateOf(false) }.apply { value = licensed }
    val open = remember { mutableStateOf(false) }
    val promo = remember { UiStateHolder() }
    val onOpen = remember { EqualizerDialogAction(context, promo, unlocked, open, 1) }
    Row(modifier = Modifier.fillMaxWidth().clickable { onOpen.invoke() }, verticalAlignment = Alignment.CenterVertically) {
        Text("Equalizzatore", modifier = Modifier.weight(1f))
        Text(state.selectedPresetName)
    }
    PartyComposables.DialogHost(promo, null)
    // The first commit's equalizer dialog (DialogScreenLambda's EqualizerPanel, EqualizerContent's panel).
    PlayerScreens.EqualizerPanel(open.value, { open.value = false }, equalizer, currentComposer, 0)
}

/**
 * The output route and spatial audio cards of the audio settings, as AudioSettingsContent words them:
 * each names the current state; a tap reads it again from the platform (LazyValueSupplier 17, 18).
 */
@Composable
private fun AudioOutputEntries() {
    val route by AudioRouteManager.routeFlow.collectAsState()
    val spatial by SpatializerManager.stateFlow.collectAsState()
    val refreshRoute = remember { LazyValueSupplier(17) }
    val refreshSpatial = remember { LazyValueSupplier(18) }
    SettingInfo("Uscita Audio & Codec Hardware", route.deviceName + " • " + route.codecLabel) { refreshRoute.invoke() }
    val tracking = if (spatial.isHeadTrackingAvailable) "Head-Tracking Attivo" else "Binaural DSP"
    SettingInfo("Spatial Audio & Spazializzazione 3D", spatial.spatialMode.label + " • " + tracking) { refreshSpatial.invoke() }
}

@Composable
private fun SettingInfo(label: String, value: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(label)
        Text(value)
    }
}

/**
 * Update check, diagnostics and licence: each button goes to the app's own manager (UpdateManager,
 * DiagnosticLog and SendDiagnosticLogsJob, ActivationManager) and shows its answer; the log's
 * "Condividi" shares it through the FileProvider (AppActionLambda).
 */
@Composable
private fun AppInfoSection() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var update by remember { mutableStateOf<AppUpdateInfo?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    var log by remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    var code by remember { mutableStateOf("") }
    val redeeming = remember { mutableStateOf(false) }
    var key by remember { mutableStateOf("") }
    Column {
        Button(onClick = {
            scope.launch { update = UpdateManager.checkForUpdates().also { if (it == null) message = "Nessun aggiornamento disponibile" } }
        }) { Text("Controlla aggiornamenti") }
        Button(onClick = {
            DiagnosticLog.flush(false)
            log = DiagnosticLog.logFile?.takeIf { it.exists() }?.readText()?.takeLast(8000) ?: "Registro diagnostico non disponibile"
        }) { Text("Visualizza diagnostica") }
        Button(enabled = !sending.value, onClick = {
            sending.value = true
            scope.launch { SendDiagnosticLogsJob(context, sending, null).invoke(this) }
        }) { Text("Invia diagnostica") }
        OutlinedTextField(code, { code = it }, label = { Text("Codice di attivazione") })
        Button(onClick = {
            scope.launch { message = ActivationManager(context).activate(code).fold({ it }, { it.message }) }
        }) { Text("Attiva licenza") }
        // The first commit's Free licence card opens its redeem dialog (SettingsItems 5 to 7), which redeems on the account.
        actionCard(null, "Stato Licenza: Sonora Free", "Tocca qui per attivare un codice Sonora Pro 👑", remember { StateAction(redeeming, 1) }, currentComposer, 3504)
        message?.let { Text(it) }
    }
    update?.let { UpdateDialog(it) { update = null } }
    if (redeeming.value) AlertDialog(onDismissRequest = { redeeming.value = false },
        title = { SettingsItems.redeemKeyItem(currentComposer, 0) },
        text = { OutlinedTextField(key, { key = it }, label = { SettingsItems.licenseCodeItem(currentComposer, 0) }, placeholder = { SettingsItems.licenseHintItem(currentComposer, 0) }) },
        confirmButton = { TextButton(onClick = { redeeming.value = false; scope.launch { message = (AuthRepository.redeemLicense(key) as? NetworkResult.Error)?.let { e -> (e.cause as? Exception)?.let { AuthRepository.extractErrorMessage(it, e.message) } ?: e.message } } }) { Text("Riscatta") } })
    log?.let { text ->
        AlertDialog(
            onDismissRequest = { log = null },
            title = { Text("Diagnostica") },
            text = { LazyColumn { item { Text(text) } } },
            confirmButton = { TextButton(onClick = { log = null }) { Text("Chiudi") } },
            dismissButton = { TextButton(onClick = { AppActionLambda(context, 3).invoke() }) { Text("Condividi") } },
        )
    }
}
